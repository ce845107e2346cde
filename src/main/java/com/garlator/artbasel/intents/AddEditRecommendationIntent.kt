/*
 * Copies an incoming intent and unwraps the recommendation and city that were stored as
 * Parceler-wrapped Parcelables. Either getter returns null when its extra is missing.
 */
package com.garlator.artbasel.intents

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import org.parceler.Parcels

class AddEditRecommendationIntent(
    intent: Intent
) : Intent(intent) {

    fun getRecommendation(): JRecommendation? =
        Parcels.unwrap(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(
                "EXTRA_RECOMMENDATION",
                Parcelable::class.java
            )
        } else {
            getParcelableExtra<Parcelable>("EXTRA_RECOMMENDATION")
        })

    fun getCity(): JCity? =
        Parcels.unwrap(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(
                "ARG_CITY",
                Parcelable::class.java
            )
        } else {
            getParcelableExtra<Parcelable>(
                "ARG_CITY"
            )
        })

}
