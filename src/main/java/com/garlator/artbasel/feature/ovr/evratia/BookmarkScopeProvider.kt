/*
 * Produces an a_2 through a_2.c.a, giving the same fragment as both arguments each time.
 */
package com.garlator.artbasel.feature.ovr.evratia

import androidx.fragment.app.Fragment
import app.scope.a_2

class BookmarkScopeProvider(
    private val fragment: Fragment
) : () -> a_2 {
    override fun invoke(): a_2 {
        return a_2.c.a(fragment, fragment)
    }
}
