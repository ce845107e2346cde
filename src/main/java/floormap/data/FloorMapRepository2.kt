package floormap.data

import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JSector
import com.garlator.artbasel.model.java.JSpace

/** Finds the floor map space of an artwork (FloorMapRepository3). */
interface FloorMapRepository2 {
    /** The sector of the last space found for another show. */
    val sector: JSector?

    fun spaceForArtwork(artwork: JArtworkDetailed): JSpace?
}
