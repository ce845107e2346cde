/*
 * Mutable fair record whose equality compares id, displayOrder, name and customName, with hashCode
 * built from the same four fields so that equal fairs hash equally.
 */
package com.garlator.artbasel.model.java

import org.parceler.Parcel

@Parcel
class JFair {
    var name: String? = null
    var id: Long = 0
    var displayOrder: Int = 0
    var customName: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Uses an exact class match rather than a subtype check.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val jFair = other as JFair?

        if (id != jFair!!.id) {
            return false
        }
        if (displayOrder != jFair.displayOrder) {
            return false
        }
        // Null-safe name check: two null names match, while a null and a non-null name do not.
        if (if (name != null) name != jFair.name else jFair.name != null) {
            return false
        }
        return if (customName != null) customName == jFair.customName else jFair.customName == null
    }

    override fun hashCode(): Int {
        // Folds the 64-bit id into an int by xoring its high half onto its low half; e.g. id 5
        // gives 5, and with null names and displayOrder 0 the result becomes 155, then 4805, then
        // 148955.
        var result = (id xor (id.ushr(32))).toInt()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (customName?.hashCode() ?: 0)
        result = 31 * result + displayOrder
        return result
    }
}
