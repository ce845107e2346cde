/*
 * Drives an artwork detail screen. On bind it shows an artwork the view already holds, or loads
 * one by id through a single-item loader. It then pushes the artwork's booth space into a stream
 * read by a space-map verifier, whose callback shows that space or, failing that, the verifier's
 * sector. Every view call goes through `model` cast to ArtworkDetailsView and is skipped when that
 * is null. onUnbind destroys the verifier and cancels loader requests, and onBind builds a new
 * verifier.
 */
package artwork.details

import app.paging.SingleItemLoader
import app.ui.common.BaseDetailFragment
import app.widgets.AndroidUtils
import com.garlator.artbasel.feature.floormap.model.repository.FloorMapRepository
import com.garlator.artbasel.feature.onlinecatalog.model.ArtworkSpaceMapVerifier
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtworkRepository
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JSector
import com.garlator.artbasel.model.java.JSpace
import io.reactivex.subjects.PublishSubject

class ArtworkDetailsPresenter : BaseDetailFragment() {

  lateinit var mArtworkRepository: ArtworkRepository

  lateinit var mFloorMapRepository: FloorMapRepository

  // Arguments
  private var artworkId = 0L

  // State
  private var spaceMapVerifier: ArtworkSpaceMapVerifier? = null
  /**
   * Carries the booth space to the verifier. A PublishSubject keeps no value for later
   * subscribers, and once completed it ignores further onNext calls, so at most one space list
   * ever passes through it.
   */
  private val spacesSubject = PublishSubject.create<List<JSpace>>()
  private var artwork: JArtworkDetailed? = null
  /**
   * Built during construction, but the callback reads mArtworkRepository and artworkId only when a
   * request is created, so the lateinit repository and the id set in onBind are in place by then.
   */
  private val dataLoader = createDataLoader()

  override fun onUnbind() {
    super.onUnbind()
    spaceMapVerifier?.onDestroy()
    dataLoader.cancelAll()
  }

  override fun onBind() {
    super.onBind()
    val presenter = model as ArtworkDetailsView?
    if (presenter != null) {
      presenter.setLoading(true)
      artworkId = elementId
      artwork = presenter.getDisplayedArtwork()
    }
    // Created before showDetails can run, because the subject does not keep a pushed space for
    // anyone who subscribes later.
    spaceMapVerifier = ArtworkSpaceMapVerifier(
      spacesSubject.hide(),
      mFloorMapRepository.getMapSettings().toObservable(),
      { spaces -> showSpaces(
        this,
        spaces
      ) })
    val current = artwork
    // A view that already holds an artwork skips loading; otherwise the loader's result ends in
    // showDetails or showError.
    if (current != null) showDetails(current) else dataLoader.loadIfNeeded()
  }

  override val type: ArtBaselType
    get() = (model as ArtworkDetailsView?)?.artBaselType!!

  override fun canToggleFavorite() = mArtworkRepository.getUserService().isLoggedIn()

  override fun reload() {
    val current = artwork
    if (current != null) showDetails(current) else dataLoader.refreshIfIdle()
  }

  private fun createDataLoader(): SingleItemLoader<JArtworkDetailed?> = SingleItemLoader(object :
    SingleItemLoader.SingleItemCallback<JArtworkDetailed?> {
    // Left empty because the loading flag is set in onBind and cleared by showDetails and
    // showError.
    override fun setLoading(loading: Boolean) {
    }

    override fun createInitialRequest() =
      mArtworkRepository.getCachedArtworkDetails(artworkId)

    override fun createRefreshRequest() = mArtworkRepository.getArtworkDetails(artworkId)

    override fun parseItem(item: JArtworkDetailed?) = item!!

    override fun showItem(item: JArtworkDetailed?) {
      showDetails(
        item!!
      )
    }

    override fun onError(e: Throwable) {
      showError(e)
    }
  })

  private fun showError(e: Throwable) {
    val presenter = model as ArtworkDetailsView?
    if (presenter != null) {
      presenter.showError(e)
      presenter.setLoading(false)
    }
  }

  private fun showDetails(artwork: JArtworkDetailed) {
    val presenter = model as ArtworkDetailsView?
    if (presenter != null) {
      presenter.showArtwork(artwork)
      // A blank share URL hides the share item; otherwise the relative URL is prefixed with the
      // fixed site address and handed to the view.
      if (AndroidUtils.isBlank(artwork.shareUrl)) presenter.hideShareMenuItem() else presenter.onShareTextReady("https://www.fair.example" + artwork.shareUrl)
      presenter.setLoading(false)
      // Galleries and artists are sent only while the view reports no loaded content, not on every
      // reload.
      if (!presenter.isContentLoaded) {
        if (!artwork.galleries.isNullOrEmpty()) {
          presenter.showGalleries(
            artwork.galleries!!
          )
        }
        if (!artwork.artists.isNullOrEmpty()) {
          presenter.showArtists(
            artwork.artists!!
          )
        }
      }
      // Completing right after the single value ends the stream for the verifier; an artwork with
      // no space or no booth pushes nothing.
      if (hasBooth(artwork)) {
        spacesSubject.onNext(listOf(artwork.space!!))
        spacesSubject.onComplete()
      }
    }
  }

  private fun hasBooth(artwork: JArtworkDetailed): Boolean {
    return artwork.space?.hasBooth() == true
  }

  companion object {
    /**
     * Called by the verifier with the spaces it resolved; only the first space is shown.
     */
    private fun showSpaces(
      presenter: ArtworkDetailsPresenter,
      spaces: List<JSpace>
    ) {
      if (!spaces.isEmpty()) {
        val spacePresenter = presenter.model as ArtworkDetailsView?
        if (spacePresenter != null) spacePresenter.showSpace(spaces[0])
      } else {
        // No space resolved: fall back to the sector of the verifier
        val sector: JSector? = presenter.spaceMapVerifier?.sector
        if (sector != null) {
          val sectorPresenter = presenter.model as ArtworkDetailsView?
          if (sectorPresenter != null) sectorPresenter.showSector(
            sector
          )
        }
      }
    }
  }
}
