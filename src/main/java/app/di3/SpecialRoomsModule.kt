package app.di3

import org.koin.core.module.Module
import org.koin.dsl.module


/**
 * Module declaring the special rooms view model
 */
val specialRoomsModule: Module = module { FeatureDefinitions.defineModule(this) }
