/*
 * Mutable show record compared by value. equals and hashCode both use id, editionYear, buildingId,
 * isActive, both dates, status and fair, but not fullName. Two shows that differ only in fullName
 * are therefore equal and hash alike.
 */
package com.garlator.artbasel.model.java

import java.util.Date

import org.parceler.Parcel

@Parcel
class JShow {
    var isActive: Boolean = false
    var fullName: String? = null
    var initialDate: Date? = null
    var finishDate: Date? = null
    var id: Long = 0
    var fair: JFair? = null
    var editionYear: Int = 0
    var buildingId: Long = 0
    var status: String? = null

    /**
     * fair must be set, because the !! throws on null. Example: fair name "X" with editionYear 5
     * gives "X 5".
     */
    val nameAndYear: String
        get() = fair!!.name + " " + editionYear

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || JShow::class.java != o.javaClass) return false

        val jShow = o as JShow?

        if (id != jShow!!.id) return false
        if (editionYear != jShow.editionYear) return false
        if (buildingId != jShow.buildingId) return false
        if (isActive != jShow.isActive) return false
        // Null-safe date comparison: two null dates match, but null against a date does not.
        if (if (initialDate != null) initialDate != jShow.initialDate else jShow.initialDate != null)
            return false
        if (if (finishDate != null) finishDate != jShow.finishDate else jShow.finishDate != null)
            return false
        return status == jShow.status && fair == jShow.fair
    }

    override fun hashCode(): Int {
        // XOR with the upper 32 bits folds the whole long into an int.
        var result = (id xor id.ushr(32)).toInt()
        result = 31 * result + editionYear
        result = 31 * result + if (initialDate != null) initialDate!!.hashCode() else 0
        result = 31 * result + if (finishDate != null) finishDate!!.hashCode() else 0
        result = 31 * result + (buildingId xor buildingId.ushr(32)).toInt()
        result = 31 * result + (if (isActive) 1 else 0)
        result = 31 * result + if (status != null) status!!.hashCode() else 0
        result = 31 * result + if (fair != null) fair!!.hashCode() else 0
        return result
    }
}
