/*
 * An abstract fragment that shows a tab strip over a pager, with subclasses supplying the pager's
 * content through createPagerAdapter. On view creation it inflates a fixed layout, binds its views
 * with ButterKnife, turns off pull-to-refresh and links the adapter to the tabs. The views must be
 * bound before any pager setup runs. An empty-state view can be attached afterwards and switched
 * on or off, and the binding is released when the view is destroyed.
 */
package com.garlator.artbasel.feature.jalvovo.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.garlator.artbasel.ViewIds
import com.garlator.artbasel.extensions.FragmentArgs
import mvp.MvpFragment
import com.garlator.artbasel.view.NewEmptyStateView
import com.garlator.artbasel.view.widget.SelfHideTabLayout
import com.mch.artbasel.R

abstract class TabPagerFragment : MvpFragment() {

    @BindView(R.id.swipeToRefresh)
    @JvmField
    var swipeToRefresh: SwipeRefreshLayout? = null

    @BindView(R.id.tab_root)
    @JvmField
    var tabRoot: LinearLayout? = null

    /**
     * Both lateinit views exist only after binding in onViewCreated, and reading them earlier
     * throws.
     */
    @BindView(R.id.tabsview)
    lateinit var tabsview: SelfHideTabLayout

    @BindView(R.id.viewpager)
    lateinit var viewpager: ViewPager

    /**
     * Stays null until addEmptyStateView succeeds, and setEmptyStateEnabled does nothing while it
     * is null.
     */
    private var emptyStateView: NewEmptyStateView? = null

    private var unbinder: Unbinder? = null

    /**
     * Does nothing without a context, and requireView throws if the view does not exist yet. The
     * new view starts disabled, and a second call adds another view while the field keeps only the
     * newest.
     */
    fun addEmptyStateView() {
        FragmentArgs.contextOrNull(this)?.let { context ->
            emptyStateView = NewEmptyStateView.NewEmptyStateViewBuilder(context).applyDefaults().setGravity(Gravity.CENTER).build()
            emptyStateView?.setEnable(false)
            val frameLayout = requireView().findViewById<FrameLayout>(ViewIds.emptyStateContainer)
            frameLayout.addView(emptyStateView)
        }
    }

    abstract fun createPagerAdapter(): PagerAdapter

    open fun setupViewPager() {
        // Called once for each view creation, so each new view gets a fresh adapter.
        viewpager.adapter = createPagerAdapter()
        tabsview.setupWithViewPager(viewpager)
    }

    open fun setEmptyStateEnabled(enable: Boolean) {
        if (enable) {
            emptyStateView?.setEnable(true)
        } else {
            emptyStateView?.setEnable(false)
        }
    }

    override fun onDestroyView() {
        // Unbinds before super so bound references are dropped together with the view.
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tab_viewpager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must precede setupViewPager, which reads the lateinit views filled in here.
        unbinder = ButterKnife.bind(this, view)
        swipeToRefresh?.setEnabled(false)
        setupViewPager()
    }

}
