package feature.jalvovo.ui

import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import viewmodel3.LocationDetailContract

/** The "near me" header of the global guide, driven by citylocator.LocationPresenter. */
interface LocationView : LocationDetailContract {
    fun refreshLocation()
    fun showLocation(title: String?, imageUrl: String?)
    fun onCityClicked(city: JCity?)
    fun showLocationDisabled()
    /** No city lies near the location (or it could not be looked up). */
    fun showCityError()
}
