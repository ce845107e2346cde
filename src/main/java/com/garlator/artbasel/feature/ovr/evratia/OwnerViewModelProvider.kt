package com.garlator.artbasel.feature.ovr.evratia

import androidx.fragment.app.Fragment
import app.labels2.LabelsViewModel
import app.di.viewmodel.b_2
import org.koin.core.qualifier.Qualifier

class OwnerViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<*>?,
    private val extrasProducer: Function0<*>?,
    private val parameters: Function0<*>?
) : () -> LabelsViewModel {
    /**
     * Passes every stored argument through untouched, nulls included. The requested type is fixed
     * to LabelsViewModel by the class token.
     */
    override fun invoke(): LabelsViewModel =
        b_2.a(
            fragment,
            qualifier,
            ownerProducer,
            extrasProducer,
            LabelsViewModel::class,
            parameters
        )
}
