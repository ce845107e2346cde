/*
 * Loads one artist's details and then pages through that artist's artworks, passing both to an
 * ArtistView obtained by casting the inherited model. reload asks artistRepository for details by
 * elementId. showArtist caches the result, fills the view and starts the artwork loader with
 * refreshIfIdle. The PagedListLoader built in init calls back into the anonymous callback to build
 * each page request, read items and hasMore from the returned Page, and report loading, empty and
 * error states. onBind shows the cached artist and resumes loading, or calls reload when nothing
 * is cached yet.
 */
package app.artist

import app.ext.getLastOrNull
import app.paging.PagedListLoader
import app.ui.common.BaseDetailFragment
import app.widgets.AndroidUtils
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.ArtworkPageWrapMapper
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtistRepository
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtworkRepository
import com.garlator.artbasel.model.Page
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtistDetailed
import io.reactivex.Single

class ArtistDetailPresenter : BaseDetailFragment() {
    /**
     * A null model gives a null view, and the ?.let blocks below then do nothing; a model of
     * another type makes the cast throw.
     */
    private val view: ArtistView?
        get() = model as ArtistView?

    @JvmField
    var artworkRepository: ArtworkRepository? = null

    @JvmField
    var artistRepository: ArtistRepository? = null

    /**
     * Created in init, so the loader already exists when onBind and retry run.
     */
    private var paginator: PagedListLoader? = null

    /**
     * Set only by showArtist, which lets a later onBind redraw the artist without fetching it
     * again.
     */
    private var artist: JArtistDetailed? = null

    init {
        initPaginator()
    }

    private fun initPaginator() {
        paginator = PagedListLoader(
            object : PagedListLoader.ListLoaderCallback {
                override fun setRefreshing(refreshing: Boolean) {}

                override fun showItems(
                    allElements: List<Any>,
                    isRefreshing: Boolean
                ) {
                    view?.let {
                        it.setLoading(false)
                        it.setRefreshing(false)
                        // showArtworks only receives a non-empty list, while setEmptyState gets
                        // the flag either way, so an empty result switches the view to its empty
                        // state.
                        val empty = allElements.isEmpty()
                        if (!empty) {
                            it.showArtworks(allElements)
                        }
                        it.setEmptyState(empty)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.let {
                        it.setLoading(false)
                        it.showError(e)
                    }
                }

                override fun setLoadingMore(loadingMore: Boolean) {
                    view!!.setLoadingMore(loadingMore)
                }


                override fun createFirstPageRequest(offset: Int): Single<Any> = Single.never()

                override fun createNextPageRequest(offset: Int): Single<Any> {
                    // Offset 0 is the first page, so the repository's page token is cleared before
                    // that request is built.
                    if (offset == 0) {
                        artworkRepository!!.pageToken = null
                    }

                    // The show id read from the view is sent as the slug, alongside elementId,
                    // with pages of 20.
                    val slug = view!!.getShowId()

                    // The mapper is given the last item the loader already holds, or null when it
                    // holds none, so each new page is mapped against the item that comes before
                    // it.
                    return Single.fromObservable(
                        artworkRepository
                            ?.getArtistArtworks(elementId, slug, offset, 20)
                    )
                        .map(ArtworkPageWrapMapper(paginator?.items.getLastOrNull() as CatalogItemInfo?)) as Single<Any>
                }


                // Both parseItems and hasNext cast the response to Page, which is the type the
                // mapped request emits.
                override fun parseItems(response: Any): List<Any>? = (response as Page<*>).items as List<Any>

                override fun hasNext(response: Any) = (response as Page<*>).hasMore

                override fun showError(e: Throwable) {
                    onError(e)
                }
            }
        )
            .apply { setFilterPredicate { CatalogItemInfo.countsForOffset()(it as CatalogItemInfo) } }
    }

    /**
     * Asks the loader to fetch more if it needs to, for example after a failed page.
     */
    fun retry() {
        paginator?.loadMoreIfNeeded()
    }

    override fun onStart() {
        super.onStart()
        // Drops every subscription the loader still holds each time the fragment starts.
        paginator?.disposeAll()
    }

    override fun onBind() {
        super.onBind()
        // With a cached artist, the loader is resumed straight away; otherwise reload fetches the
        // details, and showArtist then starts the artworks.
        if (artist != null) {
            view!!.showArtist(artist!!)
            paginator?.load()
        } else {
            reload()
        }
    }

    override val type: ArtBaselType?
        get() = ArtBaselType.ARTIST

    /**
     * Gives false when the repository or its user service is null.
     */
    override fun canToggleFavorite() = artworkRepository?.getUserService()?.isLoggedIn() ?: false

    override fun reload() {
        // Clears any earlier empty state before the new request starts.
        view!!.setEmptyState(false)

        addDisposable(
            artistRepository
                ?.getDetails(elementId)
                ?.subscribe(
                    { this.showArtist(it) },
                    { this.showError(it) }
                )
        )
    }

    private fun showArtist(artist: JArtistDetailed) {
        this.artist = artist

        view?.let {
            it.showArtist(artist)

            it.setLoading(false)

            // A blank share path hides the share item; otherwise the path is appended to the
            // site's base address and passed on as the share text.
            if (!AndroidUtils.instance.isBlank(artist.shareUrl)) {
                it.onShareTextReady("https://www.fairsite.example${artist.shareUrl}")
            } else {
                it.hideShareMenuItem()
            }

            // Starts the artwork paging once the details have arrived, unless the loader is
            // already busy.
            paginator?.refreshIfIdle()
        }
    }

    /**
     * Shared by the details request; stops both loading indicators before showing the error.
     */
    private fun showError(error: Throwable) {
        view!!.setLoading(false)
        view!!.setRefreshing(false)
        view!!.showError(error)
    }
}
