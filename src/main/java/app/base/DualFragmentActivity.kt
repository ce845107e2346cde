/*
 * Hosts two fragments in one container and flips between them, keeping one hidden while the other
 * shows. onCreate sets the layout and fills both fragment fields through the abstract factories. A
 * subclass must then call initFragments to put both fragments into the container; only after that
 * do showFirstFragment and showSecondFragment have anything to swap. Each switch notifies the
 * optional FragmentSwitchListener. The list-state callbacks from ActivityCallbacks all route to
 * setMapToggleEnabled.
 */
package app.base

import android.os.Bundle
import android.view.View
import app.callbacks.ActivityCallbacks
import app.ext.findFragmentByClass
import app.fragments.BaseFragment
import app.fragments.BaseFragment as BaseFragment2
import app.widgets.TypefaceCache
import com.garlator.artbasel.newfeature.ui.location.LocationActivity
import com.mch.artbasel.R
import io.github.inflationx.calligraphy3.CalligraphyUtils

abstract class DualFragmentActivity : LocationActivity(), ActivityCallbacks {

    /**
     * Set through setListener. While it is null, fragment switches happen without notification.
     */
    private var listener: FragmentSwitchListener? = null

    /**
     * Only stored and read through setFlag and isFlagSet; nothing in this class branches on it.
     */
    private var flag = false

    /**
     * Both field types name the same class, app.fragments.BaseFragment, imported under two names.
     */
    private var firstFragment: BaseFragment2? = null
    private var secondFragment: BaseFragment? = null

    interface FragmentSwitchListener {
        fun onFirstFragmentShown(fragment: BaseFragment2?)
        fun onSecondFragmentShown(fragment: BaseFragment?)

    }

    abstract fun getTitleText(): String
    abstract fun getLayoutView(): View
    abstract fun getFragmentContainer(): View
    abstract fun createFirstFragment(): BaseFragment2
    abstract fun createSecondFragment(): BaseFragment

    /**
     * Инициализация лейаута и фрагментов
     */
    protected fun initFragments() {
        val typeface = TypefaceCache.getRegularTypeface(resources)
        // The title text is wrapped in a span that carries the regular typeface from
        // TypefaceCache.
        supportActionBar?.title = CalligraphyUtils.applyTypefaceSpan(getTitleText(), typeface)
        val firstFragment = firstFragment
        val secondFragment = secondFragment
        // No transaction is made unless both fields are set; a subclass that cleared one with a
        // setter gets an empty container.
        if (firstFragment != null && secondFragment != null) {
            // replace clears whatever the container held before adding the first fragment. The
            // second is then added and hidden, so the first is visible. commitAllowingStateLoss
            // lets this run even after state is saved, but such a commit may be lost on restore.
            supportFragmentManager.beginTransaction()
                .replace(getFragmentContainer().id, firstFragment, firstFragment.javaClass.simpleName)
                .add(getFragmentContainer().id, secondFragment, secondFragment.javaClass.simpleName)
                .hide(secondFragment)
                .commitAllowingStateLoss()
        }
    }

    open fun showFirstFragment() {
        val firstFragment = firstFragment
        val secondFragment = secondFragment
        if (secondFragment != null && firstFragment != null) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.flip_in, R.anim.flip_out)
                .hide(secondFragment)
                .show(firstFragment)
                .commitAllowingStateLoss()
        }
        // The listener fires even when the transaction was skipped, and then it may receive null.
        listener?.onFirstFragmentShown(firstFragment)
    }

    override fun showSecondFragment() {
        val firstFragment = firstFragment
        val secondFragment = secondFragment
        if (firstFragment != null && secondFragment != null) {
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.flip_in, R.anim.flip_out)
                .hide(firstFragment)
                .show(secondFragment)
                .commitAllowingStateLoss()
        }
        listener?.onSecondFragmentShown(secondFragment)
    }

    /** The list's empty state as the host shows it: the map toggle only while the list has items. */
    override fun updateEmptyState(hasItems: Boolean) = setMapToggleEnabled(hasItems)

    /** The list's actions and filter as the host offers them: its toolbar's one action, the map toggle. */
    override fun setActionsVisible(isVisible: Boolean) = setMapToggleEnabled(isVisible)

    override fun setFilterVisible(isVisible: Boolean) = setMapToggleEnabled(isVisible)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutView())
        // The lookup is keyed by the field's current class. On a fresh activity the field is still
        // null, so null is passed.
        firstFragment = findFragmentByClass(firstFragment?.javaClass) as BaseFragment?
        secondFragment = findFragmentByClass(secondFragment?.javaClass) as BaseFragment?
        ensureFragments()
        if (firstFragment == null) {
            firstFragment = createFirstFragment()
        }
        if (secondFragment == null) {
            secondFragment = createSecondFragment()
        }
    }

    protected fun getFirstFragment(): BaseFragment2? = firstFragment

    protected fun getSecondFragment(): BaseFragment? = secondFragment

    protected fun isFlagSet(): Boolean = flag

    /**
     * Calls each factory only for a field that is null, so an existing fragment is never replaced.
     */
    protected fun ensureFragments() {
        if (firstFragment == null) {
            firstFragment = createFirstFragment()
        }
        if (secondFragment == null) {
            secondFragment = createSecondFragment()
        }
    }

    protected fun setFirstFragment(fragment: BaseFragment2?) {
        firstFragment = fragment
    }

    protected fun setSecondFragment(fragment: BaseFragment?) {
        secondFragment = fragment
    }

    protected fun setFlag(flag: Boolean) {
        this.flag = flag
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setListener(listener: FragmentSwitchListener) {
        this.listener = listener
    }
}
