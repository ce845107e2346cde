/*
 * Adapter for the rooms collection list, which can reserve position 0 for a header row backed by a
 * single shared JEvent. setEvents rebuilds the item list with that header first. setHeaderTitle
 * and setOrganiseMode change only the header's title before notifying, so the header holder picks
 * up the new title on rebind.
 */
package rooms.collection.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.LoadingAdapter
import app.binding.CollectionsCountHeaderBinding
import app.binding.LayoutOvrEventsBinding
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.createEvent
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent

internal class RoomsCollectionAdapter(private var context: Context?, private var showHeader: Boolean,
                                     clickListener: View.OnClickListener) : LoadingAdapter(clickListener), KoinComponent {
    private val headerEvent: JEvent = createEvent()

    /**
     * Resolved from Koin on first use, without locking; only setOrganiseMode reads it.
     */
    private val stringProvider: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(LabelsViewModel::class, null, null)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int):  BaseViewHolder {
        // View type 2 yields the header holder; every other type yields a room row.
        return if (viewType == 2) {
            val binding: CollectionsCountHeaderBinding = CollectionsCountHeaderBinding.inflate(LayoutInflater.from(parent.context), parent,false)
            binding.root.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            HeaderViewHolder(binding,this)
        } else {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = LayoutOvrEventsBinding.inflate(layoutInflater, parent, false)
            binding.root.setOnClickListener(clickListener)
            RoomItemViewHolder(binding, this, clickListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The header takes position 0 only when showHeader is true; setEvents inserts headerEvent
        // at index 0 to match.
        if (position == 0 && showHeader) {
            return 2
        }
        return super.getItemViewType(position)
    }



    fun setEvents(items: List<JEvent>?) {
        this.items.clear()
        if (showHeader) {
            this.items.add(headerEvent)
        }
        items?.let { this.items.addAll(items) }
        notifyDataSetChanged()
    }

    /**
     * Only position 0 is refreshed, and that is the header's row only when showHeader is true.
     */
    fun setHeaderTitle(headerTitle: String) {
        headerEvent.headerTitle = headerTitle
        notifyItemChanged(0)
    }



    fun setOrganiseMode(isOrganiseMode: Boolean, isNotify: Boolean) {
        super.setLoading(isOrganiseMode)
        if (isOrganiseMode) {
            // An empty title makes HeaderViewHolder show its prompt label while loading is on.
            headerEvent.headerTitle = ""
        } else {
            // The header row is not counted
            val count = if (showHeader) items.size - 1 else items.size

            // Example: a header plus three rooms gives items.size 4 and count 3, passed as a
            // string with the subheading label into the invitation resource. If context is null
            // the title becomes null.
            val title = context?.run {
                getString(R.string.invitation, count.toString(),stringProvider.labelsRepository.getLabel( LabelScreen.APP_COLLECTIONS,"viewingRoomsSubHeadingLabel"))
            }

                headerEvent.headerTitle = title

        }
        // Without isNotify, the new title and loading flag appear only when rows are next rebound.
        if (isNotify) {
            notifyDataSetChanged()
        }
    }


}
