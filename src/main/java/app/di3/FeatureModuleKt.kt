package app.di3

/**
 * Module declaring the special rooms view model
 */
val featureModule: xi.a_2 = dj.a_2.b { FeatureDefinitions.defineModule(this) }
