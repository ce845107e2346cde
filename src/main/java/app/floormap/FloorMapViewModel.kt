package app.floormap

import androidx.lifecycle.MutableLiveData
import app.resource.AppDispatchers
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JSector
import com.garlator.artbasel.model.java.JSpace
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import floormap.data.FloorMapRepository2

class FloorMapViewModel(
    private var floorMapRepository: FloorMapRepository2
) : BaseViewModel<Any>(AppDispatchers.get()) {

    /**
     * Observable stream which emits the floor map if the requested artwork
     * has a booth but its space could not be found.
     */
    private val floorMapLiveData = MutableLiveData<JSector?>()

    /**
     * Observable stream which emits the booth space if it was found.
     */
    private val spaceLiveData = MutableLiveData<JSpace?>()

    private fun hasBooth(artwork: JArtworkDetailed): Boolean {
        // This is false when the space is null or it has no booth.
        return artwork.space != null && artwork.space?.hasBooth() == true
    }

    fun loadArtworkSpace(artwork: JArtworkDetailed?) {
        // For a null artwork or one with no booth, nothing is posted, so observers keep their
        // previous value.
        if (artwork != null && hasBooth(artwork)) {
            val space = floorMapRepository.spaceForArtwork(artwork)

            if (space != null) {
                spaceLiveData.postValue(space)
            } else {
                // The floor map is the fallback only when the space lookup fails; if it is also
                // null, nothing is emitted.
                if (floorMapRepository.sector != null) {
                    floorMapLiveData.postValue(floorMapRepository.sector)
                }
            }
        }
    }
}
