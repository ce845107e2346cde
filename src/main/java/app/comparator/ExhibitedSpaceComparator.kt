package app.comparator

import com.garlator.artbasel.model.java.ShowOwner
import java.util.Comparator

/**
 * Orders the spaces where an artwork or artist was exhibited by their show, oldest first: by the
 * show's opening date, then its edition year; a space without a show sorts first. So the last
 * space is the latest exhibition (JDetailed.lastExhibitedSpace).
 */
class ExhibitedSpaceComparator : Comparator<ShowOwner?> {
    override fun compare(lhs: ShowOwner?, rhs: ShowOwner?): Int =
        compareValuesBy(lhs, rhs, { it?.show?.initialDate }, { it?.show?.editionYear })
}
