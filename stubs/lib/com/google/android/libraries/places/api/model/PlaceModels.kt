// Stand-in for the Places SDK's model classes (com.google.android.libraries.places.api.model; the served
// 6.x versions pull Compose, material 1.12, Kotlin 2.4 and Guava 33). Only the members the app reads;
// the stand-in client (Places.kt) builds them from its place table (PlaceTable.kt).
package com.google.android.libraries.places.api.model

import android.net.Uri
import android.text.SpannableString
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class Place(
    val name: String?,
    val address: String?,
    val latLng: LatLng?,
    val phoneNumber: String?,
    val websiteUri: Uri?,
    val openingHours: OpeningHours?,
    val photoMetadatas: List<PhotoMetadata>?,
    val id: String? = null
) {
    enum class Field { ADDRESS, LAT_LNG, OPENING_HOURS, PHONE_NUMBER, PHOTO_METADATAS, WEBSITE_URI }
}

class OpeningHours(val periods: List<Period>)

class Period(val open: TimeOfWeek?, val close: TimeOfWeek?)

class TimeOfWeek(val day: DayOfWeek, val time: LocalTime)

class LocalTime(val hours: Int, val minutes: Int)

enum class DayOfWeek { MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY }

/** A place's photo: its size and the plain colour the stand-in draws it with (internal to the stand-in). */
class PhotoMetadata internal constructor(val attributions: String?, internal val width: Int, internal val height: Int, internal val color: Int)

class AutocompletePrediction(val placeId: String, private val primaryText: String, private val secondaryText: String) {
    fun getPrimaryText(style: CharacterStyle?): SpannableString = SpannableString(primaryText)

    fun getSecondaryText(style: CharacterStyle?): SpannableString = SpannableString(secondaryText)
}

class RectangularBounds private constructor(val bounds: LatLngBounds) {
    companion object {
        @JvmStatic
        fun newInstance(bounds: LatLngBounds): RectangularBounds = RectangularBounds(bounds)
    }
}
