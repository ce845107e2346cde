/*
 * Shows one city's title and image taken from the fragment arguments, and forwards location
 * updates from EventBus to a CityListPresenter. The presenter is built on the application's
 * LocationRepository. A tap on the root layout asks the presenter to navigate, and the presenter
 * calls back into navigateToOtherLocations. The EventBus subscription runs from onViewCreated
 * until onDestroy.
 */
package cities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentAllCitiesBinding
import app.ext.contextOf
import app.ext.requireArtBaselApplication
import app.fragments.BaseLifecycleFragment
import app.location.LocationUpdateEvent
import com.bumptech.glide.Glide
import com.garlator.artbasel.feature.jalvovo.data.model.JsonCity
import com.garlator.artbasel.intents.OtherLocationsIntent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import feature.jalvovo.ui.JalvoVoHomeFragment
import jalvovo.data.LocationRepository

class CityListFragment : BaseLifecycleFragment<CityListView, CityListPresenter>(), CityListView {
    private lateinit var binding: FragmentAllCitiesBinding

    override fun createPresenter(): CityListPresenter {
        val floatingArtBaselApplication =
            activity!!.requireArtBaselApplication()
        val appComponent = floatingArtBaselApplication.appComponent
        // Both !! and the chained access throw if the application component or its repository is
        // null.
        val localDatabase: LocationRepository = appComponent?.locationRepository!!
        return CityListPresenter(localDatabase)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAllCitiesBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun getMvpView(): CityListFragment {
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the EventBus.getDefault().register(this) call made in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    /**
     * With MAIN thread mode, updates are delivered on the main thread, so the presenter's state is
     * only changed from that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationUpdateEvent(event: LocationUpdateEvent) {
        presenter.onLocationUpdate(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check is needed because onViewCreated can run again for the same instance, and a
        // second register call for an already registered subscriber fails.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The "" default applies only when the key is missing; with no arguments at all, the value
        // is null.
        val title = arguments?.getString(ARG_CITY_TITLE_INFO, "")
        val image = arguments?.getString(ARG_CITY_IMAGE_INFO, "")
        binding.rootLayout.setOnClickListener { presenter.onOtherLocationsRequested() }
        showCityInfo(title, image)
    }

    /**
     * The intent is built from the presenter's selected city and the title on screen; nothing
     * starts when no context is returned.
     */
    override fun navigateToOtherLocations(city: JsonCity?) {
        contextOf(this)?.let { context ->
            startActivity(
                OtherLocationsIntent(context, presenter?.selectedCity, binding.titleText.text.toString())
            )
        }
    }

    /**
     * Loads the image with Glide only when a context exists, then asks the parent to refresh if it
     * is a JalvoVoHomeFragment.
     */
    fun showCityInfo(city: String?, image: String?) {
        binding.apply {
            titleText.text = city
            context?.let { Glide.with(it).load(image).into(secondImage) }
        }
        (parentFragment as? JalvoVoHomeFragment)?.tickRefresh()
    }

    companion object {

        private const val ARG_CITY_TITLE_INFO = "ARG_CITIES_TITLE"
        private const val ARG_CITY_IMAGE_INFO = "ARG_CITIES_IMAGE"
        /**
         * The title and image are saved in the arguments, so onViewCreated can read them back
         * after the fragment is recreated.
         */
        fun newInstance(title: String, image: String): CityListFragment {
            return CityListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CITY_TITLE_INFO, title)
                    putString(ARG_CITY_IMAGE_INFO, image)
                }
            }
        }
    }
}
