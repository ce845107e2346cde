package cities

import com.garlator.artbasel.feature.jalvovo.data.model.JsonCity
import viewmodel3.LocationDetailContract

/** The "all cities" tile of the global guide: it opens the list of the other cities. */
interface CityListView : LocationDetailContract {
    fun navigateToOtherLocations(city: JsonCity?)
}
