/*
 * Describes one filter entry: its type, title, default label and data items, and whether it uses a
 * checkbox or search.
 */
package com.garlator.artbasel.feature.ovr.filters

import com.garlator.artbasel.json.model.JSearch
import org.parceler.Parcel

@Parcel
class FiltersModel {
    var dataList: List<JSearch>? = null
    var defaultLabel: String? = null
    var filterTypes: FilterTypes? = null
    var isCheckbox: Boolean = false
    var isSearch: Boolean = false
    var title: String? = null
}
