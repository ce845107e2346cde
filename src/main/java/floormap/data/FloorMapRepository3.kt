package floormap.data

import app.storage.MapSettingsDao
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JMapSettings
import com.garlator.artbasel.model.java.JSector
import com.garlator.artbasel.model.java.JSpace

/**
 * [FloorMapRepository2] that remembers the sector of a space whose show doesn't match the current show.
 */
class FloorMapRepository3(private val floorMapDataStore: FloorMapDataStore) : FloorMapRepository2 {
    /**
     * The sector of the last space from [spaceForArtwork] for which [matchesShow] was false.
     */
    override var sector: JSector? = null
        /**
         * Never cleared here, so it keeps the last mismatched sector even after later matches.
         */
        private set

    /**
     * Whether the given space matches the current show. Checks both that the map settings report the live map
     * and show as available, and that the IDs of the space's show and the map's settings' show are equal.
     */
    private fun matchesShow(space: JSpace?, settings: JMapSettings): Boolean {
        val liveShowAvailable = settings.isMapLiveAndShowAvailable()
        // False when live map or show is unavailable, or the space or its show is null.
        val correctShow = liveShowAvailable && space?.mShow != null && space.mShow?.id == settings.showId
        // If the space doesn't match the current show, remember its sector. Then to add the space
        // to the map, the calling site can set space.mShow = null.
        if (!correctShow && space?.sector != null) sector = space.sector
        return correctShow
    }

    /**
     * Clears the show of the given space when it doesn't match the current show.
     */
    private fun clearMismatchedShow(space: JSpace?, settings: JMapSettings): JSpace? {
        // Mutates the caller's object: the artwork's own space loses its show too.
        if (!matchesShow(space, settings) && space != null) space.mShow = null
        return space
    }

    override fun spaceForArtwork(artwork: JArtworkDetailed): JSpace? {
        // Settings are read again on every call.
        val settings = loadMapSettings()
        return clearMismatchedShow(artwork.space, settings)
    }

    /**
     * The stored map settings, or default settings when none are stored.
     */
    fun loadMapSettings(): JMapSettings {
        val dao: MapSettingsDao? = MapSettingsDao.getInstance()
        val settings: JMapSettings?
        settings = if (dao != null) dao.getSettings() else null
        // Defaults apply both when no DAO instance exists and when it returns no settings.
        return if (settings != null) settings else JMapSettings()
    }
}
