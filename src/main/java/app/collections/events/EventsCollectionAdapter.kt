/*
 * Shows a list of events, optionally led by a count header that is backed by a placeholder event
 * at position 0. updateItems rebuilds the list with that placeholder first, and getItemViewType
 * gives position 0 view type 2 so it gets the header binding. setHeaderTitle and setOrganiseMode
 * rewrite the placeholder's title, and the item count is only right after updateItems has run.
 */
package app.collections.events

import adapters.LoadingAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CollectionEventItemBinding
import app.binding.CollectionsCountHeaderBinding
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.createEvent
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent

class EventsCollectionAdapter(
    private var context: Context?,
    private var hasHeader: Boolean,
    onClickListener: View.OnClickListener
) : LoadingAdapter(onClickListener),
    KoinComponent {

    // Placeholder item that backs the count header row
    private val headerItem = createEvent()

    /**
     * Resolved from Koin on first access without locking, so it should first be touched on one
     * thread.
     */
    private val labelsService by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<LabelsViewModel>() }


    fun updateItems(list: MutableList<JEvent>?) {
        // A null list leaves only the header row when hasHeader is true, or an empty list
        // otherwise.
        items.clear()
        if(hasHeader) {
            items.add(headerItem)
        }
        list?.let { items.addAll(list) }
        notifyDataSetChanged()
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // View type 2 is the count header
        return if (viewType == 2) {
            // Header spans the full width of the list and wraps its content height

            val parentView = CollectionsCountHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            parentView.root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            EventHeaderViewHolder((parentView), this)
        } else {
            val parentView = CollectionEventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The row root is the view that reaches the listener, so the fragment can get the
            // row's position from it.
            parentView.root.setOnClickListener(clickListener)
            EventViewHolder(parentView, this, clickListener)
        }
    }

    fun setHeaderTitle(headerTitle: String){
        headerItem.headerTitle = headerTitle
        notifyItemChanged(0)
    }

    fun setOrganiseMode(isOrganiseMode: Boolean, isNotify: Boolean) {
        super.setLoading(isOrganiseMode)
        if (isOrganiseMode) {
            headerItem.headerTitle = ""
        } else {
            // Leaves the placeholder out of the count, e.g. header plus 5 events gives 5.
            val size = if(hasHeader) items.size - 1 else items.size
            headerItem.headerTitle = context?.getString(R.string.invitation,size.toString(),labelsService.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "totalEventsLabel"))
        }
        // With isNotify false the new title is stored but not drawn until a later refresh.
        if (isNotify){
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && hasHeader) 2 else super.getItemViewType(position)
    }
}
