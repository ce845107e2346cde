/*
 * Supplies an a_2 from a_2.c.a, passing the fragment's host activity as both arguments on each
 * call.
 */
package com.garlator.artbasel.feature.ovr.evratia

import androidx.fragment.app.Fragment
import app.scope.a_2

class ActivityScopeProvider(
    private val fragment: Fragment
) : () -> a_2 {
    override fun invoke(): a_2 {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // runs.
        return a_2.c.a(fragment.requireActivity(), fragment.requireActivity())
    }
}
