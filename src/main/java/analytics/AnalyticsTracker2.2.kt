package analytics

import com.garlator.artbasel.model.enums.ArtBaselType

/**
 * Each hit type sets an item category first and then its own parameters on the passed builder. The
 * builder comes back so callers can keep chaining. Hits with no fields are objects.
 */
object AnalyticsTracker2 {

    // <editor-fold desc="HomePromotionHit">
    class HomePromotionHit(
        private val promotionTitle: String,
        private val promotionType: String,
        private val position: Int
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            // The category is set before the parameters, and the value returned is the one from
            // the last putParam call.
            hitEvent.setItemCategory("Home Promotion")
            hitEvent.putParam("promotion_title", promotionTitle)
            hitEvent.putParam("promotion_type", promotionType)
            // The position Int is widened to Long before it is sent, so 3 goes out as 3L.
            return hitEvent.putParam("position", position.toLong())
        }
    }
    // </editor-fold desc="HomePromotionHit">

    // <editor-fold desc="JalvoVoHit">
    class JalvoVoHit(
        private val cityId: Long
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Global Guide")
            return hitEvent.putParam("city_id", cityId)
        }
    }
    // </editor-fold desc="JalvoVoHit">

    // <editor-fold desc="LandeToShowHit">
    class LandeToShowHit(
        private val showId: Long,
        private val showStatus: String
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Special Rooms")
            hitEvent.putParam("show_id", showId)
            return hitEvent.putParam("show_status", showStatus)
        }
    }
    // </editor-fold desc="LandeToShowHit">

    // <editor-fold desc="EvraTiaHit">
    object EvraTiaHit {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            // Only the category is set here; this event carries no parameters.
            return hitEvent.setItemCategory("Special Rooms")
        }
    }
    // </editor-fold desc="EvraTiaHit">

    // <editor-fold desc="LandeToArtworkHit">
    class LandeToArtworkHit(
        private val artworkId: Long
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Special Rooms")
            return hitEvent.putParam("artwork_id", artworkId)
        }
    }
    // </editor-fold desc="LandeToArtworkHit">

    // <editor-fold desc="LandeToArtworkIdHit">
    class LandeToArtworkIdHit(
        private val artworkId: Long
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Special Rooms")
            return hitEvent.putParam("artwork_id", artworkId)
        }
    }
    // </editor-fold desc="LandeToArtworkIdHit">

    // <editor-fold desc="LandeToArtworkLongHit">
    class LandeToArtworkLongHit(
        private val artworkId: Long?
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Special Rooms")
            // The id is nullable here, so whatever putParam does with null decides what is
            // recorded for "artwork_id".
            return hitEvent.putParam("artwork_id", artworkId)
        }
    }
    // </editor-fold desc="LandeToArtworkLongHit">

    // <editor-fold desc="LandeToSourceHit">
    class LandeToSourceHit(
        private val roomId: Long,
        private val source: String
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Special Rooms")
            hitEvent.putParam("room_id", roomId)
            return hitEvent.putParam("source", source)
        }
    }
    // </editor-fold desc="LandeToSourceHit">

    // <editor-fold desc="VoucherHit">
    object VoucherHit {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            return hitEvent.setItemCategory("voucher")
        }
    }
    // </editor-fold desc="VoucherHit">

    // <editor-fold desc="CatalogCityHit">
    class CatalogCityHit(
        private val catalogType: ArtBaselType,
        private val cityId: String,
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Catalog")
            // This sends the enum's type value, not its constant name. Changing the values in
            // ArtBaselType changes what gets recorded.
            hitEvent.putParam("catalog_type", catalogType.type)
            // The city id is a String here, while JalvoVoHit sends it as a Long.
            return hitEvent.putParam("city_id", cityId)
        }
    }
    // </editor-fold desc="CatalogCityHit">

    // <editor-fold desc="CatalogItemSelectHit">
    class CatalogItemSelectHit(
        private val catalogType: ArtBaselType,
        private val itemId: Long
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Catalog")
            hitEvent.putParam("catalog_type", catalogType.type)
            return hitEvent.putParam("item_id", itemId)
        }
    }
    // </editor-fold desc="CatalogItemSelectHit">

    // <editor-fold desc="CatalogItemHit">
    class CatalogItemHit(
        private val catalogType: ArtBaselType,
        private val itemId: Long
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Catalog")
            hitEvent.putParam("catalog_type", catalogType.type)
            return hitEvent.putParam("item_id", itemId)
        }
    }
    // </editor-fold desc="CatalogItemHit">

    // <editor-fold desc="CatalogFilterHit">
    class CatalogFilterHit(
        private val filterName: String,
        private val catalogType: ArtBaselType,
        private val cityId: String,
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Catalog")
            hitEvent.putParam("filter_name", filterName)
            hitEvent.putParam("catalog_type", catalogType.type)
            return hitEvent.putParam("city_id", cityId)
        }
    }
    // </editor-fold desc="CatalogFilterHit">

    // <editor-fold desc="PushNotificationHit">
    object PushNotificationHit {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            return hitEvent.setItemCategory("Push Notification")
        }
    }
    // </editor-fold desc="PushNotificationHit">

    // <editor-fold desc="PushNotificationToggleHit">
    class PushNotificationToggleHit(
        private val userId: String,
        private val isNotificationEnabled: Boolean,
        private val timestamp: String
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Push Notification")
            // Keys are written exactly as given: "userId" here, but "user_Id" in the error hits.
            // Events from the two groups therefore do not share a user key.
            hitEvent.putParam("userId", userId)
            // The flag is sent as the text "true" or "false", not as a Boolean parameter.
            hitEvent.putParam("isNotificationEnabled", if (isNotificationEnabled) "true" else "false")
            return hitEvent.putParam("timestamp", timestamp)
        }
    }
    // </editor-fold desc="PushNotificationToggleHit">

    // <editor-fold desc="ErrorApiDetailHit">
    class ErrorApiDetailHit(
        private val userId: String,
        private val errorApiUrl: String,
        private val errorApiResponseCode: String,
        private val errorApiParams: String
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Error")
            hitEvent.putParam("user_Id", userId)
            hitEvent.putParam("errorAPI_URL", errorApiUrl)
            hitEvent.putParam("errorAPI_ResponseCode", errorApiResponseCode)
            hitEvent.putParam("errorAPI_Params", errorApiParams)
            return hitEvent.putParam("timestamp", appIdentifier)
        }
    }
    // </editor-fold desc="ErrorApiDetailHit">

    // <editor-fold desc="ErrorUserTimestampHit">
    class ErrorUserTimestampHit(
        private val userId: String
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Error")
            hitEvent.putParam("user_Id", userId)
            return hitEvent.putParam("timestamp", appIdentifier)
        }
    }
    // </editor-fold desc="ErrorUserTimestampHit">

    // <editor-fold desc="RefreshTokenExpiredHit">
    class RefreshTokenExpiredHit(
        private val userId: String,
        private val errorApiUrl: String,
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            // This hit uses "error_refresh_token_expired" as its category, not the shared "Error"
            // category of the other error hits.
            hitEvent.setItemCategory("error_refresh_token_expired")
            hitEvent.putParam("user_Id", userId)
            hitEvent.putParam("errorAPI_URL", errorApiUrl)
            return hitEvent.putParam("timestamp", appIdentifier)
        }
    }
    // </editor-fold desc="RefreshTokenExpiredHit">

    // <editor-fold desc="ErrorCrmEventHit">
    class ErrorCrmEventHit(
        private val userId: String,
        private val crmEventGuid: String
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Error")
            hitEvent.putParam("user_Id", userId)
            hitEvent.putParam("crmEventGuid", crmEventGuid)
            return hitEvent.putParam("timestamp", appIdentifier)
        }
    }
    // </editor-fold desc="ErrorCrmEventHit">

    // <editor-fold desc="ErrorCrmGuestHit">
    class ErrorCrmGuestHit(
        private val userId: String,
        private val crmEventGuid: String,
        private val guestEventCrmGuid: String,
        private val timestamp: String
    ) {
        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Error")
            hitEvent.putParam("user_Id", userId)
            hitEvent.putParam("crmEventGuid", crmEventGuid)
            hitEvent.putParam("guestEventCrmGuid", guestEventCrmGuid)
            // This hit sends the timestamp supplied by the caller, so the caller decides its
            // format.
            return hitEvent.putParam("timestamp", timestamp)
        }
    }
    // </editor-fold desc="ErrorCrmGuestHit">

    class ErrorTimestampHit(private val userId: String, private val timestamp: String) {
        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Error")
            hitEvent.putParam("user_Id", userId)
            return hitEvent.putParam("timestamp", timestamp)
        }
    }

    class OvrRoomHit(
        private val roomId: Long
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("OVR")
            return hitEvent.putParam("room_id", roomId)
        }
    }

    class OvrVideoHit(
        private val artworkId: Long,
        private val videoType: String
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("OVR")
            hitEvent.putParam("artwork_id", artworkId)
            return hitEvent.putParam("video_type", videoType)
        }
    }

    class OvrViewModeHit(
        private val isList: Boolean
    ) {

        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("OVR")
            // Only the two labels "List" and "Grid" are ever sent for "view_mode".
            return if (isList) {
                hitEvent.putParam("view_mode", "List")
            } else {
                hitEvent.putParam("view_mode", "Grid")
            }
        }
    }
}
