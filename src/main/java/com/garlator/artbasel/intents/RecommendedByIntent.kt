/*
 * Launches RecommendedByActivity for one place in a city, optionally narrowed to a venue category.
 * City and category go through Parceler wrapping, and the place id travels as a plain string. The
 * getters reverse each step with the SDK-appropriate extra lookup.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.model.java.JVenueCategory
import com.garlator.artbasel.newfeature.ui.recommendation.RecommendedByActivity
import org.parceler.Parcels

class RecommendedByIntent : Intent {

    constructor(context: Context, city: JCity, category: JVenueCategory?, placeId: String) :
            super(context, RecommendedByActivity::class.java) {
        putExtra(EXTRA_CITY, Parcels.wrap(city))
        // The category may be null; getCategory is typed nullable to match.
        putExtra(EXTRA_CATEGORY, Parcels.wrap(category))
        // placeId is required here, but getPlaceId still returns a nullable String, as
        // getStringExtra does for any missing key.
        putExtra(EXTRA_PLACE_ID, placeId)
    }

    constructor(intent: Intent) : super(intent)

    /**
     * Asks for Parcelable on newer SDKs because the stored value is the Parceler wrapper of the
     * category.
     */
    fun getCategory(): JVenueCategory? =
        Parcels.unwrap(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(EXTRA_CATEGORY, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>(EXTRA_CATEGORY)
            }
        )

    fun getCity(): JCity? =
        Parcels.unwrap(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(EXTRA_CITY, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>(EXTRA_CITY)
            }
        )

    fun getPlaceId() = getStringExtra(EXTRA_PLACE_ID)

    private companion object {
        private const val EXTRA_CATEGORY = "EXTRA_CATEGORY"
        private const val EXTRA_CITY = "EXTRA_CITY"
        private const val EXTRA_PLACE_ID = "EXTRA_PLACE_ID"
    }
}
