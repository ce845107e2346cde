package app.di3

/**
 * Module declaring the special rooms view model
 */
val specialRoomsModule: org.koin.core.module.Module = org.koin.dsl.module { FeatureDefinitions.defineModule(this) }
