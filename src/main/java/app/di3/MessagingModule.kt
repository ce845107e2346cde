/*
 * Koin module with one view-model factory whose argument is resolved from the graph.
 */
package app.di3

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import evratia.EvraTiaViewModel

private val messagingModule = module {
    viewModel { EvraTiaViewModel(get()) }
}

fun getMessagingModule(): org.koin.core.module.Module = messagingModule
