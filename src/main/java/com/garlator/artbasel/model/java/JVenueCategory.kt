/*
 * Models a fixed set of venue categories as singleton subclasses, each holding a radio button id,
 * map pin drawables, a display name, a placeholder image and a string key. Map marker descriptors
 * are built from the drawables on first request and then cached in that object. Parceling writes
 * only the id, and the creator maps it back to the matching singleton, so a parcel round trip
 * returns the same object. Companion functions find a category by id or key, and fetch a category
 * label through an injected labels view model.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.labels2.LabelsViewModel
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.mch.artbasel.R
import kotlin.jvm.JvmField

/**
 * JVenueCategory is primarily represented by a category name.
 *
 * Categories are identified by its unique id.
 */
sealed class JVenueCategory(val id: Int, @DrawableRes val normalMapDrawableId: Int,
                            @DrawableRes val selectedMapDrawableId: Int, val displayNameString: String,
                            @DrawableRes val placeHolderId: Int, val key: String) : Parcelable {

    /**
     * These are filled on the first call to normalMapMarker or selectedMapMarker, not at
     * construction, so creating the category objects never calls BitmapDescriptorFactory.
     */
    private lateinit var normalMapMarkerDescriptor: BitmapDescriptor
    private lateinit var selectedMapMarkerDescriptor: BitmapDescriptor

    fun normalMapMarker(): BitmapDescriptor {
        if (!::normalMapMarkerDescriptor.isInitialized)
            normalMapMarkerDescriptor = BitmapDescriptorFactory.fromResource(this.normalMapDrawableId)

        return normalMapMarkerDescriptor
    }

    fun selectedMapMarker(): BitmapDescriptor {
        if (!::selectedMapMarkerDescriptor.isInitialized)
            selectedMapMarkerDescriptor = BitmapDescriptorFactory.fromResource(this.selectedMapDrawableId)

        return selectedMapMarkerDescriptor
    }

    /**
     * Only the id is written, because createFromParcel turns it back into the matching singleton,
     * and that object already holds every other value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
    }

    override fun describeContents(): Int = 0

    object Restaurant : JVenueCategory(R.id.restaurantRadioButton, R.drawable.ic_restaurant_map_pin_normal,
            R.drawable.ic_restaurant_map_pin_pressed, "Restaurant & Bar", R.drawable.ic_restaurant_dark_active,
            "RESTAURANT_BAR")

    object Hotel : JVenueCategory(R.id.hotelRadioButton, R.drawable.ic_hotel_map_pin_normal,
            R.drawable.ic_hotel_map_pin_pressed, "Hotel", R.drawable.ic_hotel_dark_active, "HOTEL")

    object Institute : JVenueCategory(R.id.instituteRadioButton, R.drawable.ic_institutions_map_pin_normal,
            R.drawable.ic_institutions_map_pin_pressed, "Cultural Institution", R.drawable.ic_institution_dark_active, "CULTURAL_INSTITUTION")

    /**
     * This is the fallback for any id or key that matches no other category; its id of -1 reaches
     * the else branch of every id lookup.
     */
    object None : JVenueCategory(-1, R.drawable.ic_event_map_pin,
            R.drawable.ic_event_map_pin_selected, "Unknown", R.drawable.placeholder_images, "")

    companion object : KoinComponent {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JVenueCategory> {
            // For example, a parcel holding R.id.hotelRadioButton yields Hotel, while any other
            // integer, including None's -1, yields None.
            override fun createFromParcel(parcel: Parcel): JVenueCategory = when (parcel.readInt()) {
                R.id.restaurantRadioButton -> Restaurant
                R.id.hotelRadioButton -> Hotel
                R.id.instituteRadioButton -> Institute
                else -> None
            }

            override fun newArray(size: Int): Array<JVenueCategory?> = arrayOfNulls(size)
        }

        fun getCategoryById(id: Int): JVenueCategory = when (id) {
            R.id.restaurantRadioButton -> Restaurant
            R.id.hotelRadioButton -> Hotel
            R.id.instituteRadioButton -> Institute
            else -> None
        }

        /**
         * A null or unknown key yields None, and "HOTEL" yields Hotel.
         */
        fun getCategoryByKey(key: String?): JVenueCategory = when (key) {
            Restaurant.key -> Restaurant
            Hotel.key -> Hotel
            Institute.key -> Institute
            else -> None
        }

        /**
         * Koin resolves this lazily on first access, so Koin must be started before the first
         * getCategoryNameById call; the other lookups do not touch it.
         */
        private val mLabelVM: LabelsViewModel by inject()

        /**
         * This reads the label from the labels repository under a per-category label name, rather
         * than returning displayNameString.
         */
        fun getCategoryNameById(id: Int): String = when (id) {
            R.id.restaurantRadioButton -> mLabelVM.labelsRepository.getLabel("categoryRestaurantBarLabel")
            R.id.hotelRadioButton -> mLabelVM.labelsRepository.getLabel("categoryHotelLabel")
            R.id.instituteRadioButton -> mLabelVM.labelsRepository.getLabel("categoryInstitutionLabel")
            else -> mLabelVM.labelsRepository.getLabel("categoryUnknownLabel")
        }
    }
}
