package app.di3

import app.data2.EventRepository2
import app.showroom2.EvraTiaViewModel

@Suppress("DEPRECATION")
object FeatureDefinitions {
    /**
     * This block has the same shape as in ViewModelDefinitions, and EventRepository2 is requested
     * through e with null arguments.
     */
    fun defineModule(module: org.koin.core.module.Module) {
        // EvraTiaViewModel
        ui.a_2(
            module.b(),
            EvraTiaViewModel::class,
            null,
            {
                EvraTiaViewModel(e(EventRepository2::class, null, null))
            },
            ui.e_2.Factory,
            listOf(),
            module.e(false),
        ).also {
            module.b().g(it)
        }.let { mi.a_2.a(it) }
    }
}
