/*
 * Shows the collected artists in a two-column grid by filling in BaseCollectionFragment's hooks:
 * the view model, an ArtistCollectionAdapter with a header, spacing, layout manager and collection
 * type. Header text arrives by two paths. applyHeader replaces the items and sets a given title,
 * while updateHeader builds "count label" from SavedItemsStore's saved count. Taps reach onClick,
 * which maps the tapped view to an artist and opens its detail screen. Organise mode is forwarded
 * to the adapter only while the fragment is visible.
 */
package collection.detail.artist

import org.koin.androidx.viewmodel.ext.android.getViewModel
import adapters.LoadingAdapter
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.GridSpacingDecoration
import app.ext.contextOf
import app.ext.getDimensionPixelSize
import app.labels.LabelScreen
import collection.ArtistListProvider
import collectionlist.BaseCollectionFragment
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtistCompact
import com.mch.artbasel.R
import online.braterio.teaser.SavedItemsStore
import org.parceler.Parcels

open class ArtistCollectionFragment : BaseCollectionFragment<JArtistCompact>() {

    // View model resolved lazily with this fragment as its owner
    override val listViewModel: ArtistListProvider by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ArtistListProvider>()
    }

    override fun getArtBaselType(): ArtBaselType {
        return ArtBaselType.ARTIST
    }

    override fun setOrganiseMode(isOrganiseMode: Boolean, isNotify: Boolean) {
        // When the fragment is not visible the call is dropped, so the adapter keeps its previous
        // mode and header until the next call.
        if (isVisible) {
            (adapter as ArtistCollectionAdapter).updateOrganiseMode(isOrganiseMode, isNotify)
        }
    }

    override val collectionId: String
        get() = "totalArtistsLabel"

    override fun createAdapter(): LoadingAdapter {
        return ArtistCollectionAdapter(context, true, this)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // Without a context both spacings fall back to zero.
        val spacingStart = contextOf(this)?.getDimensionPixelSize(R.dimen.margin_8dp) ?: 0
        val spacingEnd = contextOf(this)?.getDimensionPixelSize(R.dimen.margin_16dp) ?: 0
        return GridSpacingDecoration(
            spacingStart, spacingEnd, false
        )
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Two columns; full-width rows span both.
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Type 2 (the header) and type 1 take both spans; any other type, or a null
                // adapter, fills a single column.
                return when (adapter?.getItemViewType(position)) {
                    2,
                    1 -> 2
                    else -> 1
                }
            }
        }
        return gridLayoutManager
    }

    override fun onClick(view: View) {
        val position: Int = mBinding.recyclerView.getChildAdapterPosition(view)
        // The artist may be null, in which case the intent still carries id 0 and a wrapped null.
        val artist: JArtistCompact? = adapter?.getItem(position) as JArtistCompact?
        val intent = contextOf(this)?.let {
            CatalogDetailsOnlineIntent(
                it, ArtBaselType.ARTIST, artist?.mId ?: 0,
                null, 0L, activity?.javaClass?.simpleName
            )
        }
        // The whole artist is wrapped with Parceler and attached, so the detail screen receives it
        // alongside the id.
        intent?.putItem(Parcels.wrap(artist))
        intent?.let { startActivity(it) }
    }

    override fun updateHeader() {
        // Concatenates the saved count and the label with a space, e.g. 3 saved items and label
        // "selected" give "3 selected".
        var headerTitle: String =
            SavedItemsStore.instance.getSavedEntityCount().toString() + " " + viewModel.labelsRepository.getLabel(
                LabelScreen.APP_COLLECTIONS,
                "selectedCountHeadingLabel"
            )
        (adapter as ArtistCollectionAdapter).setHeaderTitle(headerTitle)
    }

    override fun applyHeader(list: ArrayList<Any>, headerTitle: String) {
        // Unchecked cast: the list must hold only JArtistCompact or null entries, or the failure
        // shows up later when holders cast their items.
        @Suppress("UNCHECKED_CAST")
        (adapter as ArtistCollectionAdapter).setItems(list = list as List<JArtistCompact?>)
        (adapter as ArtistCollectionAdapter).setHeaderTitle(headerTitle)
    }

    override fun isPaginated(): Boolean {
        return false
    }
}
