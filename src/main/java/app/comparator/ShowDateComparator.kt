package app.comparator

import com.garlator.artbasel.model.java.JShow
import java.util.Comparator

/**
 * A comparator for sorting shows by their initial date, earliest first.
 *
 * Nulls are always sorted last.
 */
class ShowDateComparator : Comparator<JShow?> {
    fun compareShows(lhs: JShow?, rhs: JShow?): Int {
        when {
            // A null show sorts after any show, and so does a show without an initial date.
            lhs == null && rhs == null -> return 0
            lhs == null -> return 1
            rhs == null -> return -1
            lhs.initialDate == null && rhs.initialDate != null -> return 1
            lhs.initialDate != null && rhs.initialDate == null -> return -1
            else -> {
                // Either both dates are set or both are missing here
                val first = lhs.initialDate ?: return 0

                // `first` is non-null here, so the earlier branches guarantee that
                // `rhs.initialDate` is also set.
                return first.compareTo(rhs.initialDate)
            }
        }
    }

    override fun compare(lhs: JShow?, rhs: JShow?): Int {
        return compareShows(lhs, rhs)
    }
}
