/*
 * A toolbar for filter screens with a title, a clear button and a close button. Construction
 * inflates the layout, sets a black background and 16dp horizontal padding, then reads the
 * isEventFilter XML attribute to choose between event-specific labels and generic ones. Hosts
 * route button taps through setListener, switch the clear button with setClearEnabled, and can
 * replace the title's spoken text with updateAccessibilityTitle.
 */
package com.garlator.artbasel.feature.event.filters.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.mch.artbasel.R
import app.binding.ActionBarEventFiltersBinding
import app.ext.getColorCompat
import app.ext.getDimensionPixelSize
import app.ext.setHorizontalPadding
import app.labels2.LabelsViewModel
import localization.AccessibilityStrings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.res.StyleableAttrIds

class EventFiltersActionBar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs, R.style.ArtBaselToolbarStyle), KoinComponent {
    private val mLabelVM: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    private var binding: ActionBarEventFiltersBinding

    init {
        binding = ActionBarEventFiltersBinding.inflate(LayoutInflater.from(context), this)
        background = ColorDrawable(context.getColorCompat(R.color.MCH_Black))
        setHorizontalPadding(context.getDimensionPixelSize(R.dimen.margin_16dp))
        bindLabels(context, attrs)
    }

    private fun bindLabels(context: Context?, attrs: AttributeSet?) {
        // When the view is built without XML attributes, no labels, title or close description are
        // set at all.
        if (context != null && attrs != null) {
            val attributes = context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttrIds.eventFiltersActionBar,
                0, 0
            )
            try {
                // isEventFilter switches between the event filter labels and the generic ones
                val isEvent = attributes.getBoolean(R.styleable.EventFiltersActionBar_isEventFilter, false)
                // Each branch sets the clear button text as a side effect and yields the title
                // string as its value.
                val title = if (isEvent) {
                    binding.clearButton.text = mLabelVM.labelsRepository.getLabel("eventFilterClearLabel")

                    mLabelVM.labelsRepository.getLabel("eventFilterLabel")
                } else {
                    binding.clearButton.text = mLabelVM.labelsRepository.getLabel("clearAllLabel")

                    mLabelVM.labelsRepository.getLabel("filtersLabel")
                }
                binding.toolbarTitle.text = title

                // The title's own text doubles as its spoken description until
                // updateAccessibilityTitle replaces it.
                binding.toolbarTitle.contentDescription = title
                binding.toolbarTitle.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

                binding.closeButton.contentDescription =
                    AccessibilityStrings.getLabel("closeImageVoiceOverLabel")
            } finally {
                // Recycling in finally returns the TypedArray even when a label lookup throws.
                attributes.recycle()
            }
        }
    }

    fun setClearEnabled(enable: Boolean) {
        binding.clearButton.isEnabled = enable
    }

    /**
     * Changes only what screen readers announce; the visible title text stays as bindLabels set
     * it.
     */
    fun updateAccessibilityTitle() {
        binding.toolbarTitle.contentDescription =
            AccessibilityStrings.getLabel("filterScreenVoiceOverTitle")
        binding.toolbarTitle.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Each call replaces the previous click handlers; until it is called, both buttons ignore
     * taps.
     */
    fun setListener(listener: EventFiltersActionBarListener) {
        binding.closeButton.setOnClickListener {
            listener.onClose()
        }
        binding.clearButton.setOnClickListener {
            listener.onClear()
        }
    }

    interface EventFiltersActionBarListener {
        fun onClear()
        fun onClose()
    }
}
