/*
 * Feeds a RecyclerView of events built on LoadingAdapter, with an optional header at position 0
 * that is backed by headerEvent and shown through EventViewHolder. The header setters change
 * headerEvent and call notifyItemChanged(0), and replaceItemsKeepingHeader puts it back in front
 * of each new list. Other rows become ZalreVexViewHolder or ZalreVexLiveViewHolder depending on
 * listMode at creation, and each one receives the adapter itself. setListGridListener must run
 * before the header holder is created, or the !! there throws a NullPointerException.
 */
package app.zalrevex.event

import android.view.LayoutInflater
import android.view.ViewGroup
import adapters.LoadingAdapter
import app.binding.LayoutOvrEventsBinding
import app.binding.LayoutOvrEventsGridBinding
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexConfig
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.createEvent
import com.garlator.artbasel.newfeature.callbacks.OVRAdapterClickListener
import com.garlator.artbasel.newfeature.utils.customview.OVRFiltersView
import online.braterio.teaser.AdapterCallback

class ZalreVexAdapter(
    private val config: ZalreVexConfig?,
    private var listMode: Boolean,
    private val hasHeader: Boolean,
    listener: OVRAdapterClickListener?
) : LoadingAdapter(listener) {

    private var listGridListener: AdapterCallback? = null
    private var accountMap: Map<String, Any>? = null
    private val headerEvent: JEvent = createEvent()
    /**
     * This flag is changed only through setSelected and read only through isSelected.
     */
    private var selected: Boolean = false

    fun setHeaderFilterIconFilled(filterIconFilled: Boolean) {
        headerEvent.isFilterIconFilled = filterIconFilled
        notifyItemChanged(0)
    }

    fun setHeaderListSelected(listSelected: Boolean) {
        // This notifies only when the value actually changes, while the other two header setters
        // always notify.
        if (headerEvent.isListSelected != listSelected) {
            headerEvent.isListSelected = listSelected
            notifyItemChanged(0)
        }
    }

    fun setHeaderShowDisclaimer(showDisclaimer: Boolean) {
        headerEvent.showDisclaimer = showDisclaimer
        notifyItemChanged(0)
    }

    /**
     * Only createItemViewHolder reads listMode, so the change affects holders created after this
     * call.
     */
    fun setListMode(value: Boolean) {
        listMode = value
    }

    /**
     * The header is added back first, so a header plus two events gives three items, with the
     * events at positions 1 and 2.
     */
    fun replaceItemsKeepingHeader(items: List<Any>) {
        this.items.clear()
        if (hasHeader) {
            this.items.add(headerEvent)
        }
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setSelected(value: Boolean) {
        if (selected != value) {
            selected = value
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            // header row with the list/grid toggle and filters
            2 -> {
                val itemView = OVRFiltersView(parent.context)
                EventViewHolder(getOvrClickListener(), listGridListener!!, itemView)
            }

            else -> if (listMode) {
                val binding = LayoutOvrEventsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.root.setOnClickListener(getOvrClickListener())
                // The holders receive the adapter itself, through which they can read hasAccount
                // and isSelected.
                ZalreVexViewHolder(this, config, binding)
            } else {
                val binding =
                    LayoutOvrEventsGridBinding.inflate(LayoutInflater.from(parent.context))
                binding.root.setOnClickListener(getOvrClickListener())
                ZalreVexLiveViewHolder(this, config, binding)
            }
        }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && hasHeader) {
            2
        } else {
            super.getItemViewType(position)
        }
    }

    fun setListGridListener(mListGrid: AdapterCallback) {
        listGridListener = mListGrid
    }

    /**
     * Casts the base class's clickListener; any value that is not an OVRAdapterClickListener
     * throws ClassCastException.
     */
    fun getOvrClickListener() : OVRAdapterClickListener {
        return clickListener as OVRAdapterClickListener
    }

    /**
     * Map.contains checks keys, so this is true only when accountId is a key; while the map is
     * null, the answer is false.
     */
    fun hasAccount(accountId: String): Boolean =
        accountMap?.contains(accountId) ?: false

    fun isSelected(): Boolean = selected
}
