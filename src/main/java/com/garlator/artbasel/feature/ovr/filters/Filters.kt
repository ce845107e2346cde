/*
 * Holds an ordered list of FiltersModel entries plus an optional CatalogConfiguration. A Filters
 * is assembled with FiltersBuilder: call newBuilder, then for each entry call initiate, any with
 * calls and commit, and finally call build. Each commit appends the pending model, so the list
 * keeps commit order. getFilterModel looks an entry up by its FilterTypes.
 */
package com.garlator.artbasel.feature.ovr.filters

import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.json.model.JSearch
import com.google.common.base.Preconditions
import org.parceler.Parcel

@Parcel
class Filters {
    var mConfiguration: CatalogConfiguration? = null
    var mFilterModelList = ArrayList<FiltersModel>()

    fun withCatalogConfiguration(configuration: CatalogConfiguration): Filters {
        mConfiguration = configuration
        return this
    }

    /**
     * Scans the list in order, so when several models share a type the first one committed wins;
     * returns null when none matches.
     */
    fun getFilterModel(filterType: FilterTypes): FiltersModel? {
        for (filtersModel in mFilterModelList) {
            if (filtersModel.filterTypes == filterType) return filtersModel
        }
        return null
    }

    /**
     * Holds one pending model at a time. Each with method fails through Preconditions unless
     * initiate has been called since the last commit.
     */
    class FiltersBuilder(private val mFilters: Filters) {
        private var filtersModel: FiltersModel? = null

        fun commit() {
            Preconditions.checkNotNull(filtersModel, "Please call initiate() first")
            filtersModel?.let {
                mFilters.mFilterModelList.add(filtersModel!!)
            }
            // Clearing the pending model makes a second commit without initiate fail instead of
            // adding the same model twice.
            filtersModel = null
        }

        /**
         * Returns the same Filters the builder edits, so any later commit still changes it.
         */
        fun build(): Filters {
            return mFilters
        }

        /**
         * Calling initiate again before commit drops the pending model without adding it.
         */
        fun initiate(): FiltersBuilder {
            filtersModel = FiltersModel()
            return this
        }

        fun withCheckbox(): FiltersBuilder {
            Preconditions.checkNotNull(filtersModel, "Please call initiate() first")
            filtersModel?.isCheckbox = true
            return this
        }

        fun withDataList(dataList: List<JSearch>?): FiltersBuilder {
            Preconditions.checkNotNull(filtersModel, "Please call initiate() first")
            filtersModel?.dataList = dataList

            return this
        }

        fun withDefaultLabel(defaultLabel: String?): FiltersBuilder {
            Preconditions.checkNotNull(filtersModel, "Please call initiate() first")
            filtersModel?.defaultLabel = defaultLabel
            return this
        }

        fun withFilterTypes(filterTypes: FilterTypes?): FiltersBuilder {
            Preconditions.checkNotNull(filtersModel, "Please call initiate() first")
            filtersModel?.filterTypes = filterTypes
            return this
        }

        fun withSearch(isSearch: Boolean): FiltersBuilder {
            Preconditions.checkNotNull(filtersModel, "Please call initiate() first")
            filtersModel?.isSearch = isSearch
            return this
        }

        fun withTitle(title: String?): FiltersBuilder {
            Preconditions.checkNotNull(filtersModel, "Please call initiate() first")
            filtersModel?.title= title
            return this
        }


    }

    companion object {
        fun newBuilder(): FiltersBuilder {
            return FiltersBuilder(Filters())
        }
    }
}
