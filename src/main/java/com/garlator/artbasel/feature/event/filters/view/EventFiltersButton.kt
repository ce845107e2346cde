/*
 * An image button that shows the filter icon as selected when filters are active and unselected
 * otherwise. It starts unselected and asks for full width and wrapped height.
 */
package com.garlator.artbasel.feature.event.filters.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent

class EventFiltersButton(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs), KoinComponent {
    init {
        // When the view is inflated from XML, the parent's layout params are set after
        // construction and replace these.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setHasFilters(false)
    }

    /**
     * Both null and false show the unselected icon.
     */
    fun setHasFilters(hasFilters: Boolean?) {
        setImageResource(
            if (hasFilters == true) {
                R.drawable.ic_filter_selected
            } else {
                R.drawable.ic_filter_unselected
            }
        )
    }
}
