/*
 * Turns label text and per-module configuration into Filters objects for showroom tabs, general
 * catalog screens and event lists. Each public builder opens a Filters builder and repeats an
 * initiate, configure, commit sequence once per filter entry before calling build, so entries
 * reach the builder in the order the code commits them. Titles and default labels are read from
 * the labels repository of a LabelsViewModel, which is fetched from Koin on first use and then
 * reused. The private ...TypeFor helpers pick tab-specific FilterTypes, so one configuration
 * keyword yields a different filter type on the rooms, artworks and special rooms tabs.
 */
package com.garlator.artbasel.feature.ovr.filters

import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexDataModule
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate.FilterFor
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate.FilterFor.ARTWORKS_TAB
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate.FilterFor.ROOMS_TAB
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate.FilterFor.SPECIAL_ROOMS_TAB
import com.garlator.artbasel.json.model.JSearch
import app.labels2.LabelsViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.labels.LabelScreen

/**
 * Implementing KoinComponent is what lets the get call below resolve LabelsViewModel from the Koin
 * container.
 */
class OvrFilterFactory : KoinComponent {
    /**
     * The view model is resolved on the first read of service, not at construction;
     * LazyThreadSafetyMode.NONE adds no locking, so that first read is expected on a single
     * thread.
     */
    private val serviceLazy: Lazy<LabelsViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        get<LabelsViewModel>()
    }

    /**
     * Default label of the VIEW filter in buildDefaultFilters; it uses the same key as the first
     * option built by viewFilterOptions.
     */
    private fun allArtworkLabel(): String {
        return service.labelsRepository.getLabel("allArtworkFilterLabel")
    }

    /**
     * Default label for most entries built here; only the VIEW, sortBy and checkbox entries use
     * something else or nothing.
     */
    private fun allTextLabel(): String {
        return service.labelsRepository.getLabel("allTextLabel")
    }

    /**
     * Only the special rooms tab gets its own artist type, and rooms, artworks or any other value
     * fall back to ARTISTS. Example: "artist search" on SPECIAL_ROOMS_TAB commits
     * SPECIAL_ROOM_ARTISTS.
     */
    private fun artistTypeFor(filterFor: ShowroomFiltersDelegate.FilterFor): FilterTypes {
        return when (filterFor) {
            SPECIAL_ROOMS_TAB -> FilterTypes.SPECIAL_ROOM_ARTISTS
            else -> FilterTypes.ARTISTS
        }
    }

    /**
     * Each of the three known tabs maps to a distinct curator type, and any other value falls back
     * to the rooms type CURATORS.
     */
    private fun curatorTypeFor(filterFor: ShowroomFiltersDelegate.FilterFor): FilterTypes {
        return when (filterFor) {
            ROOMS_TAB -> FilterTypes.CURATORS
            ARTWORKS_TAB -> FilterTypes.ARTWORKS_CURATORS
            SPECIAL_ROOMS_TAB -> FilterTypes.SPECIAL_ROOM_CURATORS
            else -> FilterTypes.CURATORS
        }
    }

    /**
     * Every label lookup goes through this getter, so the first lookup is what triggers the Koin
     * resolution.
     */
    private val service: LabelsViewModel
        get() = serviceLazy.value

    /**
     * Builds the options the showroom VIEW filter offers. The all-artwork option is always first,
     * and the other two are appended only when their config flags are exactly true, so a null
     * module, a null config or a false or null flag leaves them out.
     */
    private fun viewFilterOptions(module: ZalreVexDataModule?): ArrayList<JSearch> {
        val viewFilterOptions = ArrayList<JSearch>()
        viewFilterOptions.add(
            JSearch(
                "1",
                service.labelsRepository.getLabel("allArtworkFilterLabel")
            )
        )
        // Example: with viewAtFair true and onlineExclusive false the list holds ids "1" and "2".
        // Ids are fixed per option and are not renumbered, so "3" can follow "1" directly.
        if (module?.showroomFiltersConfig?.viewAtFair == true) {
            viewFilterOptions.add(
                JSearch(
                    "2",
                    service.labelsRepository.getLabel("viewAtFairFilterLabel")
                )
            )
        }
        if (module?.showroomFiltersConfig?.onlineExclusive == true) {
            viewFilterOptions.add(
                JSearch(
                    "3",
                    service.labelsRepository.getLabel("onlineExclusiveFilterLabel")
                )
            )
        }
        return viewFilterOptions
    }

    /**
     * Same pattern as curatorTypeFor: three tab-specific sector types, with the rooms type
     * OVR_SECTOR for any other value.
     */
    private fun sectorTypeFor(filterFor: ShowroomFiltersDelegate.FilterFor): FilterTypes {
        return when (filterFor) {
            ROOMS_TAB -> FilterTypes.OVR_SECTOR
            ARTWORKS_TAB -> FilterTypes.OVR_ARTWORK_SECTOR
            SPECIAL_ROOMS_TAB -> FilterTypes.OVR_SPECIAL_ROOM_SECTORS
            else -> FilterTypes.OVR_SECTOR
        }
    }

    /**
     * Only the special rooms tab has its own sort type, and every other value uses SORT_BY.
     */
    private fun sortByTypeFor(filterFor: ShowroomFiltersDelegate.FilterFor): FilterTypes {
        return when (filterFor) {
            SPECIAL_ROOMS_TAB -> FilterTypes.SPECIAL_ROOM_SORT_BY
            else -> FilterTypes.SORT_BY
        }
    }

    /**
     * Builds a fixed set of six catalog filters no matter what the configuration holds, and the
     * configuration is only attached to the built result. The entries are committed as artists,
     * medium, artwork sector, year, view, then sold artwork.
     */
    fun buildDefaultFilters(configuration: CatalogConfiguration): Filters {
        val defaultFilter = Filters.newBuilder()
        // Artist is the only searchable entry in this set.
        defaultFilter.initiate()
            .withFilterTypes(FilterTypes.ARTISTS)
            .withSearch(true)
            .withTitle(service.labelsRepository.getLabel("artistFilterLabel"))
            .withDefaultLabel(allTextLabel())
            .commit()
        defaultFilter.initiate()
            .withFilterTypes(FilterTypes.MEDIUM)
            .withSearch(false)
            .withTitle(service.labelsRepository.getLabel("mediumFilterlabel"))
            .withDefaultLabel(allTextLabel())
            .commit()
        defaultFilter.initiate()
            .withFilterTypes(FilterTypes.ARTWORK_SECTOR)
            .withSearch(false)
            .withTitle(service.labelsRepository.getLabel("sectorFilterLabel"))
            .withDefaultLabel(allTextLabel())
            .commit()
        defaultFilter.initiate()
            .withFilterTypes(FilterTypes.YEAR)
            .withSearch(false)
            .withTitle(service.labelsRepository.getLabel("yearFilterLabel"))
            .withDefaultLabel(allTextLabel())
            .commit()
        // No data list is attached here, unlike the showroom VIEW entry, which takes its options
        // from viewFilterOptions.
        defaultFilter.initiate()
            .withFilterTypes(FilterTypes.VIEW)
            .withSearch(false)
            .withTitle(service.labelsRepository.getLabel("viewFilterLabel"))
            .withDefaultLabel(allArtworkLabel())
            .commit()
        // Checkbox entry with a title but no default label.
        defaultFilter.initiate()
            .withFilterTypes(FilterTypes.SOLD_ARTWORK)
            .withSearch(false)
            .withCheckbox()
            .withTitle(service.labelsRepository.getLabel("hideSoldArtworkLabel"))
            .commit()
        // The configuration is applied to the built Filters, so it covers all six entries
        // together.
        return defaultFilter.build().withCatalogConfiguration(configuration)
    }


    /**
     * Builds seven event filters, in this fixed order, whose options come straight from
     * filtersMap. Each entry sets only a type and a data list, with no title, search flag or
     * default label. A key missing from the map makes the lookup return null, and that null is
     * passed on to withDataList.
     */
    fun buildEventFilters(filtersMap: HashMap<FilterTypes, List<JSearch>>): Filters {
        val defaultFilter = Filters.newBuilder()
        defaultFilter.initiate()
            .withFilterTypes(FilterTypes.AVAILABLE_DAYS)
            .withDataList(filtersMap[FilterTypes.AVAILABLE_DAYS])
            .commit()
        defaultFilter.initiate()
            .withFilterTypes(FilterTypes.EVENT_TYPE)
            .withDataList(filtersMap[FilterTypes.EVENT_TYPE])
            .commit()
        defaultFilter.initiate()
            .withFilterTypes(FilterTypes.EVENT_HOST_TYPE)
            .withDataList(filtersMap[FilterTypes.EVENT_HOST_TYPE])
            .commit()
        defaultFilter.initiate()
            .withFilterTypes(FilterTypes.EVENT_CATEGORIES)
            .withDataList(filtersMap[FilterTypes.EVENT_CATEGORIES])
            .commit()
        defaultFilter.initiate()
            .withFilterTypes(FilterTypes.LOCATION)
            .withDataList(filtersMap[FilterTypes.LOCATION])
            .commit()
        defaultFilter.initiate()
            .withFilterTypes(FilterTypes.EVENT_ACCESS)
            .withDataList(filtersMap[FilterTypes.EVENT_ACCESS])
            .commit()
        defaultFilter.initiate()
            .withFilterTypes(FilterTypes.EVENT_ORDER_BY)
            .withDataList(filtersMap[FilterTypes.EVENT_ORDER_BY])
            .commit()
        return defaultFilter.build()
    }


    /**
     * Reduced event variant with only the available-days and order-by entries, read from the map
     * the same way as in buildEventFilters.
     */
    fun buildShortEventFilters(filtersMap: HashMap<FilterTypes, List<JSearch>>): Filters {
        val defaultFilter = Filters.newBuilder()
        defaultFilter.initiate()
            .withFilterTypes(FilterTypes.AVAILABLE_DAYS)
            .withDataList(filtersMap[FilterTypes.AVAILABLE_DAYS])
            .commit()
        defaultFilter.initiate()
            .withFilterTypes(FilterTypes.EVENT_ORDER_BY)
            .withDataList(filtersMap[FilterTypes.EVENT_ORDER_BY])
            .commit()

        return defaultFilter.build()
    }


    /**
     * It build the showroom filters based on configurations and filter type
     * @param module module
     * @param filterType filter type
     * @return filters
     */
    fun buildShowroomFilters(
        module: ZalreVexDataModule?,
        filterType: ShowroomFiltersDelegate.FilterFor
    ): Filters {
        val filters = Filters.newBuilder()
        // Picks the configured keyword list that drives this tab; SPECIAL_ROOMS_TAB reads
        // filterLandeToOrderList and any other value reuses the rooms list. A null module, config
        // or list skips the loop, so only the checkbox steps below can add entries.
        val filterList = when (filterType) {
            ROOMS_TAB -> module?.showroomFiltersConfig?.filterRoomOrderList
            ARTWORKS_TAB -> module?.showroomFiltersConfig?.filterArtworkOrderList
            SPECIAL_ROOMS_TAB -> module?.showroomFiltersConfig?.filterLandeToOrderList
            else -> module?.showroomFiltersConfig?.filterRoomOrderList
        }
        // Keywords are applied in list order, and each occurrence commits a new entry, so a
        // repeated keyword adds its filter twice. Keywords not matched below, including case or
        // spacing variants, add nothing. Example: ["sector", "artist search"] on ROOMS_TAB commits
        // OVR_SECTOR then ARTISTS, and on SPECIAL_ROOMS_TAB it commits OVR_SPECIAL_ROOM_SECTORS
        // then SPECIAL_ROOM_ARTISTS.
        filterList?.forEach { type ->
            when (type) {
                "artist search" -> {
                    filters.initiate()
                        .withFilterTypes(artistTypeFor(filterType))
                        .withSearch(true)
                        .withTitle(service.labelsRepository.getLabel("artistFilterLabel"))
                        .withDefaultLabel(allTextLabel())
                        .commit()
                }
                "gallery search" -> {
                    filters.initiate()
                        .withFilterTypes(FilterTypes.GALLERIES)
                        .withSearch(true)
                        .withTitle(service.labelsRepository.getLabel("galleryFilterLabel"))
                        .withDefaultLabel(allTextLabel())
                        .commit()
                }
                "sector" -> {
                    filters.initiate()
                        .withFilterTypes(sectorTypeFor(filterType))
                        .withSearch(false)
                        .withTitle(service.labelsRepository.getLabel("sectorFilterLabel"))
                        .withDefaultLabel(allTextLabel())
                        .commit()
                }
                "curator" -> {
                    filters.initiate()
                        .withFilterTypes(curatorTypeFor(filterType))
                        .withSearch(false)
                        .withTitle(service.labelsRepository.getLabel("curatorsFilterlabel"))
                        .withDefaultLabel(allTextLabel())
                        .commit()
                }
                "medium" -> {
                    filters.initiate()
                        .withFilterTypes(FilterTypes.MEDIUM)
                        .withSearch(false)
                        .withTitle(service.labelsRepository.getLabel("mediumFilterlabel"))
                        .withDefaultLabel(allTextLabel())
                        .commit()
                }
                "sortBy" -> {
                    // sortBy is the only keyword entry whose default text comes from its own label
                    // key rather than allTextLabel.
                    filters.initiate()
                        .withFilterTypes(sortByTypeFor(filterType))
                        .withSearch(false)
                        .withTitle(service.labelsRepository.getLabel("sortByFilterLabel"))
                        .withDefaultLabel(service.labelsRepository.getLabel("defaultSortByLabel"))
                        .commit()
                }
                "price" -> {
                    filters.initiate()
                        .withFilterTypes(FilterTypes.PRICE)
                        .withSearch(false)
                        .withTitle(service.labelsRepository.getLabel("priceFilterLabel"))
                        .withDefaultLabel(allTextLabel())
                        .commit()
                }
                "year" -> {
                    filters.initiate()
                        .withFilterTypes(FilterTypes.YEAR)
                        .withSearch(false)
                        .withTitle(service.labelsRepository.getLabel("yearFilterLabel"))
                        .withDefaultLabel(allTextLabel())
                        .commit()
                }
                "categories" -> {
                    filters.initiate()
                        .withFilterTypes(FilterTypes.CATEGORIES)
                        .withSearch(false)
                        .withTitle(service.labelsRepository.getLabel("categoryFilterLabel"))
                        .withDefaultLabel(allTextLabel())
                        .commit()
                }
                "view" -> {
                    // The options depend on the module's view flags, as built in
                    // viewFilterOptions; "view" is the only keyword entry here that gets a data
                    // list.
                    val searchList = viewFilterOptions(module)
                    filters.initiate()
                        .withFilterTypes(FilterTypes.VIEW)
                        .withSearch(false)
                        .withTitle(service.labelsRepository.getLabel("viewFilterLabel"))
                        .withDefaultLabel(service.labelsRepository.getLabel("allArtworkFilterLabel"))
                        .withDataList(searchList)
                        .commit()
                }
                "none" -> {
                    // No filters need to add here
                }
            }
        }
        // Tab-specific checkboxes are committed after the keyword loop, so they always follow the
        // configured filters. In this step only ARTWORKS_TAB adds one, and only when
        // hideSoldArtwork is true.
        when (filterType) {
            ROOMS_TAB -> Unit
            ARTWORKS_TAB -> {
                if (module?.showroomFiltersConfig?.hideSoldArtwork == true) {
                    filters.initiate()
                        .withFilterTypes(FilterTypes.SOLD_ARTWORK)
                        .withSearch(false)
                        .withCheckbox()
                        .withTitle(service.labelsRepository.getLabel("hideSoldArtworkLabel"))
                        .commit()
                }
            }
            SPECIAL_ROOMS_TAB -> Unit
            else -> Unit
        }
        // Rooms and special rooms share the HIDE_VISITED_ROOMS type but are switched on by
        // separate flags. The title comes from the APP_FILTERS screen labels via getScreenLabel
        // rather than from getLabel.
        if (module?.showroomFiltersConfig?.hideRoomVisited == true && filterType == ROOMS_TAB) {
            filters.initiate()
                .withFilterTypes(FilterTypes.HIDE_VISITED_ROOMS)
                .withSearch(false)
                .withCheckbox()
                .withTitle(service.labelsRepository.getScreenLabel(LabelScreen.APP_FILTERS, "hideVisitedRoomsFiltersLabel"))
                .commit()
        }
        // The tab conditions exclude each other, so each call adds at most one hide-visited
        // checkbox.
        if (module?.showroomFiltersConfig?.hideSpecialSectorRoomVisited == true && filterType == FilterFor.SPECIAL_ROOMS_TAB) {
            filters.initiate()
                .withFilterTypes(FilterTypes.HIDE_VISITED_ROOMS)
                .withSearch(false)
                .withCheckbox()
                .withTitle(service.labelsRepository.getScreenLabel(LabelScreen.APP_FILTERS, "hideVisitedRoomsFiltersLabel"))
                .commit()
        }
        // Every showroom result is marked with isOvr set to true. themeColor comes from the
        // module's showroom content and is null when the module or that content is null.
        return filters.build().withCatalogConfiguration(
            CatalogConfiguration(
                themeColor = module?.showroomContent?.themeColor,
                isOvr = true
            )
        )
    }

    /**
     * Reports whether the keyword list matching a tab is non-empty. isSpecialSector takes
     * precedence over isHome, isHome true reads the rooms list and false reads the artworks list.
     * A null module, config or list returns false. Only emptiness is checked, so a list holding
     * just "none" still returns true, although buildShowroomFilters would commit no keyword
     * entries for it.
     */
    fun hasFilters(module: ZalreVexDataModule?, isHome: Boolean, isSpecialSector: Boolean = false): Boolean {
        return if (isSpecialSector) {
            module?.showroomFiltersConfig?.filterLandeToOrderList?.isNotEmpty() ?: false
        } else if (isHome) {
            module?.showroomFiltersConfig?.filterRoomOrderList?.isNotEmpty() ?: false
        } else {
            module?.showroomFiltersConfig?.filterArtworkOrderList?.isNotEmpty() ?: false
        }
    }
}
