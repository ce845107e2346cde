/*
 * Sends app analytics to Firebase Analytics, either as named events or as screen_view events.
 * initialize must run before any tracking call, because the Firebase handle and the user service
 * behind it are lateinit fields that start out unset. Events pass through logEvent, which builds a
 * Bundle with EventBuilder. Screen views pass through logScreen, which logs nothing when the
 * TrackableScreen has no activity. Both paths first refresh the Firebase user properties if a
 * login, logout or markUserPropsStale call has flagged them stale. The nested classes and objects
 * each write a category and parameters into an EventBuilder handed to them and give that same
 * builder back.
 */
package analytics

import tracking.AnalyticsItem
import com.garlator.artbasel.model.enums.ArtBaselType
import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.garlator.artbasel.app.ArtBaselApplication
import app.widgets.DateUtils2
import com.garlator.artbasel.feature.content.ContentType
import com.garlator.artbasel.feature.user.SharedPrefsUserService
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale

/**
 * A singleton. The Firebase handle, the user service and the stale flag are therefore shared by
 * every caller in the process.
 */
object AnalyticsTracker2 {

    /**
     * The key here is camel-case "userId", while most error and VIP types use "user_Id".
     * Dashboards see these as two different parameters.
     */
    class OnboardingUserReason(
        private val userId: String,
        private val reason: String
    ) {
        /**
         * Each populate returns the builder it was given. That lets a call like
         * OnboardingUserReason(id, r).populate(this) be the last expression of a logEvent block,
         * whose lambda must return an EventBuilder.
         */
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Onboarding")
                .putParam("userId", userId)
                .putParam("reason", reason)
    }

    /**
     * All five fields go out as strings. The timestamp comes from appIdentifier when populate
     * runs, not when the object is built. An instance built early and populated later is stamped
     * with the later time.
     */
    class ErrorLogoutReason(
        private val userId: String,
        private val url: String,
        private val params: String,
        private val responseCode: String,
        private val logoutReason: String
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("error_logout_reason")
                .putParam("user_Id", userId)
                .putParam("errorAPI_URL", url)
                .putParam("errorAPI_Params", params)
                .putParam("errorAPI_ResponseCode", responseCode)
                .putParam("logout_reason", logoutReason)
                .putParam("timestamp", appIdentifier())
    }

    /**
     * The two flags are written as the strings "TRUE" and "FALSE", not as Bundle booleans. A query
     * on this category has to compare text, unlike is_broadcasting in OvrRoomBroadcast.
     */
    class ErrorRefreshTokenExpired(
        private val userId: String,
        private val url: String,
        private val isAccessTokenEmpty: Boolean,
        private val isAccessTokenEmptyRetry: Boolean
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("error_refresh_token_expired")
                .putParam("user_Id", userId)
                .putParam("errorAPI_URL", url)
                .putParam("isAccessTokenEmpty", if (isAccessTokenEmpty) "TRUE" else "FALSE")
                .putParam("isAccessTokenEmptyRetry", if (isAccessTokenEmptyRetry) "TRUE" else "FALSE")
                .putParam("timestamp", appIdentifier())
    }

    /**
     * The category "Vip Profiling" differs in case from "VIP Profiling" in
     * trackEventWithOptionalValue. Firebase compares these strings exactly, so the two show up as
     * separate categories.
     */
    class TelraVanUser(
        private val userId: String,
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Vip Profiling")
                .putParam("user_Id", userId)
                .putParam("timestamp", appIdentifier())
    }

    /**
     * Shares the "voucher" category with VoucherCode and VoucherHit. It is lowercase, unlike
     * "Vouchers" in the trackVoucher* methods.
     */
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
     * Produces exactly the same bundle as VoucherCodeEvent: category "voucher" plus voucher_code.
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
     * userId is typed Any?, and putParam only stores a Boolean, Long or String. A null, an Int or
     * any other type leaves the bundle with no user_Id key and raises no error.
     */
    class ArtworksQrCodeCollection(
        private val artworkId: Long,
        private var userId: Any?,
        private val timestamp: String,
        private val showId: Long,
        private val collectionName: String
    ) {
        /**
         * The timestamp is whatever string the caller passed in. This differs from the error
         * types, which stamp with appIdentifier.
         */
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Artworks QR Code")
                .putParam("artwork_id", artworkId)
                .putParam("user_Id", userId)
                .putParam("timestamp", timestamp)
                .putParam("show_id", showId)
                .putParam("collectionName", collectionName)
    }

    /**
     * Same as ArtworksQrCodeCollection minus collectionName, so the user_Id typing rule applies
     * here too.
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
     * When artworkId is null, putParam skips it. The event then carries only the "OVR" category.
     */
    class OvrArtworkIdNullable(
        private val artworkId: Long?
    ) {
        /**
         * A non-null Long? is matched by the "is Long" branch after boxing, so 42 is stored as
         * putLong("artwork_id", 42).
         */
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
     * OvrEvent and OvrSessionEvent write the same single item_category value and nothing else.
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

    /**
     * isBroadcasting is stored as a real Bundle boolean, and roomId as a long.
     */
    class OvrRoomBroadcast(
        private val roomId: Long,
        private val isBroadcasting: Boolean,
        private val source: String
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("OVR")
                .putParam("room_id", roomId)
                .putParam("is_broadcasting", isBroadcasting)
                .putParam("source", source)
    }

    /**
     * catalog_type here is ArtBaselType's type property. trackCatalogDetailsViewed and the
     * favorite/share methods send the enum constant's name instead, so one catalog type can reach
     * the same key with two spellings.
     */
    class CatalogItem(
        private val type: ArtBaselType,
        private val itemId: Long
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Catalog")
                .putParam("catalog_type", type.type)
                .putParam("item_id", itemId)
    }

    /**
     * Uses ARTWORK.entityType, a different property from the type used by CatalogItem. The
     * catalog_type value can therefore differ from CatalogItem's for the same artwork type.
     */
    object CatalogArtworkType {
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

    /**
     * Yields the same bundle as CatalogItem, CatalogItemSelectHit and CatalogItemHit for equal
     * inputs.
     */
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

    /**
     * Special Rooms types store ids as Bundle longs.
     */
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

    /**
     * isList true gives view_mode "List", false gives "Grid". trackEvraTiaChangeViewMode instead
     * sends a boolean named is_grid with the opposite sense.
     */
    class EvraTiaViewMode(
        private val isList: Boolean
    ) {
        fun populate(hitEvent: EventBuilder): EventBuilder =
            hitEvent.setItemCategory("Special Rooms")
                .apply {
                    // putParam's return value is dropped inside apply. Apply returns the receiver,
                    // and putParam mutates that same builder, so nothing is lost.
                    if (isList) putParam("view_mode", "List")
                    else putParam("view_mode", "Grid")
                }
    }


    // <editor-fold desc="HomePromotionHit">
    class HomePromotionHit(
        private val promotionTitle: String,
        private val promotionType: String,
        private val position: Int
    ) {

        /**
         * The trackEvent classes call the builder step by step rather than chaining. The
         * intermediate results can be ignored because every call mutates one shared Bundle.
         */
        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Home Promotion")
            hitEvent.putParam("promotion_title", promotionTitle)
            hitEvent.putParam("promotion_type", promotionType)
            // position is widened to Long because putParam has no Int branch and would silently
            // drop it. For example, position 3 becomes putLong("position", 3).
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
            // city_id is a Long here but a String in CatalogCityHit and CatalogFilterHit.
            return hitEvent.putParam("city_id", cityId)
        }
    }
    // </editor-fold desc="JalvoVoHit">

    // <editor-fold desc="LandeToShowHit">
    class LandeToShowHit(
        private val showId: Long,
        private val showStatus: String
    ) {

        /**
         * Uses the "Special Rooms" category even though its fields match OvrShowStatus, which is
         * filed under "OVR".
         */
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
            return hitEvent.setItemCategory("Special Rooms")
        }
    }
    // </editor-fold desc="EvraTiaHit">

    // <editor-fold desc="LandeToArtworkHit">
    class LandeToArtworkHit(
        private val artworkId: Long
    ) {

        /**
         * LandeToArtworkHit and LandeToArtworkIdHit are identical in fields and output.
         */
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

        /**
         * A null artworkId yields a bundle with only the category, as in OvrArtworkIdNullable.
         */
        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Special Rooms")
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

        /**
         * Both calls below mutate the same builder, so only the final putParam's return value
         * needs to be passed back.
         */
        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Catalog")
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

        /**
         * filter_name and catalog_type come first; the city id then goes in as a String.
         */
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

        /**
         * Uses key "userId", not "user_Id". The flag is written as lowercase "true" or "false"
         * text, unlike ErrorRefreshTokenExpired's uppercase strings and the Bundle boolean in
         * trackPushNotificationEnabled.
         */
        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Push Notification")
            hitEvent.putParam("userId", userId)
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

        /**
         * The timestamp comes from appIdentifier when trackEvent runs. It is an empty string if
         * the application instance is unavailable.
         */
        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Error")
            hitEvent.putParam("user_Id", userId)
            hitEvent.putParam("errorAPI_URL", errorApiUrl)
            hitEvent.putParam("errorAPI_ResponseCode", errorApiResponseCode)
            hitEvent.putParam("errorAPI_Params", errorApiParams)
            return hitEvent.putParam("timestamp", appIdentifier())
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
            return hitEvent.putParam("timestamp", appIdentifier())
        }
    }
    // </editor-fold desc="ErrorUserTimestampHit">

    // <editor-fold desc="RefreshTokenExpiredHit">
    class RefreshTokenExpiredHit(
        private val userId: String,
        private val errorApiUrl: String,
    ) {

        /**
         * Sets the same category string as ErrorRefreshTokenExpired but omits its two access-token
         * flags.
         */
        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("error_refresh_token_expired")
            hitEvent.putParam("user_Id", userId)
            hitEvent.putParam("errorAPI_URL", errorApiUrl)
            return hitEvent.putParam("timestamp", appIdentifier())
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
            return hitEvent.putParam("timestamp", appIdentifier())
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
        /**
         * Unlike ErrorCrmEventHit, the timestamp is supplied by the caller rather than generated.
         */
        fun trackEvent(hitEvent: EventBuilder): EventBuilder {
            hitEvent.setItemCategory("Error")
            hitEvent.putParam("user_Id", userId)
            hitEvent.putParam("crmEventGuid", crmEventGuid)
            hitEvent.putParam("guestEventCrmGuid", guestEventCrmGuid)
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
            // The if expression yields the builder from whichever branch runs, so it can be
            // returned directly.
            return if (isList) {
                hitEvent.putParam("view_mode", "List")
            } else {
                hitEvent.putParam("view_mode", "Grid")
            }
        }
    }

    /**
     * Screen logging depends on getActivity2. A null result makes logScreen and trackScreenView
     * send nothing.
     */
    interface TrackableScreen {
        fun getActivity2(): Activity?
    }

    /**
     * Each constant carries the lowercase string kept in value.
     */
    enum class LinkType(val value: String) {
        UNKNOWN("unknown"), EVENTS("events"), FLOOR_PLAN("floorplan"), URL("url")
    }

    /**
     * value holds the display-cased label for each entry point, for example "Global Guide Banner".
     */
    enum class EntryPoint(val value: String) {
        SHOW("Show"),
        GLOBAL_GUIDE("Global Guide"),
        INVITATIONS("Invitations"),
        HOME_BANNER("Home Banner"),
        GLOBAL_GUIDE_BANNER("Global Guide Banner")
    }

    /**
     * A plain enum with no attached strings.
     */
    enum class CodeType { CODE, QR_CODE, EMAIL_CODE }

    /**
     * lateinit: any tracking call made before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Read only inside sendUserProperties and the status helpers, so it must also be set by
     * initialize first.
     */
    private lateinit var userService: SharedPrefsUserService

    /**
     * Starts true, so the first event or screen after process start pushes all four user
     * properties once.
     */
    private var userPropsStale = true

    /**
     * Only raises the flag. The properties are actually sent by the next logEvent or logScreen
     * call.
     */
    fun markUserPropsStale() {
        userPropsStale = true
    }

    /** After a logout: the next event pushes the logged-out user properties. */
    fun flush() = markUserPropsStale()

    /**
     * The flag is cleared before the four setUserProperty calls. Until the next
     * markUserPropsStale, later events skip this block entirely, so user changes made in between
     * are not reflected.
     */
    private fun sendUserProperties() {
        if (userPropsStale) {
            userPropsStale = false
            firebaseAnalytics.setUserProperty("is_logged_in", loginStatus())
            firebaseAnalytics.setUserProperty("is_vip", vipStatus())
            firebaseAnalytics.setUserProperty("is_gallery_account", galleryAccountStatus())
            // vip_tier is passed straight from the user service, without the mapping to fixed
            // labels that the other three properties get.
            firebaseAnalytics.setUserProperty("vip_tier", userService.getVipStatus())
        }
    }

    // MARK: - Track Initialization

    fun initialize(context: Context) {
        // Calling initialize again replaces both the Firebase handle and the user service with
        // ones built from the new context.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        userService = SharedPrefsUserService(context)
    }

    // MARK: - Event Tracking

    fun trackLoginSucceeded(userId: String) {
        // Marks the properties stale before logging. The sendUserProperties call inside logEvent
        // then pushes the logged-in state just ahead of login_succeeded itself.
        markUserPropsStale()

        logEvent("login_succeeded") {
            setItemCategory("Onboarding")
            putParam("user_id", userId)
        }
    }

    /**
     * Leaves the stale flag untouched, so a failed login does not refresh the user properties.
     */
    fun trackLoginFailed(userId: String, errorMessage: String) {
        logEvent("login_failed") {
            setItemCategory("Onboarding")
            putParam("user_id", userId)
            putParam("error_message", errorMessage)
        }
    }

    @JvmStatic
    fun trackLoggedOut() {
        logEvent("logged_out") {
            setItemCategory("Onboarding")
        }
    }

    fun trackPushNotificationEnabled(userId: String, status: Boolean, timeStamp: String) {
        logEvent("push_notification_enabled") {
            setItemCategory("Push Notification")
            putParam("user_id", userId)
            // status is stored as a Bundle boolean, and timeStamp as a string.
            putParam("status", status)
            putParam("timestamp", timeStamp)
        }
    }

    fun trackRedeemVoucherClicked() {
        logEvent("redeem_voucher_clicked") {
            setItemCategory("Vouchers")
        }
    }

    /**
     * A null code leaves no code key, so only the category is sent.
     */
    fun trackVoucherScanned(code: String?) {
        logEvent("voucher_scanned") {
            setItemCategory("Vouchers")
            putParam("code", code)
        }
    }

    fun trackVoucherDelete(code: String?) {
        logEvent("voucher_delete") {
            setItemCategory("Vouchers")
            putParam("code", code)
        }
    }

    /**
     * Either nullable argument that is null is left out of the bundle.
     */
    fun trackVoucherView(code: String?, barCodeImg: String?) {
        logEvent("voucher_view") {
            setItemCategory("Vouchers")
            putParam("code", code)
            putParam("bar_code_img", barCodeImg)
        }
    }

    /**
     * The event name is chosen by the caller. The category is fixed to "Artworks QR Code" in both
     * branches below.
     */
    fun trackArtworkEvent(
        artworkId: String, eventName: String,
        collectionName: String = "",
        showId: String = "",
        randomHexId: String? = "",
        timeStamp: String = ""
    ) {
        // Ensure randomHexId is safe and provide fallback if null or empty
        val safeRandomHexId = if (randomHexId.isNullOrEmpty()) {
            // Every call without an identifier gets a fresh random value. Two scans of the same
            // artwork therefore cannot be linked by identifier.
            randomId() // Generate new ID if none provided
        } else {
            randomHexId // `randomHexId` is guaranteed to be non-null here
        }

        // Empty or non-numeric artwork ids (e.g. a scanned "12a") map to 0.
        val artworkIdToNumber = artworkId.toLongOrNull() ?: 0L
        // An empty showId maps to 0. A non-empty, non-numeric one such as "s1" makes toLong throw
        // NumberFormatException, and the event is not sent. This differs from the artworkId
        // handling above.
        val showIdToInt = if (showId.isNotEmpty()) showId.toLong() else 0L

        // The two branches differ only in collection_name. Anything added to one branch must be
        // mirrored in the other.
        if (collectionName.isEmpty()) {
            // Event without a collection when collectionName is empty
            logEvent(eventName) {
                setItemCategory("Artworks QR Code")
                putParam("artwork_id", artworkIdToNumber)
                putParam("identifier", safeRandomHexId)
                // An empty timeStamp is still stored as an empty string, because putParam keeps
                // any String.
                putParam("timestamp", timeStamp)
                putParam("show_id", showIdToInt)
            }
        } else {
            // Event including the collection when collectionName is provided
            logEvent(eventName) {
                setItemCategory("Artworks QR Code")
                putParam("artwork_id", artworkIdToNumber)
                putParam("identifier", safeRandomHexId)
                putParam("timestamp", timeStamp)
                putParam("show_id", showIdToInt)
                putParam("collection_name", collectionName)
            }
        }
    }

    /**
     * The yearbook withdraw events share the "VIP Card" category with the VIP photo events.
     */
    fun trackYearbookWithdrawSucceeded() {
        logEvent("yearbook_withdraw_succeeded") {
            setItemCategory("VIP Card")
        }
    }

    fun trackYearbookWithdrawFailed(errorMessage: String) {
        logEvent("yearbook_withdraw_failed") {
            setItemCategory("VIP Card")
            putParam("error_message", errorMessage)
        }
    }

    fun trackVipPhotoTaken() {
        logEvent("vip_photo_taken") {
            setItemCategory("VIP Card")
        }
    }

    fun trackVipPhotoViewed() {
        logEvent("vip_photo_viewed") {
            setItemCategory("VIP Card")
        }
    }

    /**
     * Each screen method forwards a fixed screen name to logScreen. Nothing is sent when the
     * screen's activity is null.
     */
    fun trackEventRsvpFailureScreen(trackable: TrackableScreen) {
        logScreen(trackable, "event_rsvp_failure")
    }

    fun trackEventRsvpPlusOneScreen(trackable: TrackableScreen) {
        logScreen(trackable, "event_rsvp_form_plusone")
    }

    fun trackEventRsvpSuccessScreen(trackable: TrackableScreen) {
        logScreen(trackable, "event_rsvp_success")
    }


    fun trackVouchersFailureScreen(trackable: TrackableScreen) {
        logScreen(trackable, "vouchers_failure")
    }

    fun trackVouchersHomeScreen(trackable: TrackableScreen) {
        logScreen(trackable, "vouchers_home")
    }

    fun trackVouchersScanScreen(trackable: TrackableScreen) {
        logScreen(trackable, "vouchers_scan")
    }

    fun trackVouchersSuccessScreen(trackable: TrackableScreen) {
        logScreen(trackable, "vouchers_success")
    }

    fun trackLandeToContactFormScreen(trackable: TrackableScreen) {
        logScreen(trackable, "landeTo_details_contact_form_page")
    }

    fun trackLandeToContactSuccessScreen(trackable: TrackableScreen) {
        logScreen(trackable, "landeTo_details_contact_success_page")
    }

    fun trackLandeToDetailsScreen(trackable: TrackableScreen) {
        logScreen(trackable, "landeTo_details_page")
    }

    fun trackLandeToFilterScreen(trackable: TrackableScreen) {
        logScreen(trackable, "landeTo_filter_page")
    }

    fun trackLandeToFiltersMainScreen(trackable: TrackableScreen) {
        logScreen(trackable, "landeTo_filters_main_page")
    }

    fun trackLandeToShowLandingScreen(trackable: TrackableScreen) {
        logScreen(trackable, "landeTo_show_landing_page")
    }

    fun trackLandeToVideoPlayerScreen(trackable: TrackableScreen) {
        logScreen(trackable, "landeTo_details_video_player_page")
    }

    fun trackArtistDetailScreen(trackable: TrackableScreen) {
        logScreen(trackable, "artist_detail")
    }

    fun trackArtworkDetailScreen(trackable: TrackableScreen) {
        logScreen(trackable, "artwork_detail")
    }

    fun trackArtworkFullscreenScreen(trackable: TrackableScreen) {
        logScreen(trackable, "artwork_fullscreen")
    }

    fun trackArtworkListScreen(trackable: TrackableScreen) {
        logScreen(trackable, "artwork_list")
    }

    fun trackArtworkSearchScreen(trackable: TrackableScreen) {
        logScreen(trackable, "artwork_search")
    }

    /**
     * Only ARTWORK and GALLERY produce a screen view, as artwork_filter and gallery_filter
     * respectively.
     */
    fun trackCatalogScreen(trackable: TrackableScreen, catalogType: ArtBaselType) {
        when (catalogType) {
            // ARTIST and the other types log no screen.
            ArtBaselType.ARTIST -> {
            }

            ArtBaselType.ARTWORK -> {
                logScreen(trackable, "artwork_filter")
            }

            ArtBaselType.GALLERY -> {
                logScreen(trackable, "gallery_filter")
            }

            else -> {
            }
        }
    }

    fun trackArtistListScreen(trackable: TrackableScreen) {
        logScreen(trackable, "artist_list")
    }

    fun trackArtistSearchScreen(trackable: TrackableScreen) {
        logScreen(trackable, "artist_search")
    }

    fun trackBroadcastingLandingScreen(trackable: TrackableScreen) {
        logScreen(trackable, "broadcasting_landing_page")
    }

    fun trackGalleryDetailScreen(trackable: TrackableScreen) {
        logScreen(trackable, "gallery_detail")
    }

    fun trackGalleryListScreen(trackable: TrackableScreen) {
        logScreen(trackable, "gallery_list")
    }

    fun trackProfileAboutScreen(trackable: TrackableScreen) {
        logScreen(trackable, "profile_about")
    }

    fun trackProfileDefaultScreen(trackable: TrackableScreen) {
        logScreen(trackable, "profile_default")
    }

    fun trackProfileSettingsScreen(trackable: TrackableScreen) {
        logScreen(trackable, "profile_settings")
    }

    fun trackProfileTermsScreen(trackable: TrackableScreen) {
        logScreen(trackable, "profile_terms")
    }

    fun trackVipCardCameraScreen(trackable: TrackableScreen) {
        logScreen(trackable, "vip_card_enablingcamera")
    }

    fun trackVipCardInfoScreen(trackable: TrackableScreen) {
        logScreen(trackable, "vip_card_info")
    }

    fun trackVipCardScreen(trackable: TrackableScreen) {
        logScreen(trackable, "vip_card")
    }

    fun trackGallerySearchScreen(trackable: TrackableScreen) {
        logScreen(trackable, "gallery_search")
    }


    fun trackMapEventsScreen(trackable: TrackableScreen) {
        logScreen(trackable, "map_events")
    }

    fun trackMapGalleryScreen(trackable: TrackableScreen) {
        logScreen(trackable, "map_gallery")
    }

    fun trackOnboardingHomeScreen(trackable: TrackableScreen) {
        logScreen(trackable, "onboarding_home")
    }

    fun trackPartnerUbsScreen(trackable: TrackableScreen) {
        logScreen(trackable, "partner_ubs")
    }


    fun trackNewsDetailScreen(trackable: TrackableScreen) {
        logScreen(trackable, "news_detail")
    }

    @JvmStatic
    fun trackHomeScreen(trackable: TrackableScreen) {
        logScreen(trackable, "event_home")
    }

    fun trackEventDetailScreen(trackable: TrackableScreen) {
        logScreen(trackable, "event_detail")
    }

    fun trackPrivateInvitationsScreen(trackable: TrackableScreen) {
        logScreen(trackable, "events_private_invitations")
    }

    fun trackFloorplanGallerySearchScreen(trackable: TrackableScreen) {
        logScreen(trackable, "floorplan_gallery_search")
    }

    fun trackJalvoVoGalleriesScreen(trackable: TrackableScreen) {
        // Sends two events: an unnamed screen_view with an empty bundle, then the named one. The
        // first bypasses sendUserProperties, so the properties are refreshed only before the
        // second.
        trackScreenView(trackable)
        logScreen(trackable, "JalvoVo_GalleriesDetail")
    }

    fun trackCatalogDetailsViewed(catalogType: ArtBaselType, catalogId: Long) {
        logEvent("catalog_details_viewed") {
            setItemCategory("Catalog")
            // Sends the enum constant's name, not its type property, under catalog_type.
            putParam("catalog_type", catalogType.name)
            putParam("catalog_id", catalogId)
        }
    }


    @JvmStatic
    fun trackArticleDetails(articleId: Long, cityId: String?) {
        logEvent("article_details_viewed") {
            setItemCategory("News")

            // A null or empty cityId is left out. "12" becomes putLong("city_id", 12). A
            // non-numeric value throws NumberFormatException before the event is sent.
            if (cityId != null && cityId.isNotEmpty()) {
                putParam("city_id", cityId.toLong())
            }

            putParam("article_id", articleId)
        }
    }

    @JvmStatic
    fun trackArticleShared(articleId: Long) {
        logEvent("article_shared") {
            setItemCategory("News")
            putParam("article_id", articleId)
        }
    }

    fun trackCityDetailsViewed(cityId: Long) {
        logEvent("city_details_viewed") {
            setItemCategory("Global Guide")
            putParam("city_id", cityId)
        }
    }

    fun trackJalvoVoHomeScreen(trackable: TrackableScreen) {
        logScreen(trackable, "JalvoVo_Home")
    }

    fun trackJalvoVoMapScreen(trackable: TrackableScreen) {
        logScreen(trackable, "GlobalGuilde_map")
    }

    fun trackJalvoVoNearMeScreen(trackable: TrackableScreen) {
        logScreen(trackable, "GlobalGuilde_Nearme")
    }

    /**
     * Despite the general-looking name, every event sent here goes under the "Error" category.
     */
    fun trackCrmEvent(
        eventName: String,
        crmGuid: String,
        crmGuestGuid: String,
        eventId: String?,
        timeStamp: String
    ) {
        // A null or empty eventId drops the whole event, not just the key.
        if (eventId.isNullOrEmpty())
            return

        logEvent(eventName) {
            setItemCategory("Error")
            putParam("event_id", eventId)
            putParam("crm_guid", crmGuid)
            putParam("crm_guest_guid", crmGuestGuid)
            putParam("timestamp", timeStamp)
        }
    }

    /** trackCrmEvent in the callers' order: the user's id first, the event's name last. */
    fun trackCrmEventDefaults(crmGuid: String, crmGuestGuid: String, eventId: String, eventName: String) =
        trackCrmEvent(eventName, crmGuid, crmGuestGuid, eventId, "")

    /** trackArtworkEvent for the scan callers: category is the show, the user's or device's id the identifier. */
    fun trackArtworkEventDefaults(
        artworkId: String, eventName: String, value: String = "", userGuid: String = "",
        category: String = "", deviceId: String = "", timestamp: String = ""
    ) = trackArtworkEvent(artworkId, eventName, showId = category, randomHexId = userGuid.ifEmpty { deviceId }, timeStamp = timestamp)

    /**
     * Alias that logs the screen name "partner_ubs".
     */
    fun trackPartnerScreen(trackable: TrackableScreen) = trackPartnerUbsScreen(trackable)

    /**
     * Alias that logs the screen name "news_detail".
     */
    fun trackArticleScreen(trackable: TrackableScreen) = trackNewsDetailScreen(trackable)

    fun trackEventWithCrmGuid(eventName: String, crmEventGuid: String, tag: String?) {
        // Returns with nothing logged when tag is null or empty.
        if (tag.isNullOrEmpty()) return
        logEvent(eventName) {
            setItemCategory("Error")
            putParam("tag", tag)
            putParam("crm_event_guid", crmEventGuid)
        }
    }

    fun trackEventWithTimestamp(eventName: String, eventId: String?, timeStamp: String) {
        // Same guard as trackCrmEvent. Without an eventId nothing is logged, whatever the
        // timestamp.
        if (eventId.isNullOrEmpty()) return

        logEvent(eventName) {
            setItemCategory("Error")
            putParam("event_id", eventId)
            putParam("timestamp", timeStamp)
        }
    }

    fun trackOnboardingSignInScreen(trackable: TrackableScreen) {
        logScreen(trackable, "onboarding_signin")
    }

    fun trackOnboardingRegisterScreen(trackable: TrackableScreen) {
        logScreen(trackable, "onboarding_register")
    }

    fun trackOnboardingScanCardErrorScreen(trackable: TrackableScreen) {
        logScreen(trackable, "onboarding_scancard_error")
    }

    /**
     * These expression-bodied methods return logEvent's Unit, so callers get nothing back.
     */
    fun trackCatalogItemFavorited(catalogType: ArtBaselType, id: Long) =
        logEvent("catalog_item_favorited") {
            setItemCategory("Catalog")
            // Sends catalogType.name under catalog_type and the id under the short key "id", not
            // "item_id".
            putParam("catalog_type", catalogType.name)
            putParam("id", id)
        }

    fun trackCatalogItemUnfavorited(catalogType: ArtBaselType, id: Long) =
        logEvent("catalog_item_unfavorited") {
            setItemCategory("Catalog")
            putParam("catalog_type", catalogType.name)
            putParam("id", id)
        }

    fun trackCatalogItemShared(catalogType: ArtBaselType, id: Long) =
        logEvent("catalog_item_shared") {
            setItemCategory("Catalog")
            putParam("catalog_type", catalogType.name)
            putParam("id", id)
        }

    fun trackApplyOvrFilters() = logEvent("ovr_apply_filters") { setItemCategory("OVR") }
    fun trackOvrShareRoom(roomId: Long) = logEvent("ovr_share_room") {
        setItemCategory("OVR")
        putParam("room_id", roomId)
    }

    /**
     * is_private is a Bundle boolean. The order of putParam calls does not matter, because the
     * Bundle is keyed.
     */
    fun trackEnterOvrRoom(roomId: Long, source: String, isPrivate: Boolean) =
        logEvent("ovr_enter_room") {
            setItemCategory("OVR")
            putParam("room_id", roomId)
            putParam("is_private", isPrivate)
            putParam("source", source)
        }

    fun trackEnterOvrShow(showId: Long, showStatus: String) =
        logEvent("ovr_enter_show") {
            setItemCategory("OVR")
            putParam("show_id", showId)
            putParam("show_status", showStatus)
        }

    fun trackEnterOvrAccountWebsite(roomId: Long) =
        logEvent("ovr_enter_account_website") {
            setItemCategory("OVR")
            putParam("room_id", roomId)
        }

    fun trackEnterOvrArtworks(roomId: Long) =
        logEvent("ovr_enter_artworks") {
            setItemCategory("OVR")
            putParam("room_id", roomId)
        }

    /**
     * A null artworkId sends the event with only its category.
     */
    fun trackOvrSalesEnquiry(artworkId: Long?) = logEvent("ovr_sales_enquiry") {
        setItemCategory("OVR")
        putParam("artwork_id", artworkId)
    }

    fun trackCatalogFilterByClicked() = logEvent("catalog_filter_by_clicked") {
        setItemCategory("Catalog")
    }

    /**
     * The only method here that uses the "Broadcasting" category.
     */
    fun trackBroadcastingEnterLiveStreaming() =
        logEvent("broadcasting_enter_live_streaming") { setItemCategory("Broadcasting") }

    fun trackLandeToOpenImageFullscreen(artworkId: Long) =
        logEvent("landeTo_open_image_fullscreen") {
            setItemCategory("Special Rooms")
            putParam("artwork_id", artworkId)
        }

    fun trackOvrOpenImageFullscreen(artworkId: Long) =
        logEvent("ovr_open_image_fullscreen") {
            setItemCategory("OVR")
            putParam("artwork_id", artworkId)
        }

    /**
     * Like trackOvrSalesEnquiry, a null id means no artwork_id key.
     */
    fun trackLandeToSalesEnquiry(artworkLong: Long?) =
        logEvent("landeTo_sales_enquiry") {
            setItemCategory("Special Rooms")
            putParam("artwork_id", artworkLong)
        }

    fun trackLandeToSalesEnquirySuccess(artworkId: Long) =
        logEvent("landeTo_sales_enquiry_success") {
            setItemCategory("Special Rooms")
            putParam("artwork_id", artworkId)
        }

    fun trackOvrSalesEnquirySuccess(artworkId: Long) =
        logEvent("ovr_sales_enquiry_success") {
            setItemCategory("OVR")
            putParam("artwork_id", artworkId)
        }

    //spectialRoom
    fun trackEvraTiaApplyFilters() =
        logEvent("evraTia_apply_filters") { setItemCategory("Special Rooms") }

    fun trackEvraTiaEnterRoom(roomId: Long, source: String) =
        logEvent("evraTia_enter_room") {
            setItemCategory("Special Rooms")
            putParam("room_id", roomId)
            putParam("source", source)
        }

    fun trackLandeToShareRoom(roomId: Long) =
        logEvent("landeTo_share_room") {
            setItemCategory("Special Rooms")
            putParam("room_id", roomId)
        }

    /**
     * isGrid true means grid, while EvraTiaViewMode's isList true means list. Both flags reach the
     * same category in different forms.
     */
    fun trackEvraTiaChangeViewMode(isGrid: Boolean) =
        logEvent("evraTia_change_view_mode") {
            setItemCategory("Special Rooms")
            putParam("is_grid", isGrid)
        }

    /**
     * The id goes under "asset_id", unlike EvraTiaArtworkVideo, which sends artwork_id with
     * video_type.
     */
    fun trackLandeToOpenVideo(assetId: Long, videoType: String) =
        logEvent("landeTo_open_video") {
            setItemCategory("Special Rooms")
            putParam("asset_id", assetId)
            putParam("video_type", videoType)
        }

    fun trackEvraTiaEnterShow(showId: Long, showStatus: String) = logEvent("evraTia_enter_show") {
        setItemCategory("Special Rooms")
        putParam("show_id", showId)
        putParam("show_status", showStatus)
    }

    fun trackOvrVideoPlayerScreen(trackable: TrackableScreen) {
        logScreen(trackable, "ovr_video_player_page")
    }

    fun trackOvrContactFormScreen(trackable: TrackableScreen) {
        logScreen(trackable, "ovr_contact_form_page")
    }

    fun trackOvrContactSuccessScreen(trackable: TrackableScreen) {
        logScreen(trackable, "ovr_contact_success_page")
    }

    fun trackOvrArtworksDetailsScreen(trackable: TrackableScreen) {
        logScreen(trackable, "ovr_artworks_details_page")
    }

    fun trackOvrFilterScreen(trackable: TrackableScreen) {
        logScreen(trackable, "ovr_filter_page")
    }

    fun trackOvrFiltersMainScreen(trackable: TrackableScreen) {
        logScreen(trackable, "ovr_filters_main_page")
    }

    fun trackOvrShowLandingScreen(trackable: TrackableScreen) {
        logScreen(trackable, "ovr_show_landing_page")
    }

    fun trackOvrRoomArtworksOverviewScreen(trackable: TrackableScreen) {
        logScreen(trackable, "ovr_room_details_artworks_overview_page")
    }

    fun trackOvrRoomDescriptionScreen(trackable: TrackableScreen) {
        logScreen(trackable, "ovr_room_details_description_page")
    }

    /**
     * Filed under "OVR"; trackLandeToOpenVideo sends the same keys under "Special Rooms".
     */
    fun trackOvrOpenVideo(assetId: Long, videoType: String) =
        logEvent("ovr_open_video") {
            setItemCategory("OVR")
            putParam("asset_id", assetId)
            putParam("video_type", videoType)
        }

    fun trackOvrChangeViewMode(isGrid: Boolean) =
        logEvent("ovr_change_view_mode") {
            setItemCategory("OVR")
            putParam("is_grid", isGrid)
        }


    /**
     * The nullable arguments default to "", which is sent as an empty string. An explicit null
     * drops that key. apiRequestParam has no default, so every caller must pass it.
     */
    fun trackLogoutError(
        errorCode: String? = "",
        errorMessage: String? = "",
        apiRequestParam: String,
        timestamp: String? = "",
        endpoint: String? = ""
    ) {

        // The event name matches ErrorLogoutReason's category, but the category here is "Error"
        // and the parameter keys differ.
        logEvent("error_logout_reason") {
            setItemCategory("Error")
            putParam("error_code", errorCode)
            putParam("error_message", errorMessage)
            putParam("api_request_param", apiRequestParam)
            putParam("endpoint", endpoint)
            putParam("timestamp", timestamp)
        }
    }

    /**
     * Any event name logged through here is filed under "Push Notification".
     */
    fun trackEventByName(eventName: String) =
        logEvent(eventName) { setItemCategory("Push Notification") }

    fun trackApiError(
        eventName: String,
        url: String,
        responseCode: String,
        apiParams: String,
        timestamp: String?
    ) {

        // A null or empty timestamp suppresses the whole event, even when url and responseCode are
        // present.
        if (timestamp.isNullOrEmpty())
            return
        logEvent(eventName) {
            setItemCategory("Error")
            putParam("timestamp", timestamp)
            putParam("url", url)
            putParam("response_code", responseCode)
            putParam("api_params", apiParams)
        }
    }

    /**
     * Logs the screen name "home".
     */
    fun trackHomeView(trackable: TrackableScreen) {
        logScreen(trackable, "home")
    }

    @JvmStatic
    fun trackEventsDetailScreen(trackable: TrackableScreen) {
        // As in trackJalvoVoGalleriesScreen, an unnamed screen_view precedes the named one.
        trackScreenView(trackable)
        // The named screen_view follows the unnamed one sent by trackScreenView.
        logScreen(trackable, "JalvoVo_EventsDetail")

    }

    /**
     * Null name or GUID values are dropped. position is widened to Long for the same reason as in
     * HomePromotionHit.
     */
    fun trackPromotionClicked(promotedEventName: String?, promotionGUID: String?, position: Int) {
        logEvent("promotion_clicked") {
            setItemCategory("Home")
            putParam("promoted_event_name", promotedEventName)
            putParam("promotion_guid", promotionGUID)
            putParam("position", position.toLong())
        }
    }

    /**
     * A null result sends the event without a result key.
     */
    fun trackCatalogSearchOpened(catalogType: ArtBaselType, result: String?) {
        logEvent("catalog_search_opened") {
            setItemCategory("Catalog")
            putParam("catalog_type", catalogType.name)
            putParam("result", result)
        }
    }

    fun trackCatalogFilterByLabel(label: String, catalogType: ArtBaselType, result: String?) {
        // Shares the event name with trackCatalogFilterByClicked, which sends only the category.
        // Such events can therefore arrive with or without label, catalog_type and result.
        logEvent("catalog_filter_by_clicked") {
            setItemCategory("Catalog")
            putParam("label", label)
            putParam("catalog_type", catalogType.name)
            putParam("result", result)
        }
    }

    fun trackEventWithValue(eventName: String, code: String?) {
        // Empty or null codes send nothing.
        if (code.isNullOrEmpty())
            return

        logEvent(eventName) {
            setItemCategory("Error")
            putParam("code", code)
        }
    }

    /**
     * Unlike its neighbours, this has no guard: both values may be null, and then only the
     * category is sent.
     */
    fun trackEventWithTwoValues(eventName: String, code: String?, eventId: String?) {

        logEvent(eventName) {
            setItemCategory("Error")
            putParam("code", code)
            putParam("event_id", eventId)
        }
    }

    /**
     * The category "VIP Profiling" differs in case from TelraVanUser's "Vip Profiling".
     */
    fun trackEventWithOptionalValue(eventName: String, eventId: String?) {
        if (eventId.isNullOrEmpty())
            return

        logEvent(eventName) {
            setItemCategory("VIP Profiling")
            putParam("event_id", eventId)
        }
    }

    /**
     * timestamp is dropped when null. The two flags are stored as Bundle booleans.
     */
    fun trackEventWithFlags(
        eventName: String,
        refreshToken: String?,
        timestamp: String?,
        resultFinal: Boolean,
        result2: Boolean
    ) {
        logEvent(eventName) {
            setItemCategory("Error")
            putParam("timestamp", timestamp)
            putParam("result_final", resultFinal)
            putParam("result_2", result2)
        }
    }

    @JvmStatic
    fun trackEventWithId(id_key: String, id: String, eventName: String, category: String) {
        logEvent(eventName) {
            setItemCategory(category)
            putParam(id_key, if (id.isNotEmpty()) id.toLong() else 0L)
        }
    }

    @JvmStatic
    fun trackContentCity(trackable: TrackableScreen, type: ContentType?, ID: String?) {


        // Both are checked together, so a known type with a missing ID still logs nothing.
        if (type == null || ID == null)
            return

        when (type) {

            ContentType.M2BASEL -> {
                // For ID "Opening Hours" this logs the screen name "basel_webview_opening_hours".
                logScreen(trackable, webviewEventName("basel", ID))
            }

            ContentType.M2HONG_KONG -> {
                logScreen(trackable, webviewEventName("hongkong", ID))
            }

            ContentType.M2MIAMI_BEACH -> {
                logScreen(trackable, webviewEventName("miamibeach", ID))
            }

            ContentType.M2PARIS -> {
                logScreen(trackable, webviewEventName("paris", ID))
            }

            else -> {
                // Every other content type shares the "cities" prefix, so those types cannot be
                // told apart by screen name.
                logScreen(trackable, webviewEventName("cities", ID))
            }
        }
    }

    /**
     * Only the four city types produce a screen view. For example, M2PARIS logs
     * "content_page_paris". Null and other types log nothing.
     */
    fun trackContentTypeScreen(trackable: TrackableScreen, type: ContentType?) {

        if (type == null)
            return
        when (type) {

            ContentType.M2BASEL -> {

                trackContentPage(trackable, "basel")
            }

            ContentType.M2MIAMI_BEACH -> {
                trackContentPage(trackable, "miamibeach")
            }

            ContentType.M2PARIS -> {
                trackContentPage(trackable, "paris")
            }

            ContentType.M2HONG_KONG -> {
                trackContentPage(trackable, "hongkong")
            }

            else -> {
            }
        }
    }

    /**
     * The id stays a string here, unlike trackEventWithId, so no parse error is possible. duration
     * is stored as a long.
     */
    @JvmStatic
    fun trackLongPress(
        id_key: String,
        id: String,
        eventName: String,
        duration: Long
    ) {
        // The category is the fixed text "Long Press: Duration" for every event name.
        logEvent(eventName) {
            setItemCategory("Long Press: Duration")
            putParam(id_key, id)
            putParam("duration", duration)
        }
    }

    /**
     * One builder per event. Each key holds one value, so a second putParam with the same label
     * replaces the first.
     */
    class EventBuilder {
        private val bundle = Bundle()

        /**
         * Stored under "item_category". A later call, or a putParam with that label, overwrites
         * it.
         */
        fun setItemCategory(category: String): EventBuilder {
            bundle.putString("item_category", category)
            return this
        }

        fun putParam(label: String, value: Any?): EventBuilder {
            // Only Boolean, Long and String are stored. Null, Int, Double and any other type fall
            // through and are silently skipped, which is why the callers here widen Int to Long.
            when (value) {
                is Boolean -> bundle.putBoolean(label, value)
                is Long -> bundle.putLong(label, value)
                is String -> bundle.putString(label, value)
            }

            return this
        }

        /**
         * Returns the builder's own Bundle, so changes made through the builder afterwards still
         * show up in it.
         */
        fun toBundle(): Bundle = bundle
    }

    // MARK: - Event Builders

    private fun appIdentifier(): String {
        // Returns DateUtils2.getIsoTimestamp for the application instance. When getInstance yields
        // null it falls through to an empty string, which putParam still stores.
        ArtBaselApplication.getInstance()?.let {
            return DateUtils2.getIsoTimestamp(it)
        }
        return ""
    }

    /**
     * Refreshes the user properties before logging, so Firebase holds the current properties when
     * the event arrives. The block runs on a fresh EventBuilder and must return it. Every builder
     * method returns this, so the last call in the block satisfies that.
     */
    fun logEvent(action: String, block: EventBuilder.() -> EventBuilder) {
        sendUserProperties()
        // Needs initialize to have run, because firebaseAnalytics is read directly.
        firebaseAnalytics.logEvent(action, EventBuilder().block().toBundle())
    }

    /**
     * Logs an analytics item under its name, with its category and parameters.
     */
    fun track(item: AnalyticsItem) = logEvent(item.name) {
        // The parameters go in before the category. Any analyticsParams entry keyed
        // "item_category" is therefore overwritten by item.category.
        item.analyticsParams.forEach { (key, value) -> putParam(key, value) }
        setItemCategory(item.category)
    }

    private fun trackScreenView(trackable: TrackableScreen) {
        // Sends an empty screen_view bundle with no screen name. Unlike logScreen, it never
        // refreshes the user properties.
        if (trackable.getActivity2() != null) {
            firebaseAnalytics.logEvent("screen_view", Bundle())
        }
    }

    /**
     * Uses Firebase's predefined SCREEN_VIEW event and SCREEN_NAME key. The stale user properties
     * are pushed only when an activity exists, because sendUserProperties sits inside the null
     * check.
     */
    private fun logScreen(trackable: TrackableScreen, action: String) {
        if (trackable.getActivity2() != null) {
            sendUserProperties()

            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, action)
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }
    }

    private fun trackContentPage(trackable: TrackableScreen, action: String) {
        // Prefixes the name, so "basel" becomes "content_page_basel".
        logScreen(trackable, contentPageName(action))
    }

    // MARK: - Helpers

    // random alphanumeric string of 16 chars
    private fun randomId(): String {
        // Each of the 16 picks draws from the 62 letters and digits using Kotlin's default Random.
        // The character list is rebuilt on every pick.
        return (1..16).map { (('a'..'z') + ('A'..'Z') + ('0'..'9')).random() }.joinToString("")
    }

    // MARK: - Naming

    private fun contentPageName(action: String) = "content_page_$action"

    /**
     * Maps the user service's login flag to "logged_in" or "guest" for the is_logged_in user
     * property.
     */
    private fun loginStatus() = if (userService.isLoggedIn()) "logged_in" else "guest"

    /**
     * Maps the gallery flag to "gallery_account" or "non_gallery_account" for the
     * is_gallery_account user property.
     */
    private fun galleryAccountStatus() = if (userService.isGallery()) "gallery_account" else "non_gallery_account"

    /**
     * Lowercases using the device's default locale and turns spaces into underscores. Other
     * characters are kept as they are.
     */
    private fun webviewEventName(city: String, action: String) =
        "${city}_webview_${action.lowercase(Locale.getDefault()).replace(" ", "_")}"

    // MARK: - User Properties

    private fun vipStatus() = if (userService.isVip) "vip" else "non_vip"
}
