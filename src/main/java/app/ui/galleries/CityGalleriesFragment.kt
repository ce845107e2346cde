/*
 * Specialises VenueMapFragment for a city's galleries tab and ties its view model to the host.
 * onAttach takes an event stream from a HostListener host, and subscribeFilters turns each event
 * into a recommendation flag followed by a refresh. onViewCreated sets the flag's starting value
 * from the host.
 */
package app.ui.galleries

import android.content.Context
import android.os.Bundle
import android.view.View
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailFragment.CityTab
import eventfilter.HostListener
import io.reactivex.android.schedulers.AndroidSchedulers
import org.parceler.Parcels
import util.rx.EventStreamHolder
import venuemap.ui.VenueMapFragment

class CityGalleriesFragment :VenueMapFragment() {
    private var listener: EventStreamHolder? = null

    override fun onItemIdSelected(itemId: Long?) {
        // The city id is set only on the galleries tab, but the map is cleared and reloaded in
        // every case.
        if (dataType == CityTab.GALLERIES) viewModel.setCityId(itemId)

        clearMap()
        refreshController()
        viewModel.refresh()
    }

    override fun subscribeFilters() {
        // Nothing is subscribed if the host isn't a HostListener or onAttach hasn't run yet.
        listener?.let { h ->
            addDisposable {
                h.events
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Each event must be a Boolean, because the cast throws otherwise.
                        viewModel.setViewRecommendation(it as Boolean)
                        viewModel.refresh()
                    }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = (context as? HostListener)?.getEventStreamHolder()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx = context
        viewModel.setViewRecommendation(
            (ctx as? HostListener)?.isViewRecommendation() ?: false
        )
    }

    companion object {
        fun newInstance(city: JCity) = CityGalleriesFragment().apply {
            arguments = Bundle().apply {
                putParcelable("ARG_CITY", Parcels.wrap(city))
                putSerializable("ARG_DATA_TYPE", CityTab.GALLERIES)
            }
        }
    }
}
