/*
 * Map entity carrying ids, a type, a name and coordinates, exposed as a JLocationMark for map
 * pins, with marker icons for the normal and selected states created on first use. The parcel
 * wrapper assigns the private coordinates field directly, since it has no public setter.
 */
package com.garlator.artbasel.model.java

import com.garlator.artbasel.model.interfaces.JLocationMark
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.mch.artbasel.R

@org.parceler.Parcel()
class EntityItem : JLocationMark {

    // Identifier for the sub entity.
    var subEntityId: Long? = null

    // The type for this entity
    var entityType: String? = null

    // The name for this entity
    var name : String? = null

    // The coordinates for this entity
    private var coordinates: JLatLng? = null

    // The place Id
    private var placeId: String? = null

    // Image url
    private var imageUrl: String? = null

    // Identifier for this entity.
    var entityId: String? = null

    /**
     * Requires coordinates to be set; like latitude and longitude, it throws through !! when they
     * are null.
     */
    fun getLocationAsString(): String? = coordinates!!.getLocationAsString()

    /**
     * The setters ignore their argument, so latitude and longitude come only from coordinates.
     */
    override var latitude: Double
        get() = coordinates!!.lat
        set(latitude) {}

    override var longitude: Double
        get() = coordinates!!.lng
        set(longitude) {}

    private var mNormalMapMarkerDescriptor: BitmapDescriptor? = null
    private var mSelectedMapMarkerDescriptor: BitmapDescriptor? = null

    fun normalMapMarker(): BitmapDescriptor {
        // The descriptor is created on the first call and reused afterwards; it is never written
        // to a parcel.
        if (mNormalMapMarkerDescriptor == null) {
            mNormalMapMarkerDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_event_map_pin)
        }
        return mNormalMapMarkerDescriptor!!
    }

    fun selectedMapMarker(): BitmapDescriptor {
        if (mSelectedMapMarkerDescriptor == null) {
            mSelectedMapMarkerDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_event_map_pin_selected)
        }
        return mSelectedMapMarkerDescriptor!!
    }

}
