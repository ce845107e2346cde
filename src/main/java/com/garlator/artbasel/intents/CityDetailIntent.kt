/*
 * Passes a JCity to CityDetailActivity by wrapping it with Parceler, and unwraps it again on the
 * receiving side.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailActivity
import org.parceler.Parcels

class CityDetailIntent : Intent {

    companion object {
        const val EXTRA_CITY = "EXTRA_CITY"
    }

    constructor(intent: Intent) : super(intent)

    constructor(packageContext: Context?, city: JCity) : super(packageContext, CityDetailActivity::class.java) {
        putExtra(EXTRA_CITY, Parcels.wrap(city))
    }

    /**
     * The return type is non-null while the lookup can yield null, so callers depend on EXTRA_CITY
     * being present; the typed overload is used on API 33 and later.
     */
    fun getCity(): JCity = Parcels.unwrap(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(
            EXTRA_CITY,
            Parcelable::class.java
        )
    } else {
        getParcelableExtra<Parcelable>(
            EXTRA_CITY
        )
    })


}
