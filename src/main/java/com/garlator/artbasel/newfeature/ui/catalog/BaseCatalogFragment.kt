/*
 * Base fragment for catalog lists with pull-to-refresh. onCreateView inflates a layout that holds
 * a list, a swipe-refresh layout and an empty-state container, binds them and builds the
 * empty-state label. onViewCreated then asks the subclass for its adapter and connects the refresh
 * gesture to reloadData. Subclasses drive the screen through the protected helpers, and most of
 * them also stop the refresh spinner. The adapter stays null until onViewCreated, so adapter calls
 * made earlier do nothing.
 */
package com.garlator.artbasel.newfeature.ui.catalog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.garlator.artbasel.adapters.CatalogAdapter
import app.fragments.BaseFragment
import app.catalog.viewmodel.CatalogViewModel
import com.garlator.artbasel.util.ViewUtil
import com.garlator.artbasel.view.widget.NetworkErrorView
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseCatalogFragment<C> : BaseFragment() {

    /**
     * Resolved through Koin on first use, which happens in createEmptyView.
     */
    private val viewModel: CatalogViewModel by viewModel()

    /**
     * Set in onViewCreated. Subclasses can read it but cannot replace it.
     */
    var adapter: CatalogAdapter<C>? = null
        private set
    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.fragment_layout)
    lateinit var mFragmentLayout: FrameLayout

    @BindView(R.id.empty_view_layout)
    lateinit var mEmptyViewLayout: FrameLayout

    private lateinit var mEmptyView: TextView

    /**
     * This must run after ButterKnife.bind, because it adds the view into the bound
     * mEmptyViewLayout. The empty state starts hidden.
     */
    private fun createEmptyView() {
        mEmptyView = ViewUtil.createStyledTextView(context, R.style.ArtBaselTextStyle).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        mEmptyView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        mEmptyViewLayout.addView(mEmptyView)

        mEmptyViewLayout.visibility = View.GONE

        // The text comes from the view model's labels, looked up by key.
        mEmptyView.text = viewModel.labels().getLabel("noMatchingResultLabel")
    }

    /**
     * The empty layout and the list are always shown opposite to each other.
     */
    protected fun showEmptyState(visible: Boolean) {
        setRefreshing(false)
        mEmptyViewLayout.visibility = if (visible) View.VISIBLE else View.GONE
        mRecyclerView.visibility = if (visible) View.GONE else View.VISIBLE
    }

    protected fun showItems(items: List<C>) {
        setRefreshing(false)
        adapter?.setItems(items)
    }

    protected fun clearItems() {
        adapter?.clearItems()
    }

    protected fun setFooterVisible(visible: Boolean) {
        adapter?.setFooterVisible(visible)
    }

    /**
     * Clears the adapter and shows the empty message in place of the list.
     */
    protected fun resetContent() {
        setRefreshing(false)
        clearItems()
        showEmptyState(true)
    }

    /**
     * Each call adds one more error view on top of the content. Tapping retry removes that view
     * and then runs the given refresh.
     */
    protected fun showNetworkError(invokeRefresh: () -> Unit) {
        setRefreshing(false)

        val errorView = NetworkErrorView(context).apply {
            setRetryClickListener(View.OnClickListener {
                // Here "this" is the error view itself, because the code runs inside apply.
                fragmentLayout.removeView(this)
                invokeRefresh()
            })
        }
        mFragmentLayout.addView(errorView)
    }

    abstract fun createAdapter(): CatalogAdapter<C>

    abstract fun reloadData()

    protected fun setRefreshing(refreshing: Boolean) {
        mSwipeRefreshLayout.isRefreshing = refreshing
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_recyclerview_with_swiperefresh, container, false)
        // Binding has to come before createEmptyView, which uses the bound fields.
        ButterKnife.bind(this, rootView)
        createEmptyView()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created here, after the view exists. This gives createAdapter a bound
        // view to work with.
        adapter = createAdapter()
        mRecyclerView.adapter = adapter

        // A pull calls reloadData. The spinner is stopped later by showItems, showEmptyState,
        // resetContent or showNetworkError.
        mSwipeRefreshLayout.setOnRefreshListener { reloadData() }
    }

    /**
     * These three getters give read-only access to the bound views.
     */
    val fragmentLayout: FrameLayout
        get() = mFragmentLayout

    val recyclerView: RecyclerView
        get() = mRecyclerView

    val swipeRefreshLayout: SwipeRefreshLayout
        get() = mSwipeRefreshLayout
}
