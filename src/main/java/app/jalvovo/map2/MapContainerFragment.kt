/*
 * Hosts one of four city map screens in the map_container slot and swaps between them by tab. A
 * factory builds the argument bundle: the city wrapped with Parceler, plus optionally a
 * recommender and a start flag. onViewCreated reads these back, creates all four child map
 * fragments for that city, and shows the recommendations map when the flag is set, otherwise the
 * events map. Callers then switch maps through showMapType, which may run only after onViewCreated
 * has assigned the child fragments.
 */
package app.jalvovo.map2

import android.os.Bundle
import android.view.View
import app.catalog.viewmodel.MapFragment
import app.fragments.BaseFragment
import app.ui.galleries.CityGalleriesFragment
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailFragment.CityTab
import com.mch.artbasel.R
import app.ext.requireArguments as argumentsBundle
import org.parceler.Parcels
import ui.recommendations.RecommendationsFragment
import venuemap.ui.VenueMapFragment

class MapContainerFragment : BaseFragment() {

    private lateinit var city: JCity
    /**
     * Null when the fragment was built with newInstance, since no recommender entry is put into
     * the bundle then; it is passed to the recommendations map as it is.
     */
    private var recommender: JRecommender? = null
    private var loadOnlyRecommender : Boolean = false

    /**
     * All four are lateinit and assigned in onViewCreated, so using them earlier, for instance
     * through showMapType, throws UninitializedPropertyAccessException.
     */
    private lateinit var recommendationViewsMapFragment: RecommendationsFragment
    private lateinit var galleryMapFragment: CityGalleriesFragment
    private lateinit var eventsMapFragment: VenueMapFragment
    private lateinit var combinedMapFragment: app.catalog.viewmodel.MapFragment

    /**
     * Must run before the child fragments are built, because each of them takes the city read
     * here; a missing flag reads as false.
     */
    private fun readArguments() {
        val bundle = argumentsBundle()
        city = Parcels.unwrap(bundle.getParcelable(ARG_CITY))
        recommender = Parcels.unwrap(bundle.getParcelable(ARG_RECOMMENDER)) as JRecommender?
        loadOnlyRecommender = bundle.getBoolean(ARG_LOAD_ONLY_RECOMMENDER, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_map_container
    }

    /**
     * Each map tab replaces whatever child sits in map_container and then collapses that map's
     * bottom sheet. commitAllowingStateLoss lets the swap go through even after the host's state
     * was saved, where a plain commit would throw.
     */
    fun showMapType(dataType: CityTab) {
        when (dataType) {
            CityTab.EVENTS -> {
                childFragmentManager.beginTransaction()
                    .replace(R.id.map_container, eventsMapFragment)
                    .commitAllowingStateLoss()
                eventsMapFragment.collapseBottomSheet()
            }
            CityTab.GALLERIES -> {
                childFragmentManager.beginTransaction()
                    .replace(R.id.map_container, galleryMapFragment)
                    .commitAllowingStateLoss()
                galleryMapFragment.collapseBottomSheet()
            }
            CityTab.RECOMMENDATIONS -> {
                childFragmentManager.beginTransaction()
                    .replace(R.id.map_container, recommendationViewsMapFragment)
                    .commitAllowingStateLoss()
                recommendationViewsMapFragment.collapseBottomSheet()
            }
            CityTab.ALL -> {
                childFragmentManager.beginTransaction()
                    .replace(R.id.map_container, combinedMapFragment)
                    .commitAllowingStateLoss()
                combinedMapFragment.collapseBottomSheet()
            }
            // Stories and the empty tab have no map.
            else -> {}
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()

        // New child instances are made each time the view is created, and the showMapType call
        // below puts one of them into the container.
        recommendationViewsMapFragment = RecommendationsFragment.newInstance(city, recommender)
        galleryMapFragment = CityGalleriesFragment.newInstance(city);
        eventsMapFragment = VenueMapFragment.newInstance(city)
        combinedMapFragment = MapFragment.newInstance(city)

        if (loadOnlyRecommender) {
            showMapType(CityTab.RECOMMENDATIONS)
        } else
            showMapType(CityTab.EVENTS)
    }


    companion object Factory {
        private val ARG_CITY = "ARG_CITY"
        private val ARG_RECOMMENDER = "ARG_RECOMMENDER"
        private val ARG_LOAD_ONLY_RECOMMENDER = "ARG_LOAD_ONLY_RECOMMENDER"
        /**
         * Only the city goes into the bundle here, so the fragment has no recommender and opens on
         * the events map.
         */
        fun newInstance(city: JCity): MapContainerFragment {
            val fragment = MapContainerFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_CITY, Parcels.wrap(city))
            fragment.setArguments(bundle)
            return fragment
        }

        /**
         * Builds on newInstance's bundle and adds the recommender and the start flag; with
         * loadOnlyRecommender true the container opens on the recommendations map instead of
         * events.
         */
        fun newInstanceWithRecommender(city: JCity, recommender: JRecommender, loadOnlyRecommender: Boolean): MapContainerFragment {
            val fragment = newInstance(city)
            if (fragment.arguments != null) {
                fragment.arguments!!.putParcelable(ARG_RECOMMENDER, Parcels.wrap(recommender))
            }
            if (fragment.arguments != null) {
                fragment.arguments!!.putBoolean(ARG_LOAD_ONLY_RECOMMENDER, loadOnlyRecommender)
            }
            return fragment
        }
    }
}
