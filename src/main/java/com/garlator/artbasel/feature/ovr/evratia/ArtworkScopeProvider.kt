/*
 * Yields an a_2 from a_2.c.a, with the fragment itself passed as both arguments.
 */
package com.garlator.artbasel.feature.ovr.evratia

import androidx.fragment.app.Fragment
import app.scope.a_2

class ArtworkScopeProvider(
    private val fragment: Fragment
) : () -> a_2 {
    override fun invoke(): a_2 {
        return a_2.c.a(fragment, fragment)
    }
}
