package com.garlator.artbasel.feature.ovr.evratia

import androidx.fragment.app.Fragment
import app.di.viewmodel.b_2
import app.rooms.ZalreVexViewModel
import org.koin.core.qualifier.Qualifier

class RoomsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: Function0<*>?,
    private val extrasProducer: Function0<*>?,
    private val parameters: Function0<*>?
) : () -> ZalreVexViewModel {
    /**
     * Forwards every stored argument unchanged, including null producers. Only the class token
     * differs from the sibling providers, so it must stay ZalreVexViewModel.
     */
    override fun invoke(): ZalreVexViewModel =
        b_2.a(
            fragment,
            qualifier,
            ownerProducer,
            extrasProducer,
            ZalreVexViewModel::class,
            parameters
        )
}
