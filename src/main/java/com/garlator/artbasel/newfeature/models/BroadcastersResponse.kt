/*
 * Gson model for a list of broadcasters, each with an account id and name; Gson fills the fields,
 * and other code can only read them.
 */
package com.garlator.artbasel.newfeature.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BroadcastersResponse {
    @Expose
    @SerializedName("broadcasters")
    var broadcasters: ArrayList<Datum>? = null
        /**
         * Stays null when the key is absent.
         */
        private set

    class Datum {
        @Expose
        @SerializedName("accountId")
        var accountId: String? = null
            private set

        @Expose
        @SerializedName("accountName")
        var accountName: String? = null
            private set
    }
}
