/*
 * Binds the header row of the event list, an OVRFiltersView with the list/grid toggle, the filters
 * button and the disclaimer, from the JEvent given to bind. Unlike the artwork header, it has no
 * search or CPM handling. Because listGridListener is non-null, the toggle is set up on every
 * bind. Taps on the toggle go to listGridListener and taps on filters go to
 * clickListener.onRefresh, and both the bound object and the item view are cast without checks, so
 * a different type throws ClassCastException.
 */
package app.zalrevex.event

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ext.hide
import app.ext.show
import localization.AccessibilityStrings
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.newfeature.callbacks.OVRAdapterClickListener
import com.garlator.artbasel.newfeature.utils.customview.OVRFiltersView
import com.mch.artbasel.R
import online.braterio.teaser.AdapterCallback

class EventViewHolder(
    clickListener: OVRAdapterClickListener,
    private val listGridListener: AdapterCallback,
    itemView: View
) : BaseViewHolder(itemView) {
    private var clickListener = clickListener

    private fun onListClick(view: View?) {
        listGridListener.onListClick()
    }

    private fun onGridClick(view: View?) {
        listGridListener.onGridClick()
    }

    private fun onFiltersClick(view: View?) {
        clickListener.onRefresh()
    }

    override fun bind(obj: Any?) {
        obj as JEvent
        bindEvent(obj)
    }

    fun bindEvent(event: JEvent) {
        // Only position 0 in a staggered grid is made full-span; other layouts skip this step.
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            if (adapterPosition == 0) {
                (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            }
        }
        val overView = itemView as OVRFiltersView
        val binding = overView.customViewBinding
        val accessibilityStrings = AccessibilityStrings
        val listGridBinding = binding.listGridToggle
        // The listener decides the toggle's visibility on each bind, so it can change from one
        // bind to the next.
        if (listGridListener.isToggleVisible()) {
            listGridBinding.container.show()
        } else {
            listGridBinding.container.hide()
        }
        listGridBinding.gridImage.setOnClickListener(this::onListClick)
        listGridBinding.listImage.setOnClickListener(this::onGridClick)
        listGridBinding.listImage.contentDescription =
            accessibilityStrings.getLabelWithHint("listViewImageVoiceOverLabel")
        listGridBinding.gridImage.contentDescription =
            accessibilityStrings.getLabelWithHint("gridViewImageVoiceOverLabel")
        // The icons and selected flags are set together, so exactly one toggle image reads as
        // selected.
        if (event.isListSelected) {
            listGridBinding.gridImage.setImageResource(R.drawable.ic_grid_unselected)
            listGridBinding.listImage.setImageResource(R.drawable.ic_list_selected)
            listGridBinding.gridImage.setSelected(false)
            listGridBinding.listImage.setSelected(true)
        } else {
            listGridBinding.gridImage.setImageResource(R.drawable.ic_grid_selected)
            listGridBinding.listImage.setImageResource(R.drawable.ic_list_unselected)
            listGridBinding.gridImage.setSelected(true)
            listGridBinding.listImage.setSelected(false)
        }
        overView.filtersView
            .setContentDescription(accessibilityStrings.getLabelWithHint("filterImageVoiceOverLabel"))
        // The filters button is shown only when the click listener reports itself selectable.
        if (clickListener.isSelectable()) {
            overView.filtersView.show()
        } else {
            overView.filtersView.hide()
        }
        overView.filtersView.setOnClickListener(this::onFiltersClick)
        overView.filtersView.setHasFilters(event.isFilterIconFilled)
        // The favourite view is hidden on every bind.
        overView.favView.hide()
        // showDisclaimer is read directly here, unlike the artwork header, which compares it with
        // true.
        if (event.showDisclaimer) {
            overView.getArtworkDisclaimerView().run { show() }
        } else {
            overView.getArtworkDisclaimerView().run { hide() }
        }

    }
}
