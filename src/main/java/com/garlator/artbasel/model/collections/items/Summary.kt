/*
 * Holds an item's summary text as nullable strings mapped by Gson from JSON keys; each stays null
 * when its key is absent. showFullName is also a string here, not a boolean.
 */
package com.garlator.artbasel.model.collections.items

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Summary {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("image")
    @Expose
    var image: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("extraInfo1")
    @Expose
    var extraInfo1: String? = null

    @SerializedName("extraInfo2")
    @Expose
    var extraInfo2: String? = null

    @SerializedName("extraInfo3")
    @Expose
    var extraInfo3: String? = null

    @SerializedName("extraInfo4")
    @Expose
    var extraInfo4: String? = null

    @SerializedName("extraInfo5")
    @Expose
    var extraInfo5: String? = null

    @SerializedName("extraInfo6")
    @Expose
    var extraInfo6: String? = null

    @SerializedName("showFullName")
    @Expose
    var showFullName: String? = null
        /**
         * Code outside this class can read showFullName but not assign it; Gson still fills it by
         * reflection.
         */
        private set

    @SerializedName("extraInfo8")
    @Expose
    var extraInfo8: String? = null
}
