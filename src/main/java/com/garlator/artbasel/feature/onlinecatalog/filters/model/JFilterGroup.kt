/*
 * Parceler-parcelable filter group that pairs a name with a mutable list of JFilterOption entries.
 */
package com.garlator.artbasel.feature.onlinecatalog.filters.model

import org.parceler.Parcel

@Parcel
class JFilterGroup {

    var name: String
    var options: MutableList<JFilterOption>

    constructor(name: String, options: MutableList<JFilterOption>) {
        this.name = name
        this.options = options
    }

}
