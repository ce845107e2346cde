/*
 * Shows a paged list of cities that reloads whenever the host activity reports a new location, and
 * opens a city's detail screen on tap. The view model does the loading. This fragment feeds it the
 * host's last known location, a near-me city from its arguments and an empty query. It then
 * observes the view model's resource states to drive the refresh spinner, the adapter's items and
 * footer, and a retry error view. Location updates come from the host's relay through an Rx
 * subscription that lives until onDestroy. Subclasses can change how location is requested, how
 * updates are subscribed and what the empty state shows.
 */
package jalvovo.cities

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlator.artbasel.app.ArtBaselApplication
import app.binding.RecyclerViewSwipeRefreshBinding
import app.fragments.BaseFragment
import app.location.LocationActivity2
import app.resource.Resource
import app.resource.ResourceStatus
import analytics.AnalyticsTracker2
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JsonCity
import com.garlator.artbasel.intents.CityDetailIntent
import scroll.EndlessScrollListener2
import com.garlator.artbasel.listeners.LocationListener2
import com.garlator.artbasel.listeners.OnRecyclerItemClickListener
import com.garlator.artbasel.view.widget.NetworkErrorView
import com.google.gson.Gson
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

open class CityListFragment : BaseFragment() {

    companion object {
        const val ARG_NEAR_ME_CITY = "ARG_NEAR_ME_CITY"

        /**
         * The near-me city is stored as a parcelable argument and converted to the view model's
         * city type in onViewCreated.
         */
        fun newInstance(nearMeCity: JsonCity?) = CityListFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_NEAR_ME_CITY, nearMeCity)
            }
        }
    }

    /**
     * Both stay null when the host activity lacks the matching interface; every use goes through a
     * safe call, so location loading and update events are then skipped.
     */
    private var cityHost: LocationActivity2? = null
    private var clickListener: LocationListener2? = null
    private var adapter: CityAdapter? = null
    private var errorView: NetworkErrorView? = null
    private var subscription: Disposable? = null

    lateinit var mBinding: RecyclerViewSwipeRefreshBinding
    private val observer = Observer<Resource<*>> { onResourceChanged(it) }
    val viewModel by viewModel<CityListViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        cityHost = context as? LocationActivity2
        clickListener = context as? LocationListener2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = RecyclerViewSwipeRefreshBinding.inflate(inflater, container, false)
        // A new view hierarchy holds no error view, so the old reference is dropped and
        // showNetworkError can add a fresh one.
        errorView = null
        mBinding.swipeRefreshLayout.isEnabled = false
        // Loading starts here through requestLocation, which calls start() on the view model
        // before onViewCreated sets the near-me city and the query.
        requestLocation()
        subscribeCities()
        ArtBaselApplication.instance?.setCityListOpen(true)
        clickListener?.onLocationRequested()
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
    }

    open fun updateEmptyState(isEmpty: Boolean) {
        //Do notning for now
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val nearMeCityJson = requireArguments().getParcelable<JsonCity?>(ARG_NEAR_ME_CITY)
        // Serializing to JSON and parsing it back copies the parcelable city into the view model's
        // city type by matching field names; a null argument gives null.
        val nearMeCity = Gson().fromJson(Gson().toJson(nearMeCityJson), JCity::class.java)
        viewModel.setNearMeCity(nearMeCity)

        viewModel.setQuery("")
        viewModel.liveData.observe(viewLifecycleOwner, observer)

        mBinding.recyclerView.addOnScrollListener(object : EndlessScrollListener2() {
            override fun onLoadMore() {
                viewModel.loadMore()
            }
        })
        adapter = CityAdapter(object : OnRecyclerItemClickListener {
            override fun onItemClick(itemView: View, clickedView: View) {
                onCityClicked(mBinding.recyclerView.getChildAdapterPosition(clickedView))
            }

            override fun onClick(view: View?) {}
        })
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.isNestedScrollingEnabled = false
        mBinding.swipeRefreshLayout.isRefreshing = true
        mBinding.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(context).colorResId(R.color.artbasel_veryLight).marginResId(R.dimen.margin_16dp).build())
    }

    fun showNetworkError() {
        mBinding.swipeRefreshLayout.isRefreshing = false
        if (errorView == null) {
            // The error view is added only when no cities are shown and none is already present,
            // so an error while items are listed only stops the spinner.
            if (adapter?.itemCount == 0) {
                errorView = NetworkErrorView(context)
                errorView!!.setRetryClickListener{ onRetryClick(it) }
                mBinding.emptyView.addView(errorView)
            }
        }
    }

    private fun onRetryClick(view: View?) {
        // Clearing the reference lets a later failure add a new error view.
        mBinding.emptyView.removeView(errorView)
        errorView = null
        viewModel.refresh()
    }

    open fun requestLocation() {
        loadWithLocation(cityHost?.getLastLocation())
    }

    private fun loadWithLocation(location: Location?) {
        // Any fix is passed on. Without a fix, the list loads without a location.
        if (location != null) {
            viewModel.setLocation(location)
        } else {
            viewModel.setLocation(null)
        }
        viewModel.start()
    }

    private fun refreshCities() {
        viewModel.refresh()
    }

    open fun subscribeCities() {
        // Disposing first keeps repeated onCreateView calls from stacking subscriptions to the
        // relay.
        subscription?.dispose()
        subscription = cityHost?.getLocationRelay()?.getLocationUpdates()?.observeOn(AndroidSchedulers.mainThread())?.subscribe { locationEvent ->
            if (locationEvent != null) {
                loadWithLocation(locationEvent.location)
                refreshCities()
            }
        }
    }

    fun onCityClicked(position: Int) {
        if (context != null) {
            // The position comes from the tapped row's root view, which the holder passes as the
            // clicked view.
            val city = adapter?.getItem(position) as JCity?
            if (city != null) {
                startActivity(CityDetailIntent(context!!, city))
                AnalyticsTracker2.trackCityDetailsViewed(city.id.toLong())
                // Opening the near-me entry is tracked as a separate screen view.
                if (city.nearMe) {
                    AnalyticsTracker2.trackJalvoVoNearMeScreen(this)
                }
            }
        }
    }

    private fun onResourceChanged(resource: Resource<*>) {
        when (resource.state) {
            ResourceStatus.SUCCESS -> {
                mBinding.swipeRefreshLayout.isRefreshing = false
                // Null data leaves the adapter's items unchanged but still counts as empty for
                // updateEmptyState.
                val cities = resource.data as List<JCity>?
                if (cities != null) {
                    adapter?.replaceItems(cities)
                }

                updateEmptyState(cities?.isEmpty() ?: true)
            }

            ResourceStatus.ERROR -> {
                mBinding.swipeRefreshLayout.isRefreshing = false
                showNetworkError()
            }

            ResourceStatus.LOADING -> {
                mBinding.swipeRefreshLayout.isRefreshing = true
            }

            // Paging state only toggles the adapter's footer; any other state is ignored.
            ResourceStatus.LOADMORE -> adapter?.setFooterVisible(resource.showFooter)
            else -> {
            }
        }
    }
}
