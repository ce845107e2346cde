/*
 * Gson model holding one url, which Gson fills; other code can only read it.
 */
package com.garlator.artbasel.newfeature.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VisitorResponse {
    @Expose
    @SerializedName("url")
    var url: String? = null
        private set
}
