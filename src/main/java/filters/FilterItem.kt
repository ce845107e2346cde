/*
 * Holds one filter row; options use the public constructor, headers come from createHeader with an
 * empty id and the type name as title, and isSelected is the mutable selection flag.
 */
package filters

import com.garlator.artbasel.model.enums.FilterType

class FilterItem private constructor(val id: String, val title: String,
                                     val filterType: FilterType, val isHeader: Boolean) {
    constructor(id: String, title: String, filterType: FilterType) : this(id, title, filterType, false)

    var isSelected = false

    companion object Factory {
        fun createHeader(filterType: FilterType): FilterItem {
            return FilterItem("", filterType.name, filterType, true)
        }
    }
}
