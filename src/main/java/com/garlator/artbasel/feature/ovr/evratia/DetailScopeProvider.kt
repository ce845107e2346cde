/*
 * Returns an a_2 made by a_2.c.a, with this fragment supplied for both arguments.
 */
package com.garlator.artbasel.feature.ovr.evratia

import androidx.fragment.app.Fragment
import app.scope.a_2

class DetailScopeProvider(
    private val fragment: Fragment
) : () -> a_2 {
    override fun invoke(): a_2 {
        return a_2.c.a(fragment, fragment)
    }
}
