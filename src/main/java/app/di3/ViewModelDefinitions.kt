package app.di3

import app.data2.EventRepository2
import org.koin.androidx.viewmodel.dsl.viewModel
import app.eventlist.EventDetailViewModel
import app.eventlist.EventListViewModel
import app.showlist.ShowListViewModel
import app.showroom2.ZalreVexListViewModel
import app.viewmodel.OwnerArtworksViewModel
import app.viewmodel.RelatedArtworksViewModel
import org.koin.core.module.Module

/**
 * Deprecation warnings are suppressed for every definition in this object, not just one call.
 */
@Suppress("DEPRECATION")
object ViewModelDefinitions {
    /**
     * One viewModel definition per ViewModel; the repository-backed ones get EventRepository2.
     */
    fun defineModule(module: Module) {
        // RelatedArtworksViewModel
        module.viewModel {
                // The repository is requested by its class, as for every repository-backed
                // ViewModel here.
                RelatedArtworksViewModel(
                    get<EventRepository2>()
                )
        }
        
        // OwnerArtworksViewModel
        module.viewModel {
                OwnerArtworksViewModel(
                    get<EventRepository2>()
                )
        }
        
        // ZalreVexListViewModel
        module.viewModel {
                ZalreVexListViewModel(get<EventRepository2>())
        }
        
        // EventListViewModel
        module.viewModel {
                EventListViewModel(get<EventRepository2>())
        }
        
        // ShowListViewModel
        module.viewModel {
                ShowListViewModel(get<EventRepository2>())
        }
        
        // EventDetailViewModel
        module.viewModel {
                // EventDetailViewModel takes no constructor arguments, so nothing is requested in
                // this block.
                EventDetailViewModel()
        }
    }
}
