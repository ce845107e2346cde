/*
 * Feeds a RecyclerView of artworks built on LoadingAdapter, with an optional header row at
 * position 0 that shows the list/grid toggle, search and filters. The header is backed by the
 * single headerArtwork object: the header setters change it and call notifyItemChanged(0), and
 * replaceItemsKeepingHeader puts it back in front of every new list. Rows other than the header
 * become list holders or compact grid holders, depending on listMode when each holder is created.
 * setListGridListener has to be called before the header holder is created, because the listener
 * is passed into that holder's constructor.
 */
package app.zalrevex.event

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import adapters.LoadingAdapter
import app.artwork.holder.ArtworkCompactHolder
import app.artwork.holder.ArtworkViewHolder
import app.binding.ArtworkGridItemBinding2
import app.binding.ArtworkItemBinding2
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.callbacks.OVRAdapterClickListener
import com.garlator.artbasel.newfeature.utils.customview.OVRFiltersView
import com.mch.artbasel.R
import online.braterio.teaser.AdapterCallback
import online.braterio.teaser.SearchCallbacks

/**
 * When hasHeader is true, a synthetic header item sits at position 0 and uses view type 2.
 */
open class ArtworkGridAdapter(
    private val hasHeader: Boolean,
    private val cpmEnabled: Boolean,
    listMode: Boolean = false,
    private var searchListener: SearchCallbacks?,
    clickListener: OVRAdapterClickListener,
    private val showPrice: Boolean = false
) : LoadingAdapter(clickListener) {

    private var listGridListener: AdapterCallback? = null
    private var adapterClickListener = clickListener
    private var listMode = listMode
    /**
     * One instance is reused for the adapter's whole lifetime, so header state set through the
     * setters survives calls to replaceItemsKeepingHeader.
     */
    private val headerArtwork: JArtworkDetailed = JArtworkDetailed()
    /**
     * The constructor's mode is kept so that the header's layout params depend on both the
     * starting mode and the current one.
     */
    private val initListMode = listMode

    /**
     * A null list still leaves the header when hasHeader is true; for example, a header plus a
     * three-item list gives four items, with the artworks at positions 1 to 3.
     */
    fun replaceItemsKeepingHeader(list: List<Any>?) {
        items.clear()
        if (hasHeader) {
            items.add(headerArtwork)
        }

        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }


    /**
     * Only createItemViewHolder reads listMode, so the change reaches holders created after this
     * call; existing holders are not rebuilt here.
     */
    fun setListMode(value: Boolean) {
        listMode = value
    }


    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            // header row with the list/grid toggle, search and filters
            2 -> {
                val itemView = OVRFiltersView(parent.context)
                // LinearLayout params are used only when the adapter started in list mode and is
                // still in it; otherwise the header gets staggered-grid params that span all
                // columns.
                if (initListMode && listMode) {
                    itemView.layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                } else {
                    itemView.layoutParams =
                        StaggeredGridLayoutManager.LayoutParams(
                            StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                            StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT
                        ).apply {
                            isFullSpan = true
                        }
                }

                ArtworkDetailViewHolder(
                    cpmEnabled,
                    adapterClickListener,
                    listGridListener,
                    searchListener,
                    itemView
                )
            }
            else -> if (listMode) {
                val binding =
                    ArtworkItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                        .apply {
                            root.setOnClickListener(clickListener)
                        }

                ArtworkViewHolder(true, binding, clickListener)
            } else {
                val resources = parent.context.resources
                // Each grid cell is half the screen width minus the margin_16dp and margin_4dp
                // pixel sizes; for example, a 1080-pixel screen with margins of 42 and 11 pixels
                // gives 540 - 53 = 487.
                val standardWidth =
                    (resources.displayMetrics.widthPixels).div(2) - (
                            resources.getDimensionPixelSize(R.dimen.margin_16dp) + resources.getDimensionPixelSize(
                                R.dimen.margin_4dp
                            ))
                val binding =
                    ArtworkGridItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
                        .apply {
                            root.setOnClickListener(clickListener)
                        }
                // The showPrice flag is passed on as hideRoomStatus.
                ArtworkCompactHolder(binding, standardWidth, clickListener, hideRoomStatus = showPrice)
            }
        }

    override fun getItemViewType(position: Int): Int {
        // View type 2 marks the header only when hasHeader is true; otherwise position 0 takes the
        // base type like any other row.
        return if (position == 0 && hasHeader) {
            2
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Items change only through replaceItemsKeepingHeader, so calls from the base class are ignored.
     */
    override fun setItems(items: List<Any?>) {
        // DO nothing
    }

    fun setListGridListener(listener: AdapterCallback?) {
        listGridListener = listener
    }

    /**
     * This notifies even when the value is unchanged; if hasHeader is false, position 0 is an
     * ordinary artwork, and that row is rebound instead.
     */
    fun setHeaderFilterIconFilled(filterIconFilled: Boolean) {
        headerArtwork.isFilterIconFilled = filterIconFilled
        notifyItemChanged(0)
    }

    fun setHeaderListSelected(listSelected: Boolean) {
        // The negation binds before ==, so this reads (!isListSelected) == listSelected and is
        // true only when the value changes; for example, a stored false and a new true give true
        // == true, so the header updates.
        if (!headerArtwork.isListSelected == listSelected) {
            headerArtwork.isListSelected = listSelected
            notifyItemChanged(0)
        }
    }

    /**
     * This notifies position 0 on every call, whether or not the flag changed.
     */
    fun setHeaderShowDisclaimer(showDisclaimer: Boolean) {
        headerArtwork.showDisclaimer = showDisclaimer
        notifyItemChanged(0)
    }
}
