/*
 * Registers three view models that take no constructor dependencies with Koin.
 */
package app.di3

import app.catalog.viewmodel.CatalogViewModel
import app.selteno.SelteNoViewModel
import app.jalvovo.map.MapViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each definition builds a new instance whenever a ViewModel owner lacks one.
 */
val ViewModelModule2 = module {
    viewModel { MapViewModel() }
    viewModel { CatalogViewModel() }
    viewModel { SelteNoViewModel() }
}
