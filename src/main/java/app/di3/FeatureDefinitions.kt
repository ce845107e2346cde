package app.di3

import app.data2.EventRepository2
import org.koin.androidx.viewmodel.dsl.viewModel
import evratia.EvraTiaViewModel
import org.koin.core.module.Module

@Suppress("DEPRECATION")
object FeatureDefinitions {
    /**
     * This block has the same shape as in ViewModelDefinitions, and EventRepository2 is requested
     * by its class.
     */
    fun defineModule(module: Module) {
        // EvraTiaViewModel
        module.viewModel {
                EvraTiaViewModel(get<EventRepository2>())
        }
    }
}
