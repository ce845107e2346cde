/*
 * Feeds OVR event lists, with an optional header row at position 0. When showHeader is set,
 * setItems8 puts the shared headerEvent first, and getItemViewType reports type 2 for it. That
 * type builds an EventViewHolder around a new OVRFiltersView and the callback passed to
 * setListGrid. The header setters change headerEvent and refresh only position 0. Other rows use
 * OvrLargeViewHolder when compactLayout is true and OvrSmallViewHolder otherwise; compactLayout is
 * read only when a holder is created.
 */
package app.showroom

import adapters.LoadingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SpecialShowroomEventsBinding
import app.binding.SpecialShowroomEventsGridBinding
import app.zalrevex.event.EventViewHolder
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexConfig
import com.garlator.artbasel.model.createEvent
import com.garlator.artbasel.newfeature.callbacks.OVRAdapterClickListener
import com.garlator.artbasel.newfeature.utils.customview.OVRFiltersView
import online.braterio.teaser.AdapterCallback

class ZalreVexAdapter(
    private val config: ZalreVexConfig?,
    private var compactLayout: Boolean,
    private val showHeader: Boolean,
    clickListener1: OVRAdapterClickListener?
) : LoadingAdapter(clickListener1) {

    /**
     * Must be set through setListGrid before a header holder is created, or the !! in
     * createItemViewHolder throws.
     */
    private var listGrid: AdapterCallback? = null
    /**
     * One instance is reused across setItems8 calls, so header flags survive list replacement.
     */
    private val headerEvent = createEvent()
    var isFiltersShown = false
    var isDisclaimerShown = false
    var isSelectionEnabled = true
        set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * Always refreshes position 0, unlike setListSelected, which skips the refresh when the value
     * is unchanged.
     */
    fun setFilterIconFilled(filterIconFilled: Boolean) {
        headerEvent.filterIconFilled = filterIconFilled
        notifyItemChanged(0)
    }

    fun setListSelected(listSelected: Boolean) {
        if (headerEvent.isListSelected != listSelected) {
            headerEvent.isListSelected = listSelected
            notifyItemChanged(0)
        }
    }

    fun setShowDisclaimer(showDisclaimer: Boolean) {
        headerEvent.showDisclaimer = showDisclaimer
        notifyItemChanged(0)
    }

    /**
     * Sends no notification, so existing holders keep their layout until new ones are created.
     */
    fun setCompactLayout(compactLayout: Boolean) {
        this.compactLayout = compactLayout
    }

    /**
     * Example: with showHeader true and 3 items, the list has 4 rows, with the header at position
     * 0.
     */
    fun setItems8(items: List<Any>) {
        this.items.clear()
        if (showHeader) this.items.add(headerEvent)
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Type 2 comes only from getItemViewType, for the header row.
        if (viewType == 2) {
            val filtersView = OVRFiltersView(parent.context)
            return EventViewHolder(
                clickListener4,
                listGrid!!,
                filtersView
            )
        } else if (compactLayout) {
            val binding = SpecialShowroomEventsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.root.setOnClickListener(clickListener4)
            return OvrLargeViewHolder(this, config, binding, clickListener4)
        } else {
            val binding = SpecialShowroomEventsGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.root.setOnClickListener(clickListener4)
            return OvrSmallViewHolder(this, config, binding, clickListener4)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && showHeader) 2 else super.getItemViewType(position)
    }

    fun setListGrid(mListGrid: AdapterCallback) {
        listGrid = mListGrid
    }

    /**
     * Exposes the base class listener as the OVRAdapterClickListener type the constructor accepts.
     * The cast runs on every access.
     */
    val clickListener4: OVRAdapterClickListener
        get() = clickListener as OVRAdapterClickListener
}
