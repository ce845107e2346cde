/*
 * Shows a tab strip tied to a view pager inside an inflated binding and leaves the pager adapter
 * to subclasses through createPagerAdapter. onCreateView inflates the binding and sets the
 * inflated flag. onViewCreated then turns off swipe refresh and calls setupViewPager. An optional
 * empty-state view can be added to the empty container and switched on and off through
 * setEmptyStateError.
 */
package feature.jalvovo.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.binding.TabViewPagerBinding
import app.ext.contextOf
import app.fragments.BaseFragment as BaseFragment2
import com.garlator.artbasel.view.NewEmptyStateView

abstract class BaseTabFragment: BaseFragment2() {

    /**
     * Assigned only in onCreateView, so calling attachEmptyStateView or setupViewPager before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: TabViewPagerBinding
    private var emptyStateView: NewEmptyStateView? = null
    /**
     * Lets callers check through isInflated whether mBinding is safe to touch.
     */
    private var inflated = false

    fun isInflated() = inflated

    fun attachEmptyStateView() {
        // When no context is found, nothing is built, emptyStateView stays null and
        // setEmptyStateError does nothing.
        contextOf(this)?.let { context ->
            emptyStateView = NewEmptyStateView.Builder(context)
                .withDefaultTitle()
                .withGravity(Gravity.CENTER)
                .build()

            // Starts disabled, so only setEmptyStateError(true) turns it on.
            emptyStateView?.setEnable(false)
            mBinding.emptyView.addView(emptyStateView)
        }
    }

    open fun setEmptyStateError(isShowError: Boolean) {
        if (isShowError) {
            emptyStateView?.setEnable(true)
        } else {
            emptyStateView?.setEnable(false)
        }
    }

    open fun setupViewPager() {
        // setup view pager
        mBinding.viewpager.adapter = createPagerAdapter()
        // The adapter is set first so the tab layout can build its tabs from the adapter's pages.
        mBinding.tabsview.setupWithViewPager(mBinding.viewpager)
    }

    abstract fun createPagerAdapter(): PagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = TabViewPagerBinding.inflate(inflater, container, false)
        inflated = true
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // disable swipe refresh
        mBinding.swipeRootLayout.isEnabled = false

        // basic view to create and set adapter.
        setupViewPager()
    }
}
