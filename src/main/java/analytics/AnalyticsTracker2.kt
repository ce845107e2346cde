package analytics

import com.garlator.artbasel.model.enums.ArtBaselType

object AnalyticsTracker2 {

    /**
     * Each populate sets the category first and returns the builder, so callers can keep chaining.
     */
    class OnboardingUserReason(
        private val userId: String,
        private val reason: String
    ) {
        /**
         * Uses "userId" without the underscore, the same as OnboardingUser.
         */
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Onboarding")
                .putParam("userId", userId)
                .putParam("reason", reason)
    }

    class ErrorLogoutReason(
        private val userId: String,
        private val url: String,
        private val params: String,
        private val responseCode: String,
        private val logoutReason: String
    ) {
        /**
         * Error events use the key "user_Id", while Onboarding events use "userId". Reports match
         * keys by exact name, so keep each spelling as it is.
         */
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("error_logout_reason")
                .putParam("user_Id", userId)
                .putParam("errorAPI_URL", url)
                .putParam("errorAPI_Params", params)
                .putParam("errorAPI_ResponseCode", responseCode)
                .putParam("logout_reason", logoutReason)
                .putParam("timestamp", appIdentifier())
    }

    class ErrorRefreshTokenExpired(
        private val userId: String,
        private val url: String,
        private val isAccessTokenEmpty: Boolean,
        private val isAccessTokenEmptyRetry: Boolean
    ) {
        /**
         * Both flags are sent as the strings "TRUE" or "FALSE", not as booleans. The timestamp
         * comes from appIdentifier() each time populate runs, not when the object is built.
         */
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("error_refresh_token_expired")
                .putParam("user_Id", userId)
                .putParam("errorAPI_URL", url)
                .putParam("isAccessTokenEmpty", if (isAccessTokenEmpty) "TRUE" else "FALSE")
                .putParam("isAccessTokenEmpty", if (isAccessTokenEmptyRetry) "TRUE" else "FALSE")
                .putParam("timestamp", appIdentifier())
    }

    class TelraVanUser(
        private val userId: String,
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Vip Profiling")
                .putParam("user_Id", userId)
                .putParam("timestamp", appIdentifier())
    }

    class VoucherStatus(
        private val voucherId: String,
        private val status: String
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("voucher")
                .putParam("voucher_id", voucherId)
                .putParam("status", status)
    }

    /**
     * Sends the same category and key as VoucherCodeEvent. Only the type differs.
     */
    class VoucherCode(
        private val voucherCode: String,
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("voucher")
                .putParam("voucher_code", voucherCode)
    }

    class VoucherCodeEvent(
        private val voucherCode: String,
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("voucher")
                .putParam("voucher_code", voucherCode)
    }

    /**
     * userId is Any? and is passed to putParam unchanged, so a null or non-string value is
     * possible. The caller supplies timestamp, unlike the error events.
     */
    class ArtworksQrCodeCollection(
        private val artworkId: Long,
        private var userId: Any?,
        private val timestamp: String,
        private val showId: Long,
        private val collectionName: String
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Artworks QR Code")
                .putParam("artwork_id", artworkId)
                .putParam("user_Id", userId)
                .putParam("timestamp", timestamp)
                .putParam("show_id", showId)
                .putParam("collectionName", collectionName)
    }

    /**
     * Same as ArtworksQrCodeCollection without "collectionName". Both share the "Artworks QR Code"
     * category, so the key set is what tells them apart.
     */
    class ArtworksQrCodeShow(
        private val artworkId: Long,
        private var userId: Any?,
        private val timestamp: String,
        private val showId: Long,
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Artworks QR Code")
                .putParam("artwork_id", artworkId)
                .putParam("user_Id", userId)
                .putParam("timestamp", timestamp)
                .putParam("show_id", showId)
    }

    class OvrArtworkId(
        private val artworkId: Long
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("OVR")
                .putParam("artwork_id", artworkId)
    }

    /**
     * artworkId may be null and is passed as is. OvrArtworkId takes the same key with a non-null
     * Long.
     */
    class OvrArtworkIdNullable(
        private val artworkId: Long?
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("OVR")
                .putParam("artwork_id", artworkId)
    }

    class OvrShowStatus(
        private val showId: Long,
        private val showStatus: String
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("OVR")
                .putParam("show_id", showId)
                .putParam("show_status", showStatus)
    }

    class OvrRoomId(
        private val roomId: Long
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("OVR")
                .putParam("room_id", roomId)
    }

    class OvrArtworkIdOnly(
        private val artworkId: Long
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("OVR")
                .putParam("artwork_id", artworkId)
    }

    /**
     * Sets only the category. OvrSessionEvent produces an identical hit.
     */
    object OvrEvent {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("OVR")
    }

    object OvrSessionEvent {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("OVR")
    }

    class OvrArtworkIdEvent(
        private val artworkId: Long
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("OVR")
                .putParam("artwork_id", artworkId)
    }

    class OvrRoomBroadcast(
        private val roomId: Long,
        private val isBroadcasting: Boolean,
        private val source: String
    ) {
        /**
         * is_broadcasting goes in as a Boolean, unlike the "TRUE"/"FALSE" strings used by
         * ErrorRefreshTokenExpired.
         */
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("OVR")
                .putParam("room_id", roomId)
                .putParam("is_broadcasting", isBroadcasting)
                .putParam("source", source)
    }

    class CatalogItem(
        private val type: ArtBaselType,
        private val itemId: Long
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Catalog")
                .putParam("catalog_type", type.type)
                .putParam("item_id", itemId)
    }

    object CatalogArtworkType {
        /**
         * Reads ARTWORK.entityType, while CatalogItem and CatalogItemType read type.type for the
         * same "catalog_type" key.
         */
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Catalog")
                .putParam("catalog_type", ArtBaselType.ARTWORK.entityType)
    }

    class VipCardErrorMessage(
        private val errorMessage: String
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("VIP Card")
                .putParam("error_message", errorMessage)
    }

    /**
     * The three VIP Card objects each set only the category, so their hits carry nothing that
     * tells them apart.
     */
    object VipCardEvent {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("VIP Card")
    }

    object VipCardAccessEvent {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("VIP Card")
    }

    object VipCardStatusEvent {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("VIP Card")
    }

    class CatalogItemType(
        private val type: ArtBaselType,
        private val itemId: Long
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Catalog")
                .putParam("catalog_type", type.type)
                .putParam("item_id", itemId)
    }

    object OnboardingEvent {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Onboarding")
    }

    class OnboardingUser(
        private val userId: String
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Onboarding")
                .putParam("userId", userId)
    }

    class EvraTiaRoom(
        private val roomId: Long
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Special Rooms")
                .putParam("room_id", roomId)
    }

    class EvraTiaArtworkVideo(
        private val artworkId: Long,
        private val videoType: String
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Special Rooms")
                .putParam("artwork_id", artworkId)
                .putParam("video_type", videoType)
    }

    class EvraTiaViewMode(
        private val isList: Boolean
    ) {
        /**
         * apply hands back the builder from setItemCategory and drops what putParam returns, so
         * the view mode is kept only if putParam changes the builder it is called on.
         */
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Special Rooms")
                .apply {
                    if (isList) putParam("view_mode", "List")
                    else putParam("view_mode", "Grid")
                }
    }
}
