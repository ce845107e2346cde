/*
 * Adapts compact artist records for a RecyclerView with stable ids, using one row layout for every
 * view type. A row shows its letter header only when CatalogAdapter reports its position as
 * TYPE_LETTER, and each row's root forwards clicks to the listener passed in.
 */
package catalog.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.artwork.holder.ArtistCompactHolder
import app.binding.ViewholderArtistBinding
import app.ui.holder.BaseViewHolder
import com.garlator.artbasel.model.java.JArtistCompact

internal class ArtistAdapter(
    clickListener: View.OnClickListener,
    showSectionHeaders: Boolean,
    private val headerCount: Int
) : CatalogAdapter(clickListener, showSectionHeaders) {

    init {
        // Stable ids let RecyclerView match rows across data changes by the value from getItemId.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Unlike the base getItemId, a null item yields -1 instead of failing the cast.
        val artist = getItem(position) as JArtistCompact?
        return artist?.id ?: -1L
    }

    override fun bindItem(holder: BaseViewHolder, position: Int) {
        val showLetter = getItemViewType(position) == TYPE_LETTER
        (holder as ArtistCompactHolder).setLetterVisible(showLetter)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ViewholderArtistBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.setOnClickListener(clickListener)
        // Every view type gets the same holder, so the letter is toggled in bindItem rather than
        // by layout.
        return ArtistCompactHolder(binding, headerCount)
    }
}
