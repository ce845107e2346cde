package app.di3

/**
 * Module declaring the special rooms view model
 */
val specialRoomsModule: org.koin.core.module.Module = dj.a_2.b { FeatureDefinitions.defineModule(this) }
