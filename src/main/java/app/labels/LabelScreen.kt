/*
 * Lists the screens whose label sets can be requested. Each screen carries the string key that
 * `LabelsRepository.loadLabelsForScreen` sends to the labels API. The constant name and its key
 * often differ, so requests depend on the key, not on the name. `getAllScreens` gives a fixed list
 * of screens. That list is not the same as the full set of constants.
 */
package app.labels

/**
 * `value` is the exact screen identifier sent to the labels service. Changing it changes which
 * label set is fetched.
 */
enum class LabelScreen(val value: String) {
    GLOBAL_GUIDE_HOME("JalvoVoHome"),
    APPS_ONLINE_SHOWROOMS("AppsOnlineShowRooms"),
    APPS_ONLINE_SHOWROOM_TABS("AppsZalreVexTabs"),
    SHOW_ROOM_ARTWORK("ShowRoomArtwork"),
    VOUCHERS("Vouchers"),
    APP_RECOMMENDATIONS("AppsRecommendations"),
    ATTACHMENTS("Attachments"),
    EVENTS_AND_EXHIBITIONS("EventsAndExhibitions"),
    ACCESS_FOR_MOBILE("AccessForMobile"),
    USER_ACCESS_MOBILE_BACKGROUND("UserAccessMobileBackground"),
    APP_FILTERS("AppFilters"),
    APP_ACCOUNT("AppAccount"),
    APP_STORIES("AppStories"),
    APP_SIDE_MENU("AppSideMenu"),
    APP_EVENTS_AND_EXHIBITIONS_TABS("AppEventsAndExhibitionsTabs"),
    ARTWORK_CONTACT_FORM("ArtworkContactForm"),

    APP_ALL_CITIES("AppAllCities"),
    APP_CITY_DETAILS("AppCityDetails"),
    APP_MAPS("AppMaps"),

    APPS_ALL_NEAR_ME("AppsAllNearMe"),
    APPS_GALLERY_DETAILS("AppsGalleryDetails"),
    APPS_ARTWORKS("AppsArtworks"),
    APPS_GALLERIES("AppsGalleries"),
    APPS_ARTISTS("AppsArtists"),
    APPS_FLOOR_PLAN("AppsFloorPlan"),
    APPS_GALLERY_LOCATION("AppsGalleryLocation"),
    APP_PLACE_DETAILS("AppPlaceDetails"),
    APP_HOME("AppHome"),
    APP_VIP_CARD_MODULE("AppVipCardModule"),
    APP_GENERIC_MESSAGES("AppGenericMessages"),
    ARTWORK_UPLOADER("ArtworkUploader"),
    EVENTS("Events"),
    APP_COLLECTIONS("AppCollections"),
    APPS_ON_BOARDING("AppsOnboarding"),
    APPS_ERROR_PAGE_MESSAGES("AppErrorPageMessages"),
    APP_NOTIFICATION_CENTER("AppNotificationCenter"),
    APP_ACCESSIBILITY_TITLE("AppAccessibilityTitle"),
    APP_GENERAL_ACCESSIBILITY("AccessibilityGeneral"),
    /**
     * The semicolon ends the constant list so the companion object can follow.
     */
    APP_VIP_PROFILING("AppTelraVan");

    companion object {
        /**
         * This lists the constants in declaration order but leaves out `APP_STORIES`. So it
         * returns one screen fewer than `values()`, and new constants must be added here by hand
         * to appear.
         */
        fun getAllScreens(): List<LabelScreen> = listOf(
            GLOBAL_GUIDE_HOME,
            APPS_ONLINE_SHOWROOMS,
            APPS_ONLINE_SHOWROOM_TABS,
            SHOW_ROOM_ARTWORK,
            VOUCHERS,
            APP_RECOMMENDATIONS,
            ATTACHMENTS,
            EVENTS_AND_EXHIBITIONS,
            ACCESS_FOR_MOBILE,
            USER_ACCESS_MOBILE_BACKGROUND,
            APP_FILTERS,
            APP_ACCOUNT,
            APP_SIDE_MENU,
            APP_EVENTS_AND_EXHIBITIONS_TABS,
            ARTWORK_CONTACT_FORM,
            APP_ALL_CITIES,
            APP_CITY_DETAILS,
            APP_MAPS,
            APPS_ALL_NEAR_ME,
            APPS_GALLERY_DETAILS,
            APPS_ARTWORKS,
            APPS_GALLERIES,
            APPS_ARTISTS,
            APPS_FLOOR_PLAN,
            APPS_GALLERY_LOCATION,
            APP_PLACE_DETAILS,
            APP_HOME,
            APP_VIP_CARD_MODULE,
            APP_GENERIC_MESSAGES,
            ARTWORK_UPLOADER,
            EVENTS,
            APP_COLLECTIONS,
            APPS_ON_BOARDING,
            APPS_ERROR_PAGE_MESSAGES,
            APP_NOTIFICATION_CENTER,
            APP_ACCESSIBILITY_TITLE,
            APP_GENERAL_ACCESSIBILITY,
            APP_VIP_PROFILING
        )
    }
}
