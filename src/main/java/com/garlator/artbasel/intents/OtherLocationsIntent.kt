/*
 * Carries an optional city and a header title to OtherLocationsActivity; receivers wrap an
 * incoming Intent and read both back.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.garlator.artbasel.feature.jalvovo.data.model.JsonCity
import com.garlator.artbasel.feature.jalvovo.ui.OtherLocationsActivity

class OtherLocationsIntent : Intent {

    constructor(intent: Intent) : super(intent)

    constructor(context: Context, nearMeCity: JsonCity?, headerTitle: String) :
            super(context, OtherLocationsActivity::class.java)
    {
        putExtra(KEY_NEAR_ME_CITY, nearMeCity)
        putExtra(KEY_TITLE, headerTitle)
    }

    /**
     * Falls back to an empty string when the title extra is absent.
     */
    val title: String
        get() = getStringExtra(KEY_TITLE) ?: ""

    /**
     * Unlike the Parceler-wrapped extras elsewhere, the city is stored directly as a Parcelable.
     * On the older path the safe cast yields null for a value of another type.
     */
    val nearMeCity: JsonCity?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(KEY_NEAR_ME_CITY, JsonCity::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra<Parcelable>(KEY_NEAR_ME_CITY) as? JsonCity
        }

    companion object {
        private const val KEY_NEAR_ME_CITY = "EXTRA_NEAR_ME_CITY"
        private const val KEY_TITLE = "EXTRA_TITLE"
    }
}
