/*
 * Feeds a RecyclerView with artist entries, optionally preceded by one shared header item whose
 * headerTitle is drawn by HeaderViewHolder. setItems rebuilds the list with that header at index
 * 0, getItemViewType reports type 2 for that slot, and createItemViewHolder picks the header or
 * grid holder from the type. updateOrganiseMode reuses the inherited loading flag as the
 * organise-mode switch. It also rewrites the header title, blank in organise mode or an artist
 * count otherwise, before an optional full refresh.
 */
package collection.detail.artist

import adapters.LoadingAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CollectionsCountHeaderBinding
import app.binding.CollectionsGridItemBinding
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.model.java.JArtistCompact
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent

class ArtistCollectionAdapter(
    private var context: Context?,
    private val showHeader: Boolean,
    clickListener: View.OnClickListener
) : LoadingAdapter(clickListener), KoinComponent {

    /**
     * The same instance is reused across every setItems call, so a title set by setHeaderTitle or
     * updateOrganiseMode survives when the list is replaced.
     */
    private val headerItem: JArtistCompact = JArtistCompact()

    // Looked up lazily from the root scope of the dependency container
    private val labelProvider: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(LabelsViewModel::class, null, null)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            2 -> {
                val binding = CollectionsCountHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                binding.root.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                HeaderViewHolder(binding, this)
            }
            else -> {
                val binding =
                    CollectionsGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.root.setOnClickListener(clickListener)
                ArtistItemViewHolder(binding, this, clickListener)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0, and only when showHeader is set, is the header; every other position
        // falls back to the base class type and gets a grid holder.
        val skipFirstItem = showHeader && position == 0
        if (skipFirstItem) {
            return 2
        }
        return super.getItemViewType(position)
    }

    @JvmName("setArtistItems")
    fun setItems(list: List<JArtistCompact?>?) {
        // The header goes back in first so index 0 holds headerItem whenever showHeader is true; a
        // null list leaves only the header.
        items.clear()
        if (showHeader) {
            items.add(headerItem)
        }
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setHeaderTitle(headerTitle: String) {
        headerItem.headerTitle = headerTitle
        // Only position 0 is redrawn, which is where setItems puts the header.
        notifyItemChanged(0)
    }

    fun updateOrganiseMode(isOrganiseMode: Boolean, isNotify: Boolean) {
        super.setLoading(isOrganiseMode)
        if (isOrganiseMode) {
            headerItem.headerTitle = ""
        } else {
            // The header is left out of the count, e.g. a header plus 5 artists gives "5".
            var count = if (showHeader) items.size - 1 else items.size
            val countString = count.toString()
            headerItem.headerTitle =
                context?.getString(
                    R.string.invitation, countString,
                    labelProvider.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "totalArtistsLabel")
                )

        }
        if (isNotify) {
            notifyDataSetChanged()
        }
    }

}
