/*
 * Each invocation creates a new ViewModelStoreHolder, passing the stored fragment as both
 * arguments of create.
 */
package com.garlator.artbasel.feature.vipcard.timeslot

import androidx.fragment.app.Fragment
import app.scope.ViewModelStoreHolder

internal class UserScopeProvider(private val fragment: Fragment
) : () -> ViewModelStoreHolder {
    override fun invoke(): ViewModelStoreHolder {
        return ViewModelStoreHolder.create(fragment, fragment)
    }
}
