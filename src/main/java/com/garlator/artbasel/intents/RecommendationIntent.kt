/*
 * Starts RecommendationActivity with a city and a recommender, both Parceler-wrapped, plus the
 * class name of the launching context. Getters run on an Intent wrapped around the received one.
 * They unwrap the two objects with the lookup that matches the SDK level and return the caller's
 * class name as a plain string.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.newfeature.ui.recommendation.RecommendationActivity
import org.parceler.Parcels

class RecommendationIntent : Intent {
    constructor(intent: Intent):super(intent)
    constructor(context: Context, city: JCity, recommender: JRecommender) :
        super(context, RecommendationActivity::class.java) {
        // Stores the fully qualified runtime class name of the Context, so an Activity caller is
        // recorded by its own class.
        putExtra(KEY_FROM_CLASS, context.javaClass.name)
        putExtra(EXTRA_RECOMMENDER, Parcels.wrap(recommender))
        putExtra(EXTRA_CITY, Parcels.wrap(city))
    }

    /**
     * Declared non-null, so it relies on the constructor above having put a city under this key.
     */
    fun getCity(): JCity =
        Parcels.unwrap(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(EXTRA_CITY, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>(EXTRA_CITY)
            }
        )

    fun getRecommender(): JRecommender =
        Parcels.unwrap(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra(EXTRA_RECOMMENDER, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Parcelable>(EXTRA_RECOMMENDER)
            }
        )

    fun getFromClassName() = getStringExtra(KEY_FROM_CLASS)

    private companion object {
        private const val KEY_FROM_CLASS = "FROM_CLASS_NAME"
        private const val EXTRA_RECOMMENDER = "EXTRA_RECOMMENDER"
        private const val EXTRA_CITY = "EXTRA_CITY"
    }
}
