/*
 * Opens RecommendationDetailActivity with a city and a recommendation, both wrapped by Parceler so
 * they travel as Parcelable extras. Receivers build this class from the incoming Intent and call
 * the getters. The getters fetch the wrapper with the SDK-appropriate lookup and then unwrap it.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.feature.jalvovo.ui.RecommendationDetailActivity
import org.parceler.Parcels

class RecommendationDetailIntent : Intent{
    constructor(intent: Intent):super(intent)
    constructor(context: Context,
                city: JCity,
                recommendation: JRecommendation
    ) : super(context, RecommendationDetailActivity::class.java) {
        // Each object is wrapped before putExtra because the getters expect a Parcelable under
        // these keys and unwrap it.
        putExtra(EXTRA_RECOMMENDATION, Parcels.wrap(recommendation))
        putExtra(EXTRA_CITY, Parcels.wrap(city))
    }

    fun getCity(): JCity? =
        Parcels.unwrap(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On newer SDKs the class passed is Parcelable, matching the Parceler wrapper
                // stored by the constructor rather than JCity.
                getParcelableExtra(EXTRA_CITY, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>(EXTRA_CITY)
            }
        )


    fun getRecommendation(): JRecommendation? =
        Parcels.unwrap(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(EXTRA_RECOMMENDATION, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>(EXTRA_RECOMMENDATION)
            }
        )

    private companion object {
        private const val EXTRA_RECOMMENDATION = "EXTRA_RECOMMENDATION"
        private const val EXTRA_CITY = "EXTRA_CITY"
    }
}
