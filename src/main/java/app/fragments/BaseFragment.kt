/*
 * Gives screens a common base with optional inflation by layout id and a separate lifecycle for
 * options-menu contents. It also offers login and logout hooks and helpers for onboarding and an
 * account-deleted snackbar. The menu lifecycle is created in onCreate and moved to STARTED each
 * time the options menu is built. It moves to STOPPED and DESTROYED with the fragment, so
 * observers registered in setupMenu follow the menu rather than the view. Label text comes from a
 * lazily created LabelsViewModel.
 */
package app.fragments

import analytics.AnalyticsTracker2.TrackableScreen
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.collections.SnackbarData
import com.garlator.artbasel.intents.OnBoardingIntent
import app.ext.contextOf
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.scope.ViewModelStoreHolder
import app.di.viewmodel.getViewModel

open class BaseFragment : Fragment(), LifecycleCallbacks, TrackableScreen {

    /**
     * Created in onCreate; onCreateOptionsMenu, onStop and onDestroy all use it, so none of them
     * may run before onCreate.
     */
    private lateinit var menuLifecycle: LifecycleRegistry


    /**
     * Built on first access only. NONE skips synchronization, and the only caller,
     * showAccountDeletedToast, is a UI call.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LabelsViewModel>(clazz = LabelsViewModel::class,
        owner = { ViewModelStoreHolder.create(this, this) })
    }

    override fun onDestroyCleanup() {
        super<LifecycleCallbacks>.onDestroyCleanup()
    }

    /** Hook for a login that happens while this page is shown; a page with gated content overrides it. */
    open fun onUserLoggedIn() {}

    /** Hook for a logout that happens while this page is shown. */
    open fun onUserLoggedOut() {}

    /**
     * Zero means no layout, and onCreateView then defers to Fragment's default instead of
     * inflating.
     */
    @LayoutRes
    protected open fun getLayoutId(): Int = 0

    override fun onLoad() {

    }

    override fun onReady() {

    }

    override fun getActivity2(): FragmentActivity? {
        return activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuLifecycle = LifecycleRegistry(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        setupMenu(menu, inflater, menuLifecycle)
        // ON_START is sent after setupMenu, so observers added there reach STARTED at once; each
        // rebuild of the menu repeats this.
        menuLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    protected open fun setupMenu(menu: Menu, inflater: MenuInflater, lifecycle: Lifecycle) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (getLayoutId() == 0) {
            super.onCreateView(inflater, container, savedInstanceState)
        } else {
            inflater.inflate(getLayoutId(), container, false)
        }
    }

    override fun onDestroy() {
        // The menu registry is destroyed first. Any exception is logged and swallowed, and the
        // finally block still runs the framework onDestroy and then onDestroyCleanup.
        try {
            menuLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        } catch (exception: Exception) {
            exception.printStackTrace()
            Log.e("BaseFragment", Unit.toString())
        } finally {
            super.onDestroy()
            onDestroyCleanup()
        }
    }

    override fun onStop() {
        super.onStop()
        // Moves menu observers back to CREATED; the next onCreateOptionsMenu starts them again.
        menuLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    fun startOnBoarding() {
        // Request code 103 identifies this launch when its result arrives in onActivityResult.
        startActivityForResult(OnBoardingIntent(context), 103)
    }

    fun showAccountDeletedToast() {
        // Looks up the label text and passes it to a snackbar builder with the success icon.
        // Nothing is built when contextOf gives null.
        viewModel.labelsRepository.getLabel(LabelScreen.APP_ACCOUNT, "accountDeletedLabel").let {
            contextOf(this)?.let { context -> SnackbarData.SnackbarBuilder(context, true).withSubtitle(it).withSuccessIcon().build() }
        }
    }
}
