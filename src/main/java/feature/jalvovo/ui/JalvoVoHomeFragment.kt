/*
 * Builds the guide home screen from child fragments once the GLOBAL_GUIDE_HOME labels have loaded.
 * onViewCreated subscribes to location updates, observes the labels live data and starts
 * loadLabel. When the result is true, it sets the title and creates or refreshes the location
 * header, the city list and three event catalogue sections. Each section fragment is created once
 * and placed with replaceFragment, and later calls only refresh it. reloadGuide reloads the labels
 * and refreshes the event sections directly, and tickRefresh stops the refresh spinner on every
 * fifth call.
 */
package feature.jalvovo.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.labels.LabelProvider
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.fragments.BaseFragment
import app.main.AccountFragmentContract
import app.main.AccountHostCallbacks
import app.location.LocationActivity2
import app.binding.JalvoVoBinding
import app.callbacks.EventsCatalogueFragment2
import cities.CityListFragment
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.model.JEventType
import com.mch.artbasel.R
import com.garlator.artbasel.listeners.LocationListener2
import localization.AccessibilityStrings
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import io.reactivex.disposables.Disposable

class JalvoVoHomeFragment : BaseFragment(), AccountFragmentContract {

    /**
     * Feeds both the observed liveData and the city labels read through getCityString.
     */
    private val viewModel: LabelsViewModel by viewModel()
    private val parentViewModel: LabelsViewModel by viewModel()

    /**
     * Counts tickRefresh calls and goes back to 0 when it reaches 5.
     */
    private var refreshTick = 0
    private lateinit var binding: JalvoVoBinding
    /**
     * Null when the host activity does not implement the interface, and then subscribeEvents
     * leaves subscription null.
     */
    private var cityListener: LocationActivity2? = null
    private var navigationListener : LocationListener2? = null
    private var hostCallbacks: AccountHostCallbacks? = null
    /**
     * A null section field means the section is not added yet, and a non-null field makes the
     * later show call refresh it instead of replacing it.
     */
    private var myLocationFragment: LocationHeaderFragment? = null
    private var citiesFragment: CityListFragment? = null
    private var featuredEventsFragment: EventsCatalogueFragment2? = null
    private var upcomingEventsFragment: EventsCatalogueFragment2? = null
    private var newEventsFragment: EventsCatalogueFragment2? = null
    /**
     * Disposed in onDestroy and before each new subscription, so at most one location subscription
     * is live.
     */
    private var subscription: Disposable? = null

    fun getGuideRepository(): LabelProvider = viewModel.labelsRepository
    fun getCityString(fieldName: String): String = viewModel.labelsRepository.getLabel(fieldName)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe casts leave a field null for hosts that lack the interface, and every use goes
        // through ?. so missing callbacks are skipped.
        cityListener = context as? LocationActivity2
        navigationListener = context as? LocationListener2
        hostCallbacks = context as? AccountHostCallbacks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = JalvoVoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposed in onDestroy, not onDestroyView, so the subscription stays alive between view
        // destruction and either fragment destruction or the next subscribeEvents call.
        subscription?.dispose()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackJalvoVoHomeScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the title while labels load, and the observer sets the real title once they
        // arrive.
        hostCallbacks?.showTitle("")
        subscribeEvents()

        // The pull gesture is off, so only code drives the spinner: it is turned on here while the
        // app is still initializing and turned off by tickRefresh.
        binding.guideRefresh.isEnabled = false
        ArtBaselApplication.getInstance()?.let {
            if (it.initializing){
                binding.guideRefresh.isRefreshing = true
            }
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and a null
        // or false result builds nothing.
        viewModel.liveData.observe(viewLifecycleOwner, { resLabel ->
            resLabel.data?.let {
                val voiceOverTitle = AccessibilityStrings.getLabel("jalvoVoVoiceOverTitle")
                if (it == true) {
                    hostCallbacks?.showTitle(parentViewModel.labelsRepository.getLabel("jalvoVoHomeTitleLabel"), voiceOverTitle)
                    showMyLocationSection()
                    showCities(getCityString("allCitiesTitleLabel"),
                        getCityString("allCitiesImage"))

                    showFeaturedEventsSection()
                    showUpcomingEventsSection()
                    showNewEventsSection()
                }
            }
        })

        viewModel.loadLabel(LabelScreen.GLOBAL_GUIDE_HOME)
    }

    /**
     * Returns null until showMyLocationSection has created the header.
     */
    fun getSelectedCity(): JCity? {
        return myLocationFragment?.getCity()
    }

    fun reloadGuide() {
        // reload labels
        viewModel.loadLabel(LabelScreen.GLOBAL_GUIDE_HOME)
        // Refreshes the event sections at once without waiting for the labels, and before the
        // first load these calls create the sections instead.
        showFeaturedEventsSection()
        showUpcomingEventsSection()
        showNewEventsSection()
    }

    /**
     * Counts refresh ticks and stops the refresh indicator on every fifth one.
     * */
    fun tickRefresh() {
        // Five calls raise the count from 1 to 5, the fifth resets it and stops the spinner, and
        // the sixth call starts again at 1.
        refreshTick++
        if (refreshTick >= 5) {
            refreshTick = 0
            binding.guideRefresh.isRefreshing = false
        }
    }

    private fun showCities(title: String?, image: String?) {
        if (citiesFragment == null) {
            // Null labels become empty strings on first creation but are passed unchanged to
            // showCityInfo on later calls.
            citiesFragment = CityListFragment.newInstance(title ?: "", image ?: "")
            replaceFragment(R.id.all_cities_container, citiesFragment)
        } else {
            citiesFragment?.showCityInfo(title, image)
        }
    }

    /**
     * The three event sections differ only in the category value they pass and the container they
     * fill.
     */
    private fun showFeaturedEventsSection() {
        if (featuredEventsFragment == null) {
            val data = JEventType()
            data.category = 2
            featuredEventsFragment = EventsCatalogueFragment2.newInstance(data)
            replaceFragment(R.id.featured_event_container, featuredEventsFragment)
        } else {
            featuredEventsFragment?.refreshEvents()
        }
    }

    private fun showNewEventsSection() {
        if (newEventsFragment == null) {
            val data = JEventType()
            data.category = 9
            newEventsFragment = EventsCatalogueFragment2.newInstance(data)
            replaceFragment(R.id.new_events_container, newEventsFragment)
        } else {
            newEventsFragment?.refreshEvents()
        }
    }

    private fun showUpcomingEventsSection() {
        if (upcomingEventsFragment == null) {
            val data = JEventType()
            data.category = 8
            upcomingEventsFragment = EventsCatalogueFragment2.newInstance(data)
            replaceFragment(R.id.upcoming_events_container, upcomingEventsFragment)
        } else {
            upcomingEventsFragment?.refreshEvents()
        }
    }

    private fun replaceFragment(container: Int, fragmentName: Fragment?) {
        // A null fragment is ignored, and the fragment is added through the child manager so it
        // follows this fragment's lifecycle.
        if (fragmentName == null) return
        // commitAllowingStateLoss lets the transaction run even after the state is saved, at the
        // cost that the change may be lost on restore.
        childFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
            .replace(container, fragmentName)
            .commitAllowingStateLoss()
    }

    private fun showMyLocationSection() {
        if (myLocationFragment == null) {
            myLocationFragment = LocationHeaderFragment()
            replaceFragment(R.id.my_location_container, myLocationFragment)
        } else
            myLocationFragment?.checkLocationPermission()
    }

    private fun subscribeEvents() {
        subscription?.dispose()
        // Location updates arrive on the main thread and are re-posted to the default EventBus,
        // and null items are dropped.
        subscription = cityListener?.getLocationRelay()?.getLocationUpdates()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { type ->
                type?.let {
                    EventBus.getDefault().post(it)
                }
            }
    }
}
