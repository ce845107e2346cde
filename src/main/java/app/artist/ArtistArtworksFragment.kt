/*
 * Shows one artist's artworks in a two-column staggered grid, with the presenter pushing the
 * artist header, artwork pages, loading and empty states into the fragment through the view
 * callbacks. The adapter is created in onViewCreated and is shared by click handling, page
 * changes, favorite refreshes and item-id lookups, which all do nothing while it is null. Tapping
 * a non-label item opens its detail screen. A page change records the position and toggles that
 * artwork's favorite, and a successful favorite result redraws the recorded row. The scroll
 * listener's load-more hook calls the presenter's retry.
 */
package app.artist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapters.CatalogHeaderAdapter
import analytics.AnalyticsTracker2
import app.binding.ArtistDetailsOnlineBinding
import clicklistener.ItemClickListener
import app.decoration.GridSpacingDecoration
import app.favorite.FavoriteViewModel
import app.labels2.LabelsViewModel
import app.resource.ResourceStatus
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogDetailsFragment
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtistDetailed
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import scroll.GridScrollListener

class ArtistArtworksFragment : CatalogDetailsFragment<ArtistView, ArtistDetailPresenter>(),
    ArtistView {

    /**
     * Assigned in onCreateView, so any view callback that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: ArtistDetailsOnlineBinding
    private var adapter: CatalogHeaderAdapter? = null
    /**
     * The last position whose item was non-null in onPageChanged; the favorite observer redraws
     * only this row, so only the most recent toggle's row is refreshed.
     */
    private var selectedPosition: Int = 0

    private val favoriteViewModel by viewModel<FavoriteViewModel>()
    private val viewModel by viewModel<LabelsViewModel>()

    override fun getMvpView(): ArtistView = this

    override fun createPresenter(): ArtistDetailPresenter {
        return ArtistDetailPresenter().apply {
            // The presenter's dependencies are injected through obtainViewModel() before the
            // presenter is returned.
            obtainViewModel().injectArtistDetail(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = ArtistDetailsOnlineBinding.inflate(inflater, container, false)
        // Hands this layout's progress view to the inherited progressBar property.
        progressBar = mBinding.progress
        return mBinding.root
    }

    override fun setEmptyState(empty: Boolean) {
        mBinding.emptyView.root.visibility = if (empty) View.VISIBLE else View.GONE
    }

    override fun setRefreshing(refreshing: Boolean) {
        // Refreshing and loading share one indicator.
        setLoading(refreshing)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackArtistDetailScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearShowId()
        favoriteViewModel.liveData.observe(viewLifecycleOwner) {
            // Any status other than SUCCESS leaves the grid untouched.
            if (it.status == ResourceStatus.SUCCESS) {
                adapter?.notifyItemChanged(selectedPosition)
            }
        }
        adapter = CatalogHeaderAdapter(object : ItemClickListener {
            override fun onClick(v: View) {
                // Gives RecyclerView.NO_POSITION (-1) when the view is not bound to an adapter
                // position.
                val pos = mBinding.artworks.getChildAdapterPosition(v)
                val item = adapter?.getItem(pos) as CatalogItemInfo?
                if (item != null && !item.isLabel()) {
                    // Label rows are skipped, so only artwork items open the detail screen with
                    // the wrapped artwork attached.
                    val artwork = Parcels.wrap(item.artwork)
                    startActivity(
                        CatalogDetailsOnlineIntent(
                            requireContext(),
                            ArtBaselType.ARTWORK,
                            item.artwork?.id ?: 0,
                            getShowId(),
                        ).apply { putItem(artwork) }
                    )
                }
            }

            override fun onPageChanged(pos: Int) {
                // Drops NO_POSITION (-1) and any other negative index before the adapter is
                // queried.
                if (pos < 0) return
                val item = adapter?.getItem(pos) as CatalogItemInfo?
                if (item != null) {
                    selectedPosition = pos
                    item.artwork?.apply {
                        favoriteViewModel.toggleFavorite(CatalogTarget.ArtworkTarget(id, null, false))
                    }
                }
            }
        })
        // With two vertical columns, items fall into whichever column is shorter rather than
        // strictly alternating.
        mBinding.artworks.adapter = adapter
        mBinding.artworks.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        mBinding.artworks.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimensionPixelOffset(R.dimen.margin_8dp),
                resources.getDimensionPixelOffset(R.dimen.margin_16dp),
            )
        )
        mBinding.artworks.addOnScrollListener(object :
            GridScrollListener(20) {
            // The presenter is null-checked because the listener can fire when no presenter
            // exists.
            override fun onLoadMore() {
                presenter?.retry()
            }
        })
        // The adapter was assigned just above, so the !! cannot fail here.
        pinMenuDialog?.attachTo(mBinding.artworks, adapter!!)
        mBinding.emptyView.apply {
            // The empty view reuses the connection-error texts, and its button reloads through the
            // presenter.
            titleText.text = viewModel.labelsRepository.getLabel("connectionErrorTitleLabel")
            messageText.text = viewModel.labelsRepository.getLabel("connectionErrorDescLabel")
            dialogButton.text = viewModel.labelsRepository.getLabel("tryAgainGenericLabel")
            dialogButton.setOnClickListener { onRetryClick(it) }
        }
    }

    private fun onRetryClick(view: View) {
        presenter?.reload()
    }

    override fun setLoadingMore(loadingMore: Boolean) {
        // The footer row stays visible while the next page is loading.
        adapter?.setFooterVisible(loadingMore)
    }

    override fun showArtist(artist: JArtistDetailed) {
        adapter?.updateArtist(artist)
    }

    override fun showArtworks(artworks: List<*>) {
        adapter?.setItems(artworks as MutableList<*>);
    }

    override fun resolveItemId(itemPos: Long): Long {
        // Maps a grid position to its artwork id, for example position 3 holding artwork 42 gives
        // 42; a missing item or an item without an artwork gives 0.
        return adapter?.getItem<Any>(itemPos.toInt()).let { item ->
            (item as CatalogItemInfo?)?.artwork?.id ?: 0
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_artist_details_online
}
