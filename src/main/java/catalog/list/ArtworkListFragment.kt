/*
 * Shows artworks in a two-column staggered grid and opens online details with the tapped artwork
 * parcelled into the intent. When placed inside an ExhibitionArtworksFragment, pull-to-refresh is
 * off, the empty-or-content choice is handed to that parent, and the list reports its scroll range
 * once as a content height. Pin menu toggles go to the parent fragment rather than to this one.
 * newInstance builds the fragment through the shared factory in mode 0 with the event id in its
 * configuration, which startArtworkDetails later puts into the detail intent.
 */
package catalog.list

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import analytics.AnalyticsTracker2
import app.decoration.GridSpacingDecoration
import app.exhibition.ExhibitionArtworksFragment
import app.ext.contextOf
import app.ext.getDimensionPixelSize
import app.showroom2.FilterCallback
import clicklistener.ItemClickListener
import com.garlator.artbasel.feature.onlinecatalog.model.repository.CatalogOnlineRepository
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.mch.artbasel.R
import org.parceler.Parcels
import pinmenu.PinDialogCallback

internal open class ArtworkListFragment : CatalogFragment<JArtworkDetailed, JArtworkDetailed>() {

    /**
     * Maps the tapped cell to its adapter position and item; a null item ends the click.
     */
    private val clickListener: ItemClickListener = object : ItemClickListener {
        override fun onClick(v: View) {
            val artworkPos = binding.recyclerview.getChildAdapterPosition(v)
            val adapter = binding.recyclerview.getAdapter() as ArtworkAdapter

            val artwork = adapter.getItem(artworkPos) as JArtworkDetailed? ?: return
            startArtworkDetails(artwork)
        }
    }

    /**
     * Computed on each access, so it follows the current parent fragment.
     */
    private val isInExhibitionFragment: Boolean
        get() {
            return parentFragment is ExhibitionArtworksFragment
        }

    private fun startArtworkDetails(artwork: JArtworkDetailed?) {
        // Simple class name of the hosting activity, or null when detached; it is sent as the
        // origin of the detail screen.
        val origin = activity?.javaClass?.simpleName

        if (artwork == null) {
            return
        }

        contextOf()?.let {
            // 0 stands in for the event id when the configuration carries none.
            val eventId: Long = catalogConfiguration.eventId ?: 0
            val intent = CatalogDetailsOnlineIntent(it, ArtBaselType.ARTWORK, artwork.id, presenter.showId, eventId, origin)
            // The whole artwork is wrapped with Parceler and travels with its id in the intent.
            intent.putItem(Parcels.wrap(artwork))
            startActivity(intent)
        }
    }

    private fun setupSwipeCallbacks() {
        // Without a context no pin callback is set, so pin toggles then reach no parent.
        if (null == contextOf()) {
            return
        }
        pinMenuDialog?.setCallback(object : PinDialogCallback {

            override fun onPinEnabled() {
                val parent = parentFragment
                // Enabling is forwarded to any parent that implements FilterCallback.
                if (parent is FilterCallback) {
                    parent.onFilterToggled(true)
                }
            }

            override fun onPinDisabled() {
                val parent = parentFragment
                // Disabling is forwarded only when the parent is an ExhibitionArtworksFragment.
                if (parent is ExhibitionArtworksFragment) {
                    parent.onFilterToggled(false)
                }
            }
        })
    }

    /**
     * Built from the share URL of the artwork at the pin menu's selected position, or of position
     * 0 when there is no dialog or no selection.
     */
    override val shareText: String
        get() = "https://www.fairguide.example" + ((binding.recyclerview.getAdapter() as ArtworkAdapter).getItem(pinMenuDialog?.selectedPosition?.toInt() ?: 0) as JArtworkDetailed?)?.shareUrl

    /**
     * Inside an exhibition the parent is told to show content without any check of the list's
     * size; otherwise the base class decides.
     */
    override fun showEmptyOrContent() {
        if (isInExhibitionFragment) {
            val parentFragment = parentFragment
            if (parentFragment is ExhibitionArtworksFragment) {
                parentFragment.showContent()
            }
        } else {
            super.showEmptyOrContent()
        }
    }

    override fun createAdapter(): ArtworkAdapter? {
        return ArtworkAdapter(clickListener)
    }

    override fun getItemPosition(itemId: Long): Long {
        val artworkAdapter = binding.recyclerview.getAdapter() as ArtworkAdapter
        val item = artworkAdapter.getItem(itemId.toInt()) as JArtworkDetailed?
        return item?.id ?: 0
    }

    override fun createRepository(): CatalogOnlineRepository<*, *> {
        return catalogComponent.getArtworkRepository()!!
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Two vertical spans; the staggered manager lets cells keep different heights.
        return StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    /**
     * Open so subclasses can supply other spacing; both sizes fall back to 0 without a context.
     */
    open fun createItemDecoration(): RecyclerView.ItemDecoration {
        val space = contextOf()?.getDimensionPixelSize(R.dimen.margin_8dp) ?: 0
        val spanCount = contextOf()?.getDimensionPixelSize(R.dimen.margin_16dp) ?: 0
        return GridSpacingDecoration(space, spanCount)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackArtworkListScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addPagedScrollListener()
        setupSwipeCallbacks()
        // The cast expects the list to already hold the ArtworkAdapter from createAdapter.
        pinMenuDialog?.attachTo(binding.recyclerview, binding.recyclerview.getAdapter() as ArtworkAdapter)
        binding.recyclerview.addItemDecoration(createItemDecoration())
        if (isInExhibitionFragment) {
            // Refresh is off inside an exhibition, where the list is embedded in the parent's
            // layout.
            binding.refreshLayout.setEnabled(false)
            val exhibition = parentFragment as ExhibitionArtworksFragment
            // reports the full content height to the parent once the list is taller than its view
            binding.recyclerview.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The scroll range is the height of all laid-out content, which can exceed the
                    // view's own height.
                    val contentHeight = binding.recyclerview.computeVerticalScrollRange()
                    // While content still fits, the listener stays and checks again on the next
                    // layout; once it is taller, say a 3000 px range in a 1200 px view, it reports
                    // 3000 and removes itself so this happens once.
                    if (contentHeight > binding.recyclerview.getHeight()) {
                        exhibition.setContentHeight(contentHeight)
                        binding.recyclerview.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    companion object {

        fun newInstance(event: JEvent): ArtworkListFragment {
            val fragment = ArtworkListFragment()
            val configuration = CatalogConfiguration(eventId = event.id)

            // Mode 0 with a configuration holding only the event id.
            return CatalogFragment.FACTORY.initFragment(fragment, 0, configuration) as ArtworkListFragment
        }
    }

}
