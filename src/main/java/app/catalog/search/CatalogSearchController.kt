/*
 * Connects a SearchView to an embedded gallery fragment so that typed text drives the gallery's
 * query. The Builder collects a show id, the SearchView and a Lifecycle through lambdas. build()
 * creates the controller, stores the lifecycle and prepares the gallery fragment for that show id.
 * attach() must run after build(): it registers the controller as a lifecycle observer, adds the
 * fragment and subscribes to text changes. detach() or ON_DESTROY removes the observer and cancels
 * the subscriptions.
 */
package app.catalog.search

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ext.addFragmentIfAbsent
import app.ext.fragmentManagerOf
import app.ext.removeFragmentByTag
import app.ext.setupSearchView
import app.widgets.AndroidUtils
import app.widgets.DisposableBag
import catalog.list.GalleryFragment
import catalog.list.GalleryFragmentBuilder
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.mch.artbasel.R
import io.reactivex.disposables.Disposable

internal class CatalogSearchController private constructor(
  private val searchView: SearchView
) : LifecycleObserver {
  /**
   * Holds the search subscription so that detach() and destroy() can cancel it together.
   */
  private val disposables = DisposableBag()

  private lateinit var lifecycle: Lifecycle
  private lateinit var galleryCatalog: GalleryFragment

  /**
   * build() reads searchView and owner directly, so calling it before setSearchView or setOwner
   * throws UninitializedPropertyAccessException.
   */
  class Builder private constructor() {
    private lateinit var showId: String
    private lateinit var searchView: SearchView
    private lateinit var owner: Lifecycle

    /**
     * Runs the lambda against the new builder, so the setters are called inside the braces.
     */
    constructor(init: Builder.() -> Unit) : this() {
      init()
    }

    fun setShowId(showId: CatalogSearchController.Builder.() -> String) = apply {
      this.showId = showId()
    }

    fun setSearchView(searchView: CatalogSearchController.Builder.() -> SearchView) = apply {
      this.searchView = searchView()
    }

    fun setOwner(owner: CatalogSearchController.Builder.() -> Lifecycle) = apply {
      this.owner = owner()
    }

    fun build(): CatalogSearchController {
      return CatalogSearchController(searchView).apply {
        lifecycle = owner
        galleryCatalog = GalleryFragmentBuilder {
          withMode { 1 }
          withQueryParams { CatalogConfiguration(showId) }
        }.build()
      }
    }
  }

  /**
   * Runs before build() assigns lifecycle, so this step touches only searchView; search starts
   * disabled until a caller enables it.
   */
  init {
    setSearchEnabled(false)
  }

  fun attach(host: FragmentActivity) {
    lifecycle.addObserver(this)

    // Uses the same tag that detach() removes the fragment by.
    fragmentManagerOf(host).addFragmentIfAbsent(
      containerViewId = R.id.map_search_container,
      tag = "tag-galleryCatalog",
      init = { galleryCatalog }
    )

    // setupSearchView returns a Disposable, which goes into the bag; its text changes are
    // debounced with a delay of 400 before reaching the gallery.
    addDisposable {
      searchView.setupSearchView(
        onTextSubmit = { AndroidUtils.hideKeyboardFromView(host, searchView) },
        onTextChange = { text -> galleryCatalog.onQueryChanged(text) },
        debounceDelay = 400L
      )
    }
  }

  fun detach(host: FragmentActivity) {
    lifecycle.removeObserver(this)
    fragmentManagerOf(host).removeFragmentByTag("tag-galleryCatalog")
    clearDisposables()
  }

  fun clearDisposables() {
    disposables.clear()
  }

  /**
   * The lambda runs immediately, and the Disposable it returns is stored at once.
   */
  fun addDisposable(disposable: () -> Disposable) {
    disposables.add(disposable())
  }

  /**
   * Lets the owner's destruction clean up even if detach() was never called.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun destroy() {
    lifecycle.removeObserver(this)
    clearDisposables()
  }

  fun setSearchEnabled(enabled: Boolean) {
    searchView.isEnabled = enabled
  }

  private companion object
}
