/*
 * Shows event tabs under a collapsing toolbar whose header image follows the shown event. onCreate
 * measures the toolbar and status-bar heights, inflates the binding, adds EventTabsFragment only
 * on a fresh start, and dispatches a viewed action when the intent has a source. onPostCreate sets
 * the title, creates the toolbar delegate and shows a placeholder. It then subscribes to Updated
 * events on the shared bus and swaps in the event image on the main thread. Subscriptions are held
 * in a bag that onDestroy clears before it resets the bus provider.
 */
package com.garlator.artbasel.feature.event.details

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import analytics.AnalyticsTracker2
import app.analytics.EventDetailsViewed
import com.garlator.artbasel.feature.collapsingfeaturedcontent.CollapsingToolbarDelegate
import app.events.MapEvent as Event
import app.events.EventBusProvider
import app.events.EventRelay
import com.garlator.artbasel.intents.EventDetailsIntent
import com.mch.artbasel.R
import app.binding.CollapsingToolbarActivityBinding
import app.exhibition.EventTabsFragment
import app.ext.addFragmentIfAbsent
import app.ext.fragmentManagerOf
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.base.ui.BaseActivity
import app.widgets.DisposableBag

class ExhibitionDetailsActivity : BaseActivity() {

    private lateinit var collapsingToolbarDelegate: CollapsingToolbarDelegate
    /**
     * Pixel height of the theme's actionBarSize; loadHeaderImage uses it negated as the image top
     * and, together with statusBarHeight, as the bottom.
     */
    private var toolbarOffset: Int = 0
    private var statusBarHeight: Int = 0
    private lateinit var mBinding: CollapsingToolbarActivityBinding
    private val disposables: DisposableBag = DisposableBag()
    private val eventBus: EventRelay = EventBusProvider.getEventBus()

    override fun shouldUseToolbar(): Boolean = true

    fun clearDisposables() {
        disposables.clear()
    }

    fun addDisposable(disposable: () -> Disposable) {
        disposables.add(disposable())
    }

    /**
     * This reads the lateinit binding, so it throws if called before onCreate inflates mBinding.
     */
    override fun getContentView(): View = mBinding.content

    override fun dismissSnackbar() {
        super.dismissSnackbar()
        eventBus.post(Event.ConnectionUpdated(true))
    }

    override fun showSnackbar() {
        super.showSnackbar()
        eventBus.post(Event.ConnectionUpdated(false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Calculate the height of the Toolbar (taken from the intrinsic theme's "actionBarSize" attribute)
        val tv = TypedValue()
        // These measurements need only the theme and resources, so they are taken before
        // super.onCreate runs.
        theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
        toolbarOffset = TypedValue.complexToDimensionPixelSize(
                tv.data, resources.displayMetrics)
        statusBarHeight = resources.getDimensionPixelSize(R.dimen.status_bar_height)

        super.onCreate(savedInstanceState)
        mBinding = CollapsingToolbarActivityBinding.inflate(layoutInflater)

        setContentView(mBinding.root)
        // On recreation the fragment manager restores the tabs fragment itself, and
        // addFragmentIfAbsent also skips adding when the tag is already present.
        if (savedInstanceState == null) {
            fragmentManagerOf(this).addFragmentIfAbsent(
                    containerViewId = R.id.content,
                    tag = "tag-content",
                    init = { EventTabsFragment() }
            )
        }
        val intent = EventDetailsIntent(intent)
        intent.source?.let {
            val event = intent.event
            // true marks this screen's view, unlike EventDetailsActivity, which passes false.
            store.dispatch(EventDetailsViewed(event?.id ?: intent.id, true, it))
        }
    }

    override fun onDestroy() {
        clearDisposables()
        EventBusProvider.reset()
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val event = EventDetailsIntent(intent).event
        title = event?.title
        // The delegate is created here, so loadHeaderImage, which uses the lateinit field, must
        // not run before onPostCreate.
        collapsingToolbarDelegate = CollapsingToolbarDelegate(this, toolbarHelper)
        loadHeaderImage(null)
        addDisposable {
            eventBus.getSubject()
                    .filter { it is Event.Updated }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { loadHeaderImage((it as Event.Updated).event.eventImage) }
        }
    }

    private fun loadHeaderImage(url: String?) {
        // Example: an actionBarSize of 168 px and a status bar of 72 px give top = -168 and bottom
        // = 240.
        val top = -toolbarOffset
        val bottom = toolbarOffset + statusBarHeight
        // A null or blank URL shows the placeholder without expanding the toolbar; in the other
        // branch the URL is known to be non-blank, so url!! cannot throw.
        if (url.isNullOrBlank()) {
            toolbarHelper?.apply {
                showImageResource(
                        R.drawable.placeholder_images,
                        top,
                        bottom,
                        true,
                        R.drawable.placeholder_images)
            }
        } else {
            toolbarHelper?.apply {
                showImageUrl(
                        url!!,
                        top,
                        bottom,
                        true,
                        R.drawable.placeholder_images)
            }
            collapsingToolbarDelegate.setExpanded(true)
        }
        // The content offset is applied in both branches, after whichever image was requested.
        collapsingToolbarDelegate.applyContentOffset()
    }
}
