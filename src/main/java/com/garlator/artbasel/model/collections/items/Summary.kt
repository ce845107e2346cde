package com.garlator.artbasel.model.collections.items

import je.FragmentUtils
import je.JsonKey

/**
 * Every field is a nullable string, so a key missing from the JSON stays null.
 */
class Summary {
    @JsonKey("name")
    @FragmentUtils
    var name: String? = null

    @JsonKey("image")
    @FragmentUtils
    var image: String? = null

    @JsonKey("description")
    @FragmentUtils
    var description: String? = null

    @JsonKey("extraInfo1")
    @FragmentUtils
    var extraInfo1: String? = null

    @JsonKey("extraInfo2")
    @FragmentUtils
    var extraInfo2: String? = null

    @JsonKey("extraInfo3")
    @FragmentUtils
    var extraInfo3: String? = null

    @JsonKey("extraInfo4")
    @FragmentUtils
    var extraInfo4: String? = null

    @JsonKey("extraInfo5")
    @FragmentUtils
    var extraInfo5: String? = null

    @JsonKey("extraInfo6")
    @FragmentUtils
    var extraInfo6: String? = null

    @JsonKey("showFullName")
    @FragmentUtils
    var showFullName: String? = null
        /**
         * Code outside Summary cannot assign showFullName.
         */
        private set

    @JsonKey("extraInfo8")
    @FragmentUtils
    var extraInfo8: String? = null
}
