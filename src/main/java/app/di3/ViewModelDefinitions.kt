package app.di3

import app.data2.EventRepository2
import app.eventlist.EventDetailViewModel
import app.eventlist.EventListViewModel
import app.showlist.ShowListViewModel
import app.showroom2.ZalreVexListViewModel
import app.viewmodel.OwnerArtworksViewModel
import app.viewmodel.RelatedArtworksViewModel

/**
 * Deprecation warnings are suppressed for every definition in this object, not just one call.
 */
@Suppress("DEPRECATION")
object ViewModelDefinitions {
    /**
     * Every block uses the same argument order: class, null, constructor lambda, ui.e_2.Factory,
     * empty list, module.e(false). A new ViewModel needs its own block in this shape.
     */
    fun defineModule(module: org.koin.core.module.Module) {
        // RelatedArtworksViewModel
        ui.a_2(
            module.b(),
            RelatedArtworksViewModel::class,
            null,
            {
                // The repository is requested by its class with both other arguments null, the
                // same call used by every repository-backed ViewModel here.
                RelatedArtworksViewModel(
                    e(EventRepository2::class, null, null)
                )
            },
            ui.e_2.Factory,
            listOf(),
            module.e(false),
        ).also {
            // also hands the object to module.b().g before let passes it to mi.a_2.a, so swapping
            // the two calls changes that order.
            module.b().g(it)
        }.let { mi.a_2.a(it) }
        
        // OwnerArtworksViewModel
        ui.a_2(
            module.b(),
            OwnerArtworksViewModel::class,
            null,
            {
                OwnerArtworksViewModel(
                    e(EventRepository2::class, null, null)
                )
            },
            ui.e_2.Factory,
            listOf(),
            module.e(false),
        ).also {
            module.b().g(it)
        }.let { mi.a_2.a(it) }
        
        // ZalreVexListViewModel
        ui.a_2(
            module.b(),
            ZalreVexListViewModel::class,
            null,
            {
                ZalreVexListViewModel(e(EventRepository2::class, null, null))
            },
            ui.e_2.Factory,
            listOf(),
            module.e(false),
        ).also {
            module.b().g(it)
        }.let { mi.a_2.a(it) }
        
        // EventListViewModel
        ui.a_2(
            module.b(),
            EventListViewModel::class,
            null,
            {
                EventListViewModel(e(EventRepository2::class, null, null))
            },
            ui.e_2.Factory,
            listOf(),
            module.e(false),
        ).also {
            module.b().g(it)
        }.let { mi.a_2.a(it) }
        
        // ShowListViewModel
        ui.a_2(
            module.b(),
            ShowListViewModel::class,
            null,
            {
                ShowListViewModel(e(EventRepository2::class, null, null))
            },
            ui.e_2.Factory,
            listOf(),
            module.e(false),
        ).also {
            module.b().g(it)
        }.let { mi.a_2.a(it) }
        
        // EventDetailViewModel
        ui.a_2(
            module.b(),
            EventDetailViewModel::class,
            null,
            {
                // EventDetailViewModel takes no constructor arguments, so e is not called in this
                // block.
                EventDetailViewModel()
            },
            ui.e_2.Factory,
            listOf(),
            module.e(false),
        ).also {
            module.b().g(it)
        }.let { mi.a_2.a(it) }
    }
}
