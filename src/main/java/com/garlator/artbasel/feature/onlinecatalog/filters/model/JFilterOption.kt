/*
 * Parceler-parcelable filter option with a nullable title and id; its nullable options list holds
 * child options, so options can nest into a tree.
 */
package com.garlator.artbasel.feature.onlinecatalog.filters.model

import org.parceler.Parcel

@Parcel
class JFilterOption {

    var title: String?
    var id: String?
    val options: MutableList<JFilterOption>?

    constructor(title: String?, id: String?, options: MutableList<JFilterOption>?) {
        this.title = title
        this.id = id
        this.options = options
    }

}
