/*
 * Creates and reads the intent for SearchResultsActivity. Only the nested Builder writes extras:
 * it collects a filter type, a catalog configuration, filter lists and flags, then puts them on a
 * fresh intent in build. The Context constructor on its own sets only the target. The receiving
 * side wraps its Intent and calls the getters, which read the same key constants and default
 * missing flags to false.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.feature.ovr.choice.SearchResultsActivity
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.json.model.JSearch
import org.parceler.Parcels

class SearchResultsIntent : Intent{

    constructor(intent: Intent):super(intent)

    constructor(context: Context) : super(context, SearchResultsActivity::class.java)

    /**
     * The configuration is stored Parceler-wrapped, so newer SDKs request the Parcelable wrapper
     * and unwrap converts it back.
     */
    fun getConfiguration(): CatalogConfiguration? =
        Parcels.unwrap(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(EXTRA_CONFIGURATION, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>(EXTRA_CONFIGURATION)
            }
        )

    fun isWithSearch(): Boolean = getBooleanExtra(EXTRA_WITH_SEARCH, false)

    /**
     * Rebuilds the enum from the name the Builder stored under EXTRA_TITLE: a type X is written as
     * "X", and valueOf("X") returns it. If the Builder got a null type, the empty fallback matches
     * no constant and valueOf throws IllegalArgumentException.
     */
    fun getFilterType(): FilterTypes = FilterTypes.valueOf(getStringExtra(EXTRA_TITLE) ?: "")

    /**
     * Filter lists are stored directly as Parcelable lists, not through Parceler, so JSearch
     * itself must be Parcelable.
     */
    fun getFilters(): ArrayList<JSearch>? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableArrayListExtra(ARG_FILTERS, JSearch::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableArrayListExtra<JSearch>(ARG_FILTERS)
        }

    fun isFromTab() = getBooleanExtra(ARG_FROM_TAB, false)

    fun isFromArchived() = getBooleanExtra(ARG_FROM_ARCHIVED, false)


    fun getSelectedFilters(): ArrayList<JSearch>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayListExtra(ARG_SELECTED_FILTERS, JSearch::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayListExtra<JSearch>(ARG_SELECTED_FILTERS)
    }


    /**
     * The filter type and selected filters are fixed at construction; everything else starts as
     * null or false and is set through chained setters.
     */
    class Builder(type: FilterTypes?, selectedFiltersList: ArrayList<JSearch>) {

        private var configuration: CatalogConfiguration? = null
        private var withSearch: Boolean = false
        private val title: String? = type?.name
        private var filters: ArrayList<JSearch>? = null
        private val selectedFilters: ArrayList<JSearch> = selectedFiltersList
        private var fromTab: Boolean = false
        private var fromArchived: Boolean = false

        fun setFilters(filtersList: ArrayList<JSearch>): Builder {
            filters = filtersList
            return this
        }

        fun setFromArchived(fromArchived: Boolean): Builder {
            this.fromArchived = fromArchived
            return this
        }

        fun setConfiguration(configuration: CatalogConfiguration?): Builder {
            this.configuration = configuration
            return this
        }

        /**
         * A null argument is treated as false.
         */
        fun setWithSearch(withSearch: Boolean?): Builder{
            this.withSearch = withSearch ?: false
            return this
        }

        fun setFromTab(fromTab: Boolean): Builder {
            this.fromTab = fromTab
            return this
        }

        /**
         * Writes every field under the companion keys the getters read. Calling build again yields
         * a new intent from the current field values.
         */
        fun build(context: Context): SearchResultsIntent {
            val intent = SearchResultsIntent(context)

            intent.putExtra(EXTRA_CONFIGURATION, Parcels.wrap(configuration))
            intent.putExtra(EXTRA_TITLE,title)
            intent.putExtra(EXTRA_WITH_SEARCH, withSearch)
            intent.putParcelableArrayListExtra(ARG_FILTERS,filters)
            intent.putParcelableArrayListExtra(ARG_SELECTED_FILTERS, selectedFilters)
            intent.putExtra(ARG_FROM_TAB, fromTab)
            intent.putExtra(ARG_FROM_ARCHIVED, fromArchived)

            return intent
        }
    }

    /**
     * Public keys let code outside this class use the same extras; the two source flags stay
     * private.
     */
    companion object {
        const val EXTRA_CONFIGURATION = "EXTRA_CONFIGURATION"
        const val EXTRA_WITH_SEARCH = "EXTRA_WITH_SEARCH"
        const val ARG_SELECTED_FILTERS = "ARG_SELECTED_FILTERS"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val ARG_FROM_TAB = "ARG_FROM_TAB"
        private const val ARG_FROM_ARCHIVED = "ARG_FROM_ARCHIVED"
        const val ARG_FILTERS = "ARG_FILTERS"
    }
}
