package content.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker2.TrackableScreen
import content.ContentModule
import com.garlator.artbasel.feature.content.ContentType
import com.garlator.artbasel.feature.content.data.ContentPage
import com.garlator.artbasel.feature.content.data.TitleDescriptionModule

/**
 * A modified [RecyclerView.Adapter] implementation to be responsible only for items,
 * not data source.
 */
class ContentAdapter(
    private val callback: ContentViewFactory,
    private val showTitle: Boolean = true,
    private val contentType: ContentType,
    private val trackableScreen: TrackableScreen
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        // View type for a Content Title module
        private const val VIEW_TYPE_TITLE = -2
    }

    private var content: ContentPage? = null
    private var titleAdded = false
    private var items = listOf<ContentModule>()

    init {
        // With stable ids on, getItemId must give each row its own id that stays the same across
        // updates.
        setHasStableIds(true)
    }

    /**
     * Called to bind the specified [viewHolder] at position [adapterPosition].
     */
    fun bindItem(viewHolder: ItemViewHolder, adapterPosition: Int) {
        // The item is stored on the holder first, so the click handler can read it later.
        items[adapterPosition].also {
            viewHolder.setItem(it)
            viewHolder.getItem()?.let { item -> viewHolder.bind(item) }
        }
    }

    /**
     * Called to create the [ItemViewHolder] specific for this view holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // VIEW_TYPE_TITLE is -2, the value the factory's viewTypeFor gives for module type -2.
            // Every other view type goes to the factory.
            VIEW_TYPE_TITLE -> callback.createTitleViewHolder(inflater, parent)
            else -> callback.createItemViewHolder(trackableScreen, inflater, parent, viewType, contentType)
        }
    }

    /**
     * Parses the specified [content] into [ContentModule] instances and adds them to the list of
     * [items].
     */
    fun updateContent(content: ContentPage) {
        // Content equal to the current page is ignored, so the list is neither diffed nor redrawn.
        this.content?.let { if (it == content) return }
        this.content = content

        val newItems = content.modules.toMutableList()

        if (showTitle && content.hasTitleOrSubtitle()) {
            // The title row always has id 1L, so it keeps the same stable id across updates.
            newItems.add(0, TitleDescriptionModule(1L, content.title, content.description))
        }

        // The diff is worked out between the current items and newItems before the list is
        // replaced.
        val diff = DiffUtil.calculateDiff(ItemDiffCallback(items, newItems))
        diff.dispatchUpdatesTo(this)

        items = newItems
    }

    /**
     * Returns the total number of items currently available in this adapter.
     */
    override fun getItemCount() = items.size

    /**
     * Returns the ID associated with the item at the specified [position].
     */
    override fun getItemId(position: Int) = items[position].id

    /**
     * Return the view type of the item at the specified [position].
     */
    override fun getItemViewType(position: Int) = when {
        position == 0 && showTitle && titleAdded -> VIEW_TYPE_TITLE
        else -> callback.viewTypeFor(items[position].moduleTypeId)
    }

    /**
     * Called by RecyclerView to display the data specified at the given [position].
     * This methods updates the contents of the [ViewHolder.itemView] to reflect the item at
     * the given [position].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns ItemViewHolder instances, so this cast holds for every
        // holder created here.
        holder as ItemViewHolder
        bindItem(holder, position)
    }

}
