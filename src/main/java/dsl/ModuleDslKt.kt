package dsl

import xi.a_2

/**
 * Runs moduleDeclaration against a new a_2 built from both flags and returns that instance.
 */
fun module(isCreatedAtStart: Boolean = false, override: Boolean = false, moduleDeclaration: a_2.() -> Unit) =
        a_2(isCreatedAtStart, override).apply(moduleDeclaration)
