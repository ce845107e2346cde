/*
 * Shows a list of cities that CitiesViewModel loads, and opens a detail screen when a row is
 * tapped. The hosting context may supply a LocationProvider and a CitiesNavigator, which onAttach
 * picks up. onCreateView requests cities with the last known location and subscribes to location
 * updates; each update requests again and refreshes. onViewCreated hands the near-me city and an
 * empty query to the view model, then wires up the LiveData observer, the adapter and paging at
 * the end of the list. The observer drives the refresh spinner, the adapter's items, the load-more
 * indicator and a retryable error view.
 */
package com.garlator.artbasel.newfeature.ui.cities

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.garlator.artbasel.app.ArtBaselApplication
import app.resource.Resource
import app.resource.ResourceStatus
import com.garlator.artbasel.extensions.FragmentArgs
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JsonCity
import app.fragments.BaseFragment
import com.garlator.artbasel.intents.CityDetailIntent
import com.garlator.artbasel.listeners.CitiesNavigator
import com.garlator.artbasel.listeners.ItemClickListener2
import analytics.AnalyticsTracker2 as AnalyticsTracker
import com.garlator.artbasel.util.location.LocationProvider
import com.garlator.artbasel.view.scroll.EndOfListScrollListener
import com.garlator.artbasel.view.widget.NetworkErrorView
import com.google.gson.Gson
import com.mch.artbasel.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.viewModel

open class CitiesListFragment : BaseFragment() {
    private var errorView: NetworkErrorView? = null
    private var locationProvider: LocationProvider? = null
    private var navigator: CitiesNavigator? = null
    private val viewModel: CitiesViewModel by viewModel()

    @BindView(R.id.emptyViewLayout)
    lateinit var emptyViewLayout: FrameLayout

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.fragmentLayout)
    lateinit var fragmentLayout: FrameLayout

    @BindView(R.id.swipeRefreshLayout)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private var adapter: CitiesAdapter? = null
    private var subscription: Disposable? = null

    /**
     * Hands the view model the location, which may be null, then starts loading.
     */
    private fun requestCities(location: Location?) {
        // Any known location counts as a fix. A missing location is passed as null.
        if (location != null) viewModel.setLocation(location) else viewModel.setLocation(null)
        viewModel.start()
    }

    private fun reloadCities() {
        viewModel.refresh()
    }

    fun showError() {
        swipeRefreshLayout.setRefreshing(false)
        // The error view is added only when none is showing and the adapter holds no rows, so rows
        // already loaded stay visible after a failed refresh.
        if (errorView == null && adapter != null && adapter!!.getItemCount() == 0) {
            errorView = NetworkErrorView(getContext())
            errorView!!.setRetryClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Clearing the field after removal lets a later error add a fresh view.
                    view!!.findViewById<FrameLayout>(R.id.fragmentLayout).removeView(errorView)
                    errorView = null
                    viewModel.refresh()
                }
            })
            this.view!!.findViewById<FrameLayout>(R.id.fragmentLayout).addView(errorView)
        }
    }

    /**
     * Open so subclasses can change the location source; with no provider the view model receives
     * null.
     */
    open fun loadLocation() {
        requestCities(locationProvider?.lastLocation)
    }

    fun openCity(position: Int) {
        // A position with no JCity item skips both the navigation and the tracking.
        if (getContext() == null || adapter == null) return
        val city = adapter!!.getItem(position) as JCity?
        if (city != null) {
            startActivity(CityDetailIntent(getContext()!!, city))

            AnalyticsTracker.trackCityOpened(city.getId().toLong())
            // Near-me cities are tracked a second time, in addition to the generic open event.
            if (city.getNearMe()) AnalyticsTracker.trackNearMeCityOpened(this)
        }

    }

    open fun observeLocation() {
        val locationUpdates = if (locationProvider != null) locationProvider!!.locationUpdates else null
        // Disposing the old subscription first keeps repeated calls from stacking several live
        // subscriptions.
        subscription?.dispose()
        subscription = if (locationProvider != null && locationUpdates != null)
            locationUpdates
                .asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (event != null) {
                        // Each non-null event sets the new location, starts the view model and
                        // then forces a refresh.
                        requestCities(event.location)
                        reloadCities()
                    }
                } else null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe casts leave the fields null when the host does not implement the interface, and
        // every use checks for that null.
        locationProvider = (context as? LocationProvider)
        navigator = (context as? CitiesNavigator)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_recyclerview_with_swiperefresh, container, false)
        ButterKnife.bind(this, view)
        // The pull gesture is off; the layout only serves as a loading spinner.
        swipeRefreshLayout.setEnabled(false)

        // These calls run before onViewCreated, so the view model starts before it receives the
        // near-me city and the query.
        loadLocation()
        observeLocation()

        ArtBaselApplication.getContext().setCitiesOpened(true)
        if (navigator != null) navigator!!.onCitiesListShown()

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops location updates only when the whole fragment is destroyed, not when its view is.
        if (subscription != null) subscription!!.dispose()
    }

    override fun onViewCreated(view: View, saveInstance: Bundle?) {
        super.onViewCreated(view, saveInstance)
        val city = FragmentArgs.getArgs(this).getParcelable<JsonCity>("ARG_NEAR_ME_CITY")
        // Converts JsonCity to JCity through a Gson round trip that matches fields by JSON name; a
        // null argument serialises to "null" and parses back as null.
        viewModel.setNearMeCity(Gson().fromJson(Gson().toJson(city), JCity::class.java))
        viewModel.setQuery("")

        // Bound to the view's lifecycle, so no callbacks reach the bound views after the view is
        // destroyed.
        viewModel.getLiveData().observe(getViewLifecycleOwner(), dataObserver)

        recyclerView.addOnScrollListener(object : EndOfListScrollListener() {
            override fun onLoadMore() {
                viewModel.loadMore()
            }
        })

        adapter = CitiesAdapter(object : ItemClickListener2 {
            override fun onClick(view: View) {

            }

            override fun onItemClicked(itemView: View, clickedView: View) {
                openCity(recyclerView.getChildAdapterPosition(clickedView))
            }
        })
        recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        recyclerView.setAdapter(adapter)
        recyclerView.setNestedScrollingEnabled(false)

        // The spinner stays on until the first SUCCESS or ERROR arrives.
        swipeRefreshLayout.setRefreshing(true)

        val divider = HorizontalDividerItemDecoration.Builder(getContext())
            .colorResId(R.color.artbasel_veryLight)
            .marginResId(R.dimen.margin_16dp)
            .build()
        recyclerView.addItemDecoration(divider)
    }

    private val dataObserver = Observer<Resource<List<JCity>>> { resource ->
        if (resource == null) return@Observer
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                swipeRefreshLayout.setRefreshing(false)
                // Null data keeps the current rows but still reports the list as empty.
                resource.data?.let { adapter?.setItems(it) }
                onEmptyStateChanged(resource.data == null || resource.data!!.isEmpty())
            }
            ResourceStatus.LOADING -> swipeRefreshLayout.setRefreshing(true)
            // Toggles the adapter's loading footer without touching the spinner.
            ResourceStatus.LOADMORE -> adapter?.setLoadingMore(resource.loadingMore)
            ResourceStatus.ERROR -> {
                swipeRefreshLayout.setRefreshing(false)
                showError()
            }
            else -> { }
        }
    }

    /**
     * Hook for subclasses: true means there is no data to show.
     */
    open fun onEmptyStateChanged(state: Boolean) {
        // No empty state is shown by default.
    }

    companion object Factory {

        /**
         * The city is stored under the key that onViewCreated reads back.
         */
        fun newInstance(city: JsonCity?): CitiesListFragment {
            val fragment = CitiesListFragment()
            val arguments = Bundle()
            arguments.putParcelable("ARG_NEAR_ME_CITY", city)
            fragment.setArguments(arguments)
            return fragment
        }
    }
}
