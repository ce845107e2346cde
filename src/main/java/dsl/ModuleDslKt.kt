package dsl

import org.koin.core.module.Module

/**
 * Runs moduleDeclaration against a new Module built from both flags and returns that instance.
 */
fun module(isCreatedAtStart: Boolean = false, override: Boolean = false, moduleDeclaration: Module.() -> Unit) =
        Module(isCreatedAtStart, override).apply(moduleDeclaration)
