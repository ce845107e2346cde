/*
 * Function object that, each time it is invoked, resolves a VipInvitationViewModel for the
 * fragment through getViewModel. It forwards the qualifier, parameters, scope provider and extras
 * given at construction.
 */
package com.garlator.artbasel.feature.vipcard.timeslot

import androidx.fragment.app.Fragment
import app.booking.timeslot.VipInvitationViewModel
import org.koin.core.qualifier.Qualifier
import app.di.viewmodel.getViewModel
import app.scope.ViewModelStoreHolder
import org.koin.core.parameter.ParametersDefinition

internal class TimeSlotViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val extras: (() -> Any?)?,
    private val scopeProvider: () -> ViewModelStoreHolder
) : () -> VipInvitationViewModel {
    override fun invoke(): VipInvitationViewModel {
        // Arguments follow getViewModel's order of qualifier, parameters, scope, class, extras;
        // null qualifier, parameters or extras are passed through unchanged.
        return fragment.getViewModel(
            qualifier,
            parameters,
            scopeProvider,
            VipInvitationViewModel::class,
            extras
        )
    }
}
