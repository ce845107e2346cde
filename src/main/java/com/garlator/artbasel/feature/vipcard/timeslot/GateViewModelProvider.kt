/*
 * Function object that, each time it is invoked, resolves an InvitationViewModel for the fragment
 * through getViewModel. It forwards the qualifier, parameters, scope supplier and extras stored at
 * construction.
 */
package com.garlator.artbasel.feature.vipcard.timeslot

import androidx.fragment.app.Fragment
import org.koin.core.qualifier.Qualifier
import app.di.viewmodel.getViewModel
import app.scope.ViewModelStoreHolder
import org.koin.core.parameter.ParametersDefinition
import vipcard.ui.InvitationViewModel

internal class GateViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val extras: (() -> Any?)?,
    private val scope: () -> ViewModelStoreHolder
) : () -> InvitationViewModel {
    override fun invoke(): InvitationViewModel {
        // Arguments follow getViewModel's order of qualifier, parameters, scope, class, extras;
        // the nullable ones are forwarded unchanged.
        return fragment.getViewModel(
            qualifier,
            parameters,
            scope,
            InvitationViewModel::class,
            extras
        )
    }
}
