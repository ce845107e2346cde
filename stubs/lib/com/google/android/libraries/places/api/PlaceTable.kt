// Part of the Places SDK stand-in (Places.kt): the place table that stands for Google's place data,
// read from stubs/places/places.json (the system property places.data may name another file). Each
// place has an id shared with the backend stand-in, name, address, position, phone, website, opening
// hours ("DAY HH:MM-HH:MM" a period; "DAY HH:MM" alone opens with no close) and an optional photo.
package com.google.android.libraries.places.api

import android.graphics.Color
import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.DayOfWeek
import com.google.android.libraries.places.api.model.LocalTime
import com.google.android.libraries.places.api.model.OpeningHours
import com.google.android.libraries.places.api.model.Period
import com.google.android.libraries.places.api.model.PhotoMetadata
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TimeOfWeek
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.text.Normalizer

internal object PlaceTable {

    val places: List<Place> by lazy {
        JsonParser.parseString(dataFile().readText()).asJsonObject.getAsJsonArray("places").map { place(it.asJsonObject) }
    }

    /** Lower case without accents, so "cafe" finds "Café" as the service does. */
    fun fold(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase()

    private fun place(o: JsonObject): Place {
        fun str(name: String) = o.get(name)?.takeUnless { it.isJsonNull }?.asString
        val photo = o.getAsJsonObject("photo")?.let {
            PhotoMetadata(it.get("attributions")?.asString, it.get("width").asInt, it.get("height").asInt, Color.parseColor(it.get("color").asString))
        }
        return Place(
            name = str("name"),
            address = str("address"),
            latLng = LatLng(o.get("latitude").asDouble, o.get("longitude").asDouble),
            phoneNumber = str("phone"),
            websiteUri = str("website")?.let { Uri.parse(it) },
            openingHours = o.getAsJsonArray("hours")?.let { hours -> OpeningHours(hours.map { period(it.asString) }) },
            photoMetadatas = photo?.let { listOf(it) },
            id = str("id")
        )
    }

    private fun period(text: String): Period {
        val (day, times) = text.split(" ", limit = 2)
        val (open, close) = (times.split("-") + listOf("")).let { it[0] to it[1] }
        fun at(time: String) = time.split(":").let { TimeOfWeek(DayOfWeek.valueOf(day), LocalTime(it[0].toInt(), it[1].toInt())) }
        return Period(at(open), close.takeIf { it.isNotEmpty() }?.let { at(it) })
    }

    private fun dataFile(): File {
        System.getProperty("places.data")?.let { return File(it) }
        val name = "stubs/places/places.json"
        var dir: File? = File("").absoluteFile
        while (dir != null) {
            File(dir, name).takeIf { it.isFile }?.let { return it }
            dir = dir.parentFile
        }
        return File(name)
    }
}
