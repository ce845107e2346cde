/*
 * Binds the header row of the artwork list, an OVRFiltersView that holds the list/grid toggle, the
 * search and filter buttons, an optional CPM back action and a disclaimer. The state comes from
 * the JArtworkDetailed passed to bind. Taps are routed to listGridListener, searchListener and
 * clickListener. The item view must be an OVRFiltersView and the bound object a JArtworkDetailed,
 * because both are cast without checks and a mismatch throws ClassCastException.
 */
package app.zalrevex.event

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ext.hide
import app.ext.show
import localization.AccessibilityStrings
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.callbacks.OVRAdapterClickListener
import com.garlator.artbasel.newfeature.utils.customview.OVRFiltersView
import com.mch.artbasel.R
import online.braterio.teaser.AdapterCallback
import online.braterio.teaser.SearchCallbacks

class ArtworkDetailViewHolder(
    private val cpmEnabled: Boolean,
    clickListener: OVRAdapterClickListener,
    private val listGridListener: AdapterCallback?,
    private var searchListener: SearchCallbacks?,
    itemView: View
) : BaseViewHolder(itemView) {

    /**
     * Callers can read this listener, but only this class can replace it; the filters and CPM
     * callbacks read it at the moment they fire.
     */
    var clickListener = clickListener
        private set

    private fun onListClick(view: View?) {
        listGridListener?.onListClick()
    }

    private fun onGridClick(view: View?) {
        listGridListener?.onGridClick()
    }

    private fun onSearchClick(view: View?) {
        searchListener?.onSearchClicked()
    }

    /**
     * Taps on the filters button are reported through onRefresh on the click listener.
     */
    private fun onFiltersClick(view: View?) {
        clickListener.onRefresh()
    }

    /**
     * A null or any other type fails this cast with an exception before any view is touched.
     */
    override fun bind(obj: Any?) {
        obj as JArtworkDetailed
        bindArtwork(obj)
    }

    fun bindArtwork(artwork: JArtworkDetailed) {
        // Position 0 is forced to span every column when the row sits in a staggered grid; with
        // other layout params, such as the LinearLayout ones used in list mode, this step is
        // skipped.
        if (itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            if (adapterPosition == 0) {
                (itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            }
        }
        val overView = itemView as OVRFiltersView
        val binding = overView.customViewBinding
        val accessibilityStrings = AccessibilityStrings
        // The toggle is set up only when a listener was supplied; without one, its views keep
        // whatever state they already had.
        if (listGridListener != null) {
            val listGridBinding = binding.listGridToggle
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
            // The icons and isSelected flags are set as a pair, so exactly one of the two toggle
            // images reads as selected.
            if (artwork.isListSelected) {
                listGridBinding.gridImage.setImageResource(R.drawable.ic_grid_unselected)
                listGridBinding.listImage.setImageResource(R.drawable.ic_list_selected)
                listGridBinding.listImage.isSelected = true
                listGridBinding.gridImage.isSelected = false
            } else {
                listGridBinding.gridImage.setImageResource(R.drawable.ic_grid_selected)
                listGridBinding.listImage.setImageResource(R.drawable.ic_list_unselected)
                listGridBinding.gridImage.isSelected = true
                listGridBinding.listImage.isSelected = false
            }
        }
        overView.searchParent
            .setContentDescription(accessibilityStrings.getLabelWithHint("searchImageVoiceOverLabel"))
        // The !! is needed because searchListener is a mutable property and cannot be smart-cast
        // after the null check.
        if (searchListener != null && searchListener!!.isEnabled) {
            overView.searchParent.show()
        } else {
            overView.searchParent.hide()
        }
        overView.searchParent.setOnClickListener(this::onSearchClick)
        overView.filtersView
            .setContentDescription(accessibilityStrings.getLabelWithHint("filterImageVoiceOverLabel"))
        // The filters button is shown only when the click listener reports itself selectable.
        if (clickListener.isSelectable()) {
            overView.filtersView.show()
        } else {
            overView.filtersView.hide()
        }
        overView.filtersView.setOnClickListener(this::onFiltersClick)
        overView.favView.hide()
        overView.filtersView.setHasFilters(artwork.isFilterIconFilled)
        // setCPMData runs only when CPM is enabled, and its callback sends onBack through the
        // click listener.
        if (cpmEnabled) {
            overView.setCPMData { clickListener.onBack() }
        }

        // Comparing with true makes a null showDisclaimer hide the disclaimer, the same as false.
        if (artwork.showDisclaimer == true) {
            overView.getArtworkDisclaimerView().run { show() }
        } else {
            overView.getArtworkDisclaimerView().run { hide() }
        }
    }
}
