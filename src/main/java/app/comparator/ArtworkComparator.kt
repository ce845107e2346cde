/*
 * Orders detailed artworks by their last exhibited space, then by name ignoring case, then by id.
 * Two artworks compare as equal only when their ids match.
 */
package app.comparator

import com.garlator.artbasel.model.java.JArtworkDetailed
import java.util.Comparator

class ArtworkComparator : Comparator<JArtworkDetailed> {
    /**
     * The comparator used for comparing exhibited spaces
     */
    private val spaceComparator = ExhibitedSpaceComparator()

    private fun compareIds(
        lhs: JArtworkDetailed,
        rhs: JArtworkDetailed
    ) = lhs.id.compareTo(rhs.id)

    private fun compareByExhibitedSpace(
        lhs: JArtworkDetailed,
        rhs: JArtworkDetailed
    ): Int {
        // The arguments are swapped, so spaces come out in the reverse of
        // ExhibitedSpaceComparator's order. If it puts A's space before B's, then B's artwork
        // sorts first.
        val result = spaceComparator.compare(
            rhs.lastExhibitedSpace,
            lhs.lastExhibitedSpace
        )

        return if (result == 0) compareByName(lhs, rhs) else result
    }

    private fun compareByName(
        lhs: JArtworkDetailed,
        rhs: JArtworkDetailed
    ): Int {
        // Both names must be non-null; a null name throws.
        val result = lhs.name!!.compareTo(rhs.name!!, true)
        return if (result == 0) compareIds(lhs, rhs) else result
    }

    fun compareArtworks(
        lhs: JArtworkDetailed,
        rhs: JArtworkDetailed
    ): Int {
        return compareByExhibitedSpace(lhs, rhs)
    }

    override fun compare(lhs: JArtworkDetailed, rhs: JArtworkDetailed): Int {
        return compareArtworks(lhs, rhs)
    }


}
