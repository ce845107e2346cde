/*
 * Base for swipe-to-refresh list screens: it inflates the list layout, adds a centred "no results"
 * label, and attaches the subclass's adapter. A swipe calls the subclass's loadData. The subclass
 * then reports results through showItems, setEmptyState, resetAndShowEmpty or showNetworkError,
 * each of which stops the refresh spinner. The binding exists from onCreateView, but the adapter
 * only from onViewCreated, so helpers use safe calls on it.
 */
package app.ui.list

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import adapters.LoadingAdapter
import app.binding.RecyclerViewSwipeRefreshBinding
import app.fragments.BaseFragment
import app.labels2.LabelsViewModel
import app.widgets.FontHelper
import com.garlator.artbasel.view.widget.NetworkErrorView
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseListFragment<C> : BaseFragment() {
    /**
     * Null until onViewCreated calls createAdapter; only this class can assign it.
     */
    var adapter: LoadingAdapter? = null
        private set
    lateinit var mBinding: RecyclerViewSwipeRefreshBinding
    private lateinit var mEmptyView: TextView
    private val viewModel: LabelsViewModel by viewModel()

    abstract fun createAdapter(): LoadingAdapter

    abstract fun loadData()

    /**
     * Needs mBinding already inflated; the label starts hidden and is shown only through
     * setEmptyState(true).
     */
    private fun setupEmptyView() {
        mEmptyView = FontHelper.createDefaultTextView(context, R.style.ArtBaselTextStyle)
        mEmptyView.gravity = Gravity.CENTER_HORIZONTAL
        mEmptyView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mBinding.emptyView.visibility = View.GONE
        mEmptyView.text = viewModel.labelsRepository.getLabel("noMatchingResultLabel")
        mBinding.emptyView.addView(mEmptyView)

    }

    /**
     * Keeps the empty label and the list mutually exclusive.
     */
    protected fun setEmptyState(empty: Boolean) {
        setRefreshing(false)
        mBinding.emptyView.visibility = if (empty) View.VISIBLE else View.GONE
        mBinding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
    }

    protected fun setLoadingState(loading: Boolean) {
        adapter?.setFooterVisible(loading)
    }


    protected fun clearAdapter() {
        adapter?.clearItems()
    }

    /**
     * Clears stale rows first so they do not reappear if the list becomes visible again.
     */
    protected fun resetAndShowEmpty() {
        setRefreshing(false)
        clearAdapter()
        setEmptyState(true)
    }

    /**
     * Each call adds another error view over the list; each one is removed only when its own retry
     * button is clicked, which then runs invokeRefresh.
     */
    protected fun showNetworkError(invokeRefresh: () -> Unit) {
        setRefreshing(false)
        val networkErrorView = NetworkErrorView(context)
        networkErrorView.setRetryClickListener { onRetryClicked(networkErrorView, invokeRefresh) }
        mBinding.listContainer.addView(networkErrorView)
    }

    private fun onRetryClicked(networkErrorView: NetworkErrorView, invokeRefresh: () -> Unit) {
        mBinding.listContainer.removeView(networkErrorView)
        invokeRefresh()
    }

    /**
     * The spinner started by the gesture stays on until one of the result helpers calls
     * setRefreshing(false).
     */
    private fun onRefreshGesture() {
        loadData()
    }

    protected fun setRefreshing(refreshing: Boolean) {
        mBinding.swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = RecyclerViewSwipeRefreshBinding.inflate(inflater, container, false)
        setupEmptyView()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = createAdapter()
        mBinding.recyclerView.adapter = adapter

        mBinding.swipeRefreshLayout.setOnRefreshListener { onRefreshGesture() }
    }

    /**
     * Replaces the whole list rather than appending to it.
     */
    protected fun showItems(items: List<Any>) {
        setRefreshing(false)
        adapter?.replaceItems(items)
    }
}
