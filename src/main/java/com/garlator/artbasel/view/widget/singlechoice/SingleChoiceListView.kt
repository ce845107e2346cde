/*
 * A filter view that, when selected, opens a search-results screen for the options given through
 * setFilterOptions. onSelected does nothing unless the context is an AppCompatActivity with a
 * fragment manager and the option list is non-null and non-empty. It passes the checked options as
 * the selection and the full list as filters, then fires callback, which is cleared on detach.
 */
package com.garlator.artbasel.view.widget.singlechoice

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.intents.SearchResultsIntent
import com.garlator.artbasel.json.model.JSearch
import app.ext.fragmentManagerOf
import filter.view.BaseFilterView

/**
 * Opens search results for the checked options of a filter
 */
class SingleChoiceListView(
    context: Context,
    attrs: AttributeSet,
) :
    BaseFilterView(context, attrs) {

    var filterType: FilterTypes? = null
    private var lastFilterType: FilterTypes? = null


    private var options: List<JSearch>? = null
    var callback: (() -> Unit)? = null

    override fun onSelected() {
        val act = context as? AppCompatActivity ?: return
        val fm = fragmentManagerOf(act) ?: return

        options?.let { list ->
            if (list.isNotEmpty()) {

                val item = ArrayList(list)
                // open search results with the checked options and all options as filters
                act.startActivity(SearchResultsIntent.Builder(
                    filterType,
                    ArrayList(item.filter { it.isChecked }.distinct())
                ).setFilters(item)
                    .setWithSearch(false)
                    .build(context))
                callback?.invoke()
            }
        }
    }

    /**
     * A null values list makes onSelected a no-op until options are set again.
     */
    fun setFilterOptions(eventFilterOption: FilterTypes, values: List<JSearch>?) {
        lastFilterType = eventFilterOption
        options = values
        filterType = eventFilterOption
    }

    override fun onDetachedFromWindow() {
        callback = null
        super.onDetachedFromWindow()
    }

}
