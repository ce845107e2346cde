/*
 * Carries one online show between layers of the app: Gson fills the annotated fields from JSON,
 * and the Parcelable methods copy all of them into and out of an Android Parcel. writeToParcel and
 * the Parcel constructor both walk the fields in one fixed sequence: Long id, twenty Strings, six
 * Longs, seven Boolean bytes, one Long, three Strings, then three Boolean bytes. That shared
 * sequence is the only format contract, so the two methods must change together. CREATOR is how
 * the framework rebuilds an instance, by routing through the protected constructor. No logic here
 * interprets the dates, phases or flags; they are stored exactly as received.
 */
package com.garlator.artbasel.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor sets every field to its declared default. Gson can start from it,
 * and the Parcel constructor delegates to it before overwriting each field.
 */
class JOnlineShow() : Parcelable {

     @Expose @SerializedName("id") var id: Long = 0
     @Expose @SerializedName("title") var title: String? = null
     @Expose @SerializedName("description") var description: String? = null

     /**
      * Raw date values are kept as unparsed Strings; nothing in this class checks their format,
      * and each stays null when the JSON omits it.
      */
     @Expose @SerializedName("progressStartDate") var progressStartDate: String? = null
     @Expose @SerializedName("completionDate") var completionDate: String? = null
     @Expose @SerializedName("visibleDate") var visibleDate: String? = null
     @Expose @SerializedName("vipStartDate") var vipStartDate: String? = null
     @Expose @SerializedName("publicStartDate") var publicStartDate: String? = null
     @Expose @SerializedName("endDate") var endDate: String? = null

     /**
      * Each display* String sits beside its raw counterpart as a separate field and is never
      * derived from it here.
      */
     @Expose @SerializedName("displayProgressStartDate") var displayProgressStartDate: String? = null
     @Expose @SerializedName("displayCompletionDate") var displayCompletionDate: String? = null
     @Expose @SerializedName("displayVisibleDate") var displayVisibleDate: String? = null
     @Expose @SerializedName("displayVipStartDate") var displayVipStartDate: String? = null
     @Expose @SerializedName("displayPublicStartDate") var displayPublicStartDate: String? = null
     @Expose @SerializedName("displayEndDate") var displayEndDate: String? = null

     @Expose @SerializedName("imageUrl") var imageUrl: String? = null
     @Expose @SerializedName("imageCaption") var imageCaption: String? = null

     @Expose @SerializedName("currentPhase") var currentPhase: String? = null

     @Expose @SerializedName("displayTimeZone") var displayTimeZone: String? = null
     @Expose @SerializedName("displayTimeZoneLabel") var displayTimeZoneLabel: String? = null
     /**
      * These countdown Longs stay at 0 when the JSON omits them, so 0 cannot be told apart from a
      * missing value.
      */
     @Expose @SerializedName("secondsToProgressStartDate") var secondsToProgressStartDate: Long = 0
     @Expose @SerializedName("secondsToCompletionDate") var secondsToCompletionDate: Long = 0
     @Expose @SerializedName("secondsToVisibleDate") var secondsToVisibleDate: Long = 0
     @Expose @SerializedName("secondsToVipStartDate") var secondsToVipStartDate: Long = 0
     @Expose @SerializedName("secondsToPublicStartDate") var secondsToPublicStartDate: Long = 0
     @Expose @SerializedName("secondsToEndDate") var secondsToEndDate: Long = 0

     /**
      * Flags default to false, so a key missing from the JSON reads as false rather than failing.
      */
     @Expose @SerializedName("vip") var vip: Boolean = false
     @Expose @SerializedName("accessPermitted") var accessPermitted: Boolean = false
     @Expose @SerializedName("allowedVisitor") var allowedVisitor: Boolean = false
     @Expose @SerializedName("hideRoomRecommendations") var hideRoomRecommendations: Boolean = false
     @Expose @SerializedName("hideArtworkRecommendations") var hideArtworkRecommendations: Boolean = false
     @Expose @SerializedName("hideConnectFeature") var hideConnectFeature: Boolean = false
     @Expose @SerializedName("hideLandeToRecommendations") var hideLandeToRecommendations: Boolean = false

     @Expose @SerializedName("secondsToLandeToStartDate") var secondsToLandeToStartDate: Long = 0
     @Expose @SerializedName("landeToStartDate") var landeToStartDate: String? = null
     @Expose @SerializedName("displayLandeToStartDate") var displayLandeToStartDate: String? = null
     @Expose @SerializedName("recommendationAlgorithms") var recommendationAlgorithms: String? = null
     @Expose @SerializedName("landeToVisitor") var landeToVisitor: Boolean = false
     @Expose @SerializedName("supervisor") var supervisor: Boolean = false
     @Expose @SerializedName("hybridShow") var hybridShow: Boolean = false

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write below has a read at the same position in the Parcel constructor, with the same
     * type. Adding, removing or reordering one line on only one side shifts every later value,
     * which yields wrong data or a read past the end. writeString accepts null, so the nullable
     * Strings need no guard.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.title)
        dest.writeString(this.description)
        dest.writeString(this.progressStartDate)
        dest.writeString(this.completionDate)
        dest.writeString(this.visibleDate)
        dest.writeString(this.vipStartDate)
        dest.writeString(this.publicStartDate)
        dest.writeString(this.endDate)
        dest.writeString(this.displayProgressStartDate)
        dest.writeString(this.displayCompletionDate)
        dest.writeString(this.displayVisibleDate)
        dest.writeString(this.displayVipStartDate)
        dest.writeString(this.displayPublicStartDate)
        dest.writeString(this.displayEndDate)
        dest.writeString(this.imageUrl)
        dest.writeString(this.imageCaption)
        dest.writeString(this.currentPhase)
        dest.writeString(this.displayTimeZone)
        dest.writeString(this.displayTimeZoneLabel)
        dest.writeLong(this.secondsToProgressStartDate)
        dest.writeLong(this.secondsToCompletionDate)
        dest.writeLong(this.secondsToVisibleDate)
        dest.writeLong(this.secondsToVipStartDate)
        dest.writeLong(this.secondsToPublicStartDate)
        dest.writeLong(this.secondsToEndDate)
        // Booleans go out as one byte, 1 or 0; the reader treats any nonzero byte as true, so vip
        // = true writes 1 and reads back as 1 != 0, which is true.
        dest.writeByte((if (this.vip) 1 else 0).toByte())
        dest.writeByte((if (this.accessPermitted) 1 else 0).toByte())
        dest.writeByte((if (this.allowedVisitor) 1 else 0).toByte())
        dest.writeByte((if (this.hideRoomRecommendations) 1 else 0).toByte())
        dest.writeByte((if (this.hideArtworkRecommendations) 1 else 0).toByte())
        dest.writeByte((if (this.hideConnectFeature) 1 else 0).toByte())
        dest.writeByte((if (this.hideLandeToRecommendations) 1 else 0).toByte())
        // This Long and the three Strings after it sit between the two runs of flag bytes, and the
        // reader expects them in exactly that place.
        dest.writeLong(this.secondsToLandeToStartDate)
        dest.writeString(this.landeToStartDate)
        dest.writeString(this.displayLandeToStartDate)
        dest.writeString(this.recommendationAlgorithms)
        dest.writeByte((if (this.landeToVisitor) 1 else 0).toByte())
        dest.writeByte((if (this.supervisor) 1 else 0).toByte())
        dest.writeByte((if (this.hybridShow) 1 else 0).toByte())
    }

    /**
     * Calling this() first applies all field defaults; every field is then overwritten, in the
     * same order writeToParcel used.
     */
    protected constructor(parcel: Parcel) : this() {
        this.id = parcel.readLong()
        this.title = parcel.readString()
        this.description = parcel.readString()
        this.progressStartDate = parcel.readString()
        this.completionDate = parcel.readString()
        this.visibleDate = parcel.readString()
        this.vipStartDate = parcel.readString()
        this.publicStartDate = parcel.readString()
        this.endDate = parcel.readString()
        this.displayProgressStartDate = parcel.readString()
        this.displayCompletionDate = parcel.readString()
        this.displayVisibleDate = parcel.readString()
        this.displayVipStartDate = parcel.readString()
        this.displayPublicStartDate = parcel.readString()
        this.displayEndDate = parcel.readString()
        this.imageUrl = parcel.readString()
        this.imageCaption = parcel.readString()
        this.currentPhase = parcel.readString()
        this.displayTimeZone = parcel.readString()
        this.displayTimeZoneLabel = parcel.readString()
        this.secondsToProgressStartDate = parcel.readLong()
        this.secondsToCompletionDate = parcel.readLong()
        this.secondsToVisibleDate = parcel.readLong()
        this.secondsToVipStartDate = parcel.readLong()
        this.secondsToPublicStartDate = parcel.readLong()
        this.secondsToEndDate = parcel.readLong()
        this.vip = parcel.readByte().toInt() != 0
        this.accessPermitted = parcel.readByte().toInt() != 0
        this.allowedVisitor = parcel.readByte().toInt() != 0
        this.hideRoomRecommendations = parcel.readByte().toInt() != 0
        this.hideArtworkRecommendations = parcel.readByte().toInt() != 0
        this.hideConnectFeature = parcel.readByte().toInt() != 0
        this.hideLandeToRecommendations = parcel.readByte().toInt() != 0
        this.secondsToLandeToStartDate = parcel.readLong()
        this.landeToStartDate = parcel.readString()
        this.displayLandeToStartDate = parcel.readString()
        this.recommendationAlgorithms = parcel.readString()
        this.landeToVisitor = parcel.readByte().toInt() != 0
        this.supervisor = parcel.readByte().toInt() != 0
        this.hybridShow = parcel.readByte().toInt() != 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<JOnlineShow> = object : Parcelable.Creator<JOnlineShow> {
            override fun createFromParcel(source: Parcel): JOnlineShow {
                return JOnlineShow(source)
            }

            // Returns an array of nulls of the requested length, for example 3 gives [null, null,
            // null], and the framework fills it.
            override fun newArray(size: Int): Array<JOnlineShow?> {
                return arrayOfNulls(size)
            }
        }
    }
}
