/*
 * A LinearLayout that inflates the event filter bar and gives callers its filters button, search
 * filter container and favourite toggle through getters backed by the binding.
 */
package com.garlator.artbasel.feature.event.filters.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garlator.artbasel.view.CheckableImageView
import app.binding.EventFiltersBinding
import org.koin.core.component.KoinComponent

class EventFiltersView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), KoinComponent {
    var binding: EventFiltersBinding

    init {
        // Attaching to this view during inflation adds the layout's children directly to this
        // LinearLayout.
        binding = EventFiltersBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    /**
     * The getters return the binding's views on each access and hold no separate references.
     */
    val filtersView: EventFiltersButton
        get() = binding.showFilters

    val searchFiltersView: LinearLayout
        get() = binding.searchFilter

    val showFavouriteView: CheckableImageView
        get() = binding.actionSearch
}
