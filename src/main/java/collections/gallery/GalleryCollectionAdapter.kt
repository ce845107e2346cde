/*
 * Shows galleries in a grid, optionally preceded by a count header row. The header is a
 * placeholder JGalleryCompact whose headerTitle holds the text. setItems rebuilds the backing list
 * with that placeholder first, and updateHeader and setHeaderTitle rewrite it and notify so
 * HeaderViewHolder rebinds it. updateHeader stores organise mode in the loading flag inherited
 * from LoadingAdapter, which both view holders read to choose what to show.
 */
package collections.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CollectionsCountHeaderBinding
import app.binding.CollectionsGridItemBinding
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.ui.holder.BaseViewHolder
import adapters.LoadingAdapter
import com.garlator.artbasel.model.java.JGalleryCompact
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GalleryCollectionAdapter(
    private var context: Context?,
    private var showHeader: Boolean,
    clickListener: View.OnClickListener
) : LoadingAdapter(clickListener), KoinComponent {

    /**
     * One placeholder is kept for the adapter's lifetime, so a header title set earlier survives
     * each setItems call.
     */
    private val headerItem: JGalleryCompact = JGalleryCompact()
    private val labelsViewModel by inject<LabelsViewModel>()


    /**
     * The header row is inflated with MATCH_PARENT width (-1) and WRAP_CONTENT height (-2), so it
     * stretches across the row.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            // view type 2 is the count header row
            2 -> HeaderViewHolder(
                CollectionsCountHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).apply { root.layoutParams = ViewGroup.LayoutParams(-1, -2) }, this
            )

            else -> GalleryItemViewHolder(
                CollectionsGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                    root.setOnClickListener(clickListener)
                }, this, clickListener
            )

        }

    // the first row holds the header when it is shown
    override fun getItemViewType(position: Int) =
        if (position == 0 && showHeader) 2 else super.getItemViewType(position)


    @JvmName("setGalleryItems")
    fun setItems(list: List<JGalleryCompact>?) {
        // The placeholder goes in before the list so it sits at position 0, matching
        // getItemViewType; a null list leaves only the header.
        items.clear()
        if (showHeader) items.add(headerItem)
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun setHeaderTitle(headerTitle: String) {
        headerItem.headerTitle = headerTitle
        // This targets position 0 because that is where setItems puts the placeholder when
        // showHeader is true.
        notifyItemChanged(0)
    }

    fun updateHeader(isOrganiseMode: Boolean, isNotify: Boolean) {
        setLoading(isOrganiseMode)
        if (isOrganiseMode) {
            // An empty title makes HeaderViewHolder show its select-items prompt while organise
            // mode is on.
            headerItem.headerTitle = ""
        } else {
            // The placeholder is not counted: with the header shown and 5 entries in items, the
            // title reports 4.
            val currentCount = if (showHeader) items.size - 1 else items.size
            headerItem.headerTitle = context?.getString(
                R.string.invitation,
                currentCount.toString(),
                labelsViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS, "totalGalleriesLabel")
            )
        }
        // With isNotify false, the caller must trigger the rebind.
        if (isNotify) notifyDataSetChanged()
    }
}
