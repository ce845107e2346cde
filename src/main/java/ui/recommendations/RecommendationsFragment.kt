/*
 * Shows recommendations on the venue map by reusing VenueMapFragment. Once the map controller is
 * set, it turns on showing all venues and hands the recommender to the view model.
 */
package ui.recommendations

import android.os.Bundle
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailFragment
import org.parceler.Parcels
import venuemap.ui.VenueClusterController
import venuemap.ui.VenueMapFragment

class RecommendationsFragment : VenueMapFragment() {
    override fun setMapController(controller: VenueClusterController) {
        // The base setup runs first, so the show-all flag and the recommender are applied on top
        // of it.
        super.setMapController(controller)
        controller.setShowAll(true)
        viewModel.setRecommender(recommender)
    }

    companion object {
        /**
         * The recommender may be null and is wrapped with Parcels like the city. The tab value
         * marks the data type as recommendations.
         */
        fun newInstance(city: JCity, recommender: JRecommender?): RecommendationsFragment =
            RecommendationsFragment().apply {
                val args = Bundle()
                args.putParcelable("ARG_CITY", Parcels.wrap(city))
                args.putParcelable("ARG_RECOMMENDER", Parcels.wrap(recommender))
                args.putSerializable("ARG_DATA_TYPE", CityDetailFragment.CityTab.RECOMMENDATIONS)
                arguments = args
            }
    }
}
