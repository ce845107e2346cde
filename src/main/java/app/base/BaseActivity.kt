package app.base

import analytics.AnalyticsTracker2 as AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.ext.isNetworkConnected
import app.widgets.SnackbarFactory
import app.widgets.TypefaceCache
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.view.widget.ConnectionSnackbar
import com.mch.artbasel.R
import connectivity.ActivityProvider
import io.reactivex.disposables.Disposable
import app.widgets.DisposableBag
import io.github.inflationx.viewpump.ViewPumpContextWrapper as FontContextWrapper
import io.github.inflationx.calligraphy3.CalligraphyUtils
import java.util.LinkedList
import presenter.ActivityStore
import presenter.PresenterStore
import tracking.AnalyticsItem
import ui.ConnectionAware

abstract class BaseActivity : AppCompatActivity(),
    ActivityProvider,
    ConnectionAware,
    AnalyticsTracker.TrackableScreen {
    /**
     * Created in onCreate and cleared in onDestroy. addDisposable throws if called outside that
     * window.
     */
    private var compositeDisposable: DisposableBag? =
        null
    private var snackbar: ConnectionSnackbar? = null

    /**
     * A list of operations deferred until after the activity is done creating itself.
     */
    private var pendingTasks: LinkedList<Runnable>? =
        null

    /**
     * The lifecycle registry used to track stopping and destruction.
     */
    private var lifecycleRegistry: LifecycleRegistry? =
        null

    /**
     * The presenter store of this activity.
     */
    val store: PresenterStore = ActivityStore()

    /**
     * Sends an analytics item of this screen to the tracker.
     */
    protected fun PresenterStore.dispatch(item: AnalyticsItem) = AnalyticsTracker.track(item)

    protected abstract fun getSnackbarAnchorView(): View?

    /**
     * Enqueues an operation to be run AFTER the activity has completely spun
     * itself up.
     */
    protected fun queueTask(task: Runnable) {
        // Tasks run only when onPostCreate drains the queue. Each one is posted to the main
        // looper, so it runs after creation has finished.
        if (pendingTasks == null) pendingTasks =
            LinkedList()
        pendingTasks!!.add(task)
    }

    /**
     * Adds a disposable to the collection to be disposed of when the screen is destroyed.
     */
    fun addDisposable(disposable: Disposable?) {
        // Both the bag and the disposable must be non-null here, or the `!!` throws.
        compositeDisposable!!.add(disposable!!)
    }

    /**
     * Dismisses any existing snackbar on the screen.
     */
    @Synchronized
    override fun dismissSnackbar() {
        if (snackbar != null) {
            snackbar!!.dismiss()
            snackbar = null
        }
    }

    /**
     * Tells whether a custom menu was inflated; always false here.
     */
    protected fun inflateCustomMenu(
        menu: Menu,
        inflater: MenuInflater,
        lifecycle: Lifecycle
    ): Boolean {
        return false
    }

    /**
     * This method is called when the keyboard has been hidden from the user.
     */
    open fun onKeyboardHidden() {}

    /**
     * This method is called when the keyboard has been shown to the user.
     */
    open fun onKeyboardShown() {}

    /**
     * Shows a snackbar informing the user that the device is not connected to a network.
     */
    @Synchronized
    override fun showSnackbar() {
        // Without an anchor nothing happens. Any old snackbar is always dismissed first, so at
        // most one is shown, and a new one appears only while offline.
        val anchor: View? = getSnackbarAnchorView()
        if (anchor != null) {
            dismissSnackbar()
            val networkConnected: Boolean = isNetworkConnected(this)
            if (!networkConnected) {
                snackbar = SnackbarFactory.create(anchor)
                if (snackbar != null) {
                    snackbar!!.show()
                }
            }
        }
    }

    /**
     * Starts the on boarding activity.
     */
    protected fun startOnBoarding() {
        val i: Intent = OnBoardingIntent(this)
        // Results from onboarding come back to onActivityResult with request code 103.
        startActivityForResult(i, 103)
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun getActivity2(): Activity = this

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets the font wrapper take part in view inflation for the
        // whole activity.
        super.attachBaseContext(FontContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry =
            LifecycleRegistry(this)
        if (compositeDisposable == null) compositeDisposable =
            DisposableBag()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        addKeyboardListener()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return if (inflateCustomMenu(
                menu, menuInflater,
                lifecycleRegistry!!
            )
        ) {
            val registry: LifecycleRegistry =
                lifecycleRegistry!!
            registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            true
        } else {
            super.onCreateOptionsMenu(menu)
        }
    }

    override fun onDestroy() {
        lifecycleRegistry!!.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // Disposing before super.onDestroy stops subscriptions while the views still exist. The
        // bag is then nulled, so later addDisposable calls throw.
        compositeDisposable!!.dispose()
        compositeDisposable = null
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val looper = Looper.myLooper()
        val handler = Handler(looper!!)
        // Tasks are polled from the head, so they run in the order they were queued.
        while (pendingTasks != null && !pendingTasks!!.isEmpty()) {
            val runnable = pendingTasks!!.poll()
            if (runnable != null) {
                handler.post(runnable)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry!!.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun setTitle(title: CharSequence?) {
        // A null title is ignored, and the current title stays.
        if (title != null) {
            val typeface =
                TypefaceCache.getRegularTypeface(resources)
            val spannedTitle =
                CalligraphyUtils.applyTypefaceSpan(title, typeface)
            super.setTitle(spannedTitle)
        }
    }

    private fun addKeyboardListener() {
        val content = window.decorView
        content.viewTreeObserver
            .addOnGlobalLayoutListener(
                KeyboardLayoutListener(content, 150, this)
            )
    }

    /**
     * A listener that notifies the base activity when the keyboard is shown or hidden,
     * judged by changes of the visible display frame height.
     */
    class KeyboardLayoutListener(
        private val current: View,
        private val distanceThreshold: Int,
        private val activity: BaseActivity
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * A single Rect is reused on every layout pass instead of allocating a new one each time.
         */
        private val currentVisibleDisplayFramePool = Rect()
        private var lastKnownHeight = 0
        override fun onGlobalLayout() {
            current.getWindowVisibleDisplayFrame(currentVisibleDisplayFramePool)
            val currentHeight = currentVisibleDisplayFramePool.height()
            // The first layout pass only records a baseline height. For example, a drop from 1800
            // to 1000 exceeds 150, so it counts as shown; a change of 100 fires nothing.
            if (lastKnownHeight != 0) {
                if (lastKnownHeight > currentHeight + distanceThreshold) {
                    activity.onKeyboardShown()
                } else if (lastKnownHeight + distanceThreshold < currentHeight) {
                    activity.onKeyboardHidden()
                }
            }

            lastKnownHeight = currentHeight
        }

    }
}
