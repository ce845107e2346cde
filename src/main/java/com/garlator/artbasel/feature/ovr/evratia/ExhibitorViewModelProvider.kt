/*
 * Resolves a ContentViewModel for the fragment through b_2.a, forwarding the stored Koin
 * qualifier, owner and extras producers and parameters together with the class token. Null
 * producers are forwarded unchanged.
 */
package com.garlator.artbasel.feature.ovr.evratia

import androidx.fragment.app.Fragment
import app.di.viewmodel.b_2
import app.rooms.ContentViewModel
import org.koin.core.qualifier.Qualifier

class ExhibitorViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<*>?,
    private val extrasProducer: Function0<*>?,
    private val parameters: Function0<*>?
) : () -> ContentViewModel {
    /**
     * Nothing is stored between calls; each one delegates to b_2.a again.
     */
    override fun invoke(): ContentViewModel =
        b_2.a(
            fragment,
            qualifier,
            ownerProducer,
            extrasProducer,
            ContentViewModel::class,
            parameters
        )
}
