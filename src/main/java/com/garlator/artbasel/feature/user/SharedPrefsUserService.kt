/*
 * Keeps the signed-in user's flags, settings and cached server responses in one private
 * preferences file, and reads each value from that file on every access, so nothing is held in
 * memory. Objects and maps are stored as Gson JSON strings and rebuilt on read, so a key holding
 * "" or "null" reads back as null. Only the device token can go to a second, encrypted file, which
 * exists when the Context constructor manages to create it. The class also listens to its own
 * file: a change to "loggedIn", whether from setUser, clear, clearUser or clearAllData, becomes
 * onSuccess or onError on every registered UserCallback.
 */
package com.garlator.artbasel.feature.user

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.user.UserSession.UserCallback
import com.garlator.artbasel.feature.user.model.JsonUser
import com.garlator.artbasel.feature.vipcard.model.VipBenefitsResponse
import com.garlator.artbasel.feature.vipcard.model.VipCardDeviceList
import com.garlator.artbasel.feature.vipcard.model.VipCardList
import com.garlator.artbasel.model.enums.SnackBarMassageType
import com.garlator.artbasel.model.vip.InvitationItem
import com.garlator.artbasel.model.vip.timeslot.InvitationItemList
import com.garlator.artbasel.model.vip.timeslot.TimeSlotResponse
import com.garlator.artbasel.newfeature.models.DeletedNotificationItems
import com.google.gson.Gson
import com.garlator.artbasel.model.vip.VipStatusResponse
import com.google.gson.reflect.TypeToken
import com.mch.artbasel.R
import app.content.sections.InvitationModule
import app.tokenstore.TokenRepository
import app.tokenstore.TokenStoreProvider
import app.vip2.VipCardEvent
import app.widgets.AuthHelper
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Locale
import java.util.UUID
import org.greenrobot.eventbus.EventBus

/**
 * Implements UserSession and registers itself as the change listener of prefs. Both constructors
 * run initListeners, so listeners is set once construction finishes.
 */
class SharedPrefsUserService : UserSession, OnSharedPreferenceChangeListener {

    /**
     * Backing store for every value except the device token when encryptedPrefs exists. With the
     * Context constructor it is the app-wide "userProfilePref" file, so every instance built that
     * way shares the same data.
     */
    private val prefs: SharedPreferences
    /**
     * Stays null when the service is built from a SharedPreferences, or when creating the
     * encrypted file throws. Device-token calls then fall back to prefs.
     */
    private var encryptedPrefs: SharedPreferences? = null
    /**
     * Callbacks told of login and logout. Duplicates are kept, so a callback added twice is
     * notified twice.
     */
    private var listeners: ArrayList<UserCallback>? = null

    /**
     * Uses the same key as setInvitationCode. It is "" when nothing was stored and after
     * clearAllData.
     */
    override val sessionKey: String?
        get() = prefs.getString(KEY_INVITATION_CODE, "")

    /**
     * The crm id written by setUser. It is null once clearAllData writes null for it, which
     * removes the key.
     */
    override val user: String?
        get() = prefs.getString("userCrmId", null)

    /** Read from the token store that the login fills; null before the application starts. */
    override val accessToken: String?
        get() = ArtBaselApplication.getAppContext()?.let { TokenRepository(TokenStoreProvider.getStore(it)).getToken() }

    // Returns true only the first time it is called for the given id
    override fun isUserFirstTimeInDVC(id: String?): Boolean {
        // A null id is never recorded and always answers false.
        if (id == null) return false
        val gson = Gson()
        // The map only ever stores true. An id counts as seen because it is present, so even a
        // stored false would answer false.
        var isFirstTimeList: HashMap<String, Boolean> = hashMapOf()
        var seen: Boolean? = null
        val storedJson = prefs.getString(KEY_DVC_SCREEN_FIRST_TIME, null)
        if (storedJson != null) {
            val type = object : TypeToken<HashMap<String, Boolean>>() {}.type
            // Example: with {"a":true} stored, asking for "b" finds null, writes
            // {"a":true,"b":true} and returns true; a second call with "b" returns false.
            isFirstTimeList = gson.fromJson(storedJson, type)
            seen = isFirstTimeList[id]
        }
        return if (seen == null) {
            isFirstTimeList[id] = true
            prefs.edit().putString(KEY_DVC_SCREEN_FIRST_TIME, gson.toJson(isFirstTimeList)).apply()
            true
        } else false
    }

    /**
     * clearAllData resets this to false.
     */
    override var isNotificationStatusSentToAnalytics: Boolean
        get() = prefs.getBoolean(KEY_NOTIFICATION_STATUS_SENT_TO_ANALYTICS, false)
        set(value) {
            prefs.edit().putBoolean(KEY_NOTIFICATION_STATUS_SENT_TO_ANALYTICS, value).apply()
        }

    /**
     * Stored under KEY_BYPASS_401. It is false until set, and neither clear method resets it.
     */
    override var isTokenRefreshDisabled: Boolean
        get() = prefs.getBoolean(KEY_BYPASS_401, false)
        set(value) {
            prefs.edit().putBoolean(KEY_BYPASS_401, value).apply()
        }

    /**
     * Separate from the "loggedIn" flag: writing it never reaches the change listener, and no
     * clear method resets it.
     */
    override var isAlreadyLogin: Boolean
        get() = prefs.getBoolean(KEY_IS_ALREADY_LOGIN, false)
        set(isAlreadyLogin) {
            prefs.edit().putBoolean(KEY_IS_ALREADY_LOGIN, isAlreadyLogin).apply()
        }

    /**
     * Holds an English language name written by setLocale, not a tag. It is "" when unset.
     */
    override var dropdownSelectedLanguage: String
        get() = prefs.getString("keyLanguage", "") ?: ""
        set(language) {
            prefs.edit().putString("keyLanguage", language).apply()
        }

    /**
     * Not part of UserSession. It answers "none" until setVipStatus stores a value; a null passed
     * there removes the key, so it reads "none" again.
     */
    fun getVipStatus(): String? {
        return prefs.getString("vipStatus", "none")
    }

    override fun setVipStatus(status: String?) {
        prefs.edit().putString("vipStatus", status).apply()
    }

    /**
     * Reads 0 when unset, and clearUser resets it to 0.
     */
    override var setLastRefresh: Long
        get() = prefs.getLong(KEY_LAST_REFRESH_TIME, 0)
        set(lastRefresh) {
            prefs.edit().putLong(KEY_LAST_REFRESH_TIME, lastRefresh).apply()
        }

    /**
     * Reads 0 when never written, and no clear method resets it.
     */
    override var cacheCpmTime: Long
        get() = prefs.getLong(KEY_CPM_TIME, 0)
        set(cpmTime) {
            prefs.edit().putLong(KEY_CPM_TIME, cpmTime).apply()
        }

    /**
     * Defaults to true, unlike most flags here.
     */
    override var contentAvailableOffline: Boolean
        get() = prefs.getBoolean(KEY_CONTENT_AVAILABLE_OFFLINE, true)
        set(contentAvailableOffline) {
            prefs.edit().putBoolean(KEY_CONTENT_AVAILABLE_OFFLINE, contentAvailableOffline).apply()
        }

    /**
     * The getter turns a missing or null value into "", so it never returns null even though the
     * type allows it.
     */
    override var keyAgentKey: String?
        get() = prefs.getString("keyAgentKey", "") ?: ""
        set(keyAgentKey) {
            prefs.edit().putString("keyAgentKey", keyAgentKey).apply()
        }

    override var touDone: Boolean
        get() = prefs.getBoolean(KEY_NOTIFICATION_TOUR_DONE, false)
        set(value) {
            prefs.edit().putBoolean(KEY_NOTIFICATION_TOUR_DONE, value).apply()
        }

    /**
     * Each onboarding type gets its own key, KEY_ONBOARDING_ plus the type; for example, "home"
     * uses "KEY_ONBOARDING_home". An unknown type reads false.
     */
    override fun isOnBoardingComplete(onBoardingType: String): Boolean {
        return prefs.getBoolean("KEY_ONBOARDING_$onBoardingType", false)
    }

    override fun setOnBoardingComplete(onBoardingType: String) {
        prefs.edit().putBoolean("KEY_ONBOARDING_$onBoardingType", true).apply()
    }

    override val isVip: Boolean
        get() = prefs.getBoolean("isVip", false)

    override val isMember: Boolean
        get() = prefs.getBoolean("insideMember", false)

    override val isRecommender: Boolean
        get() = prefs.getBoolean("isRecommender", false)

    /**
     * Stores the enum's Int value and returns BLANK's value when unset.
     */
    override val snackBarType: Int
        get() = prefs.getInt(KEY_HOME_SCREEN_SNACK_MESSAGE_TYPE, SnackBarMassageType.BLANK.value)

    override fun setSnackBarType(messageType: SnackBarMassageType) {
        prefs.edit().putInt(KEY_HOME_SCREEN_SNACK_MESSAGE_TYPE, messageType.value).apply()
    }

    /**
     * Works from the application context, so keeping this service does not keep an Activity alive.
     * If the encrypted file cannot be created, the failure is printed and encryptedPrefs stays
     * null.
     */
    constructor(context: Context) {
        prefs = context.applicationContext.getSharedPreferences("userProfilePref", Context.MODE_PRIVATE)
        try {
            initEncryptedPrefs(context)
        } catch (e: GeneralSecurityException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Runs after the encrypted setup, so callbacks are ready whatever happened there.
        initListeners()
    }

    /**
     * Takes an injected store and creates no encrypted file, so device tokens land in this store
     * too.
     */
    constructor(sharedPreferences: SharedPreferences) {
        prefs = sharedPreferences
        initListeners()
    }

    /**
     * The whole map is stored as one JSON string. Reading a missing key parses "", which Gson
     * turns into null, so callers get null rather than an empty map.
     */
    override var timeSlotResponseList: HashMap<String, TimeSlotResponse>?
        get() {
            val gson = Gson()
            return gson.fromJson(prefs.getString(KEY_TIMESLOT_RESPONSE_LIST, ""),
                object : TypeToken<HashMap<String, TimeSlotResponse>>(){}.type)
        }
        set(timeSlotResponseList) {
            val gson = Gson()
            // Setting null stores the text "null", which also reads back as null.
            prefs.edit().putString(KEY_TIMESLOT_RESPONSE_LIST, gson.toJson(timeSlotResponseList)).apply()
        }

    /**
     * Stores a single response under its own key, separate from timeSlotResponseList; clearUser
     * blanks both.
     */
    override fun setTimeSlotResponse(response: TimeSlotResponse?) {
        val gson = Gson()
        prefs.edit().putString(KEY_TIMESLOT_RESPONSE, gson.toJson(response)).apply()
    }

    /**
     * A keyed map of VipCardList. clearUser blanks it to "", after which the getter returns null.
     */
    override var allInvitationSubEventList: HashMap<String, VipCardList>?
        get() {
            val gson = Gson()
            return gson.fromJson(prefs.getString(KEY_ALL_SUB_EVENT_LIST, ""),
                object : TypeToken<HashMap<String, VipCardList>>(){}.type)
        }
        set(cardList) {
            val gson = Gson()
            prefs.edit().putString(KEY_ALL_SUB_EVENT_LIST, gson.toJson(cardList)).apply()
        }

    override var isBiometricEnabled: Boolean
        get() = prefs.getBoolean(KEY_BIOMETRIC_ENABLED, false)
        set(enabled) {
            prefs.edit().putBoolean(KEY_BIOMETRIC_ENABLED, enabled).apply()
        }

    /**
     * Defaults to true when never set.
     */
    override var isPushNotificationEnabled: Boolean
        get() = prefs.getBoolean(KEY_PUSH_NOTIFICATION_ENABLED, true)
        set(enabled) {
            prefs.edit().putBoolean(KEY_PUSH_NOTIFICATION_ENABLED, enabled).apply()
        }

    /**
     * clearUser blanks this key.
     */
    override fun setInvitationModule(invitationModule: InvitationModule?) {
        val gson = Gson()
        prefs.edit().putString(KEY_INVITATION_MODULE, gson.toJson(invitationModule)).apply()
    }

    override fun setInvitationItem(invitationItem: InvitationItem?) {
        val gson = Gson()
        prefs.edit().putString(KEY_INVITATION_ITEM, gson.toJson(invitationItem)).apply()
    }

    /**
     * Parsed from the string that setInvitationItems writes. It is null when unset and after
     * clearUser.
     */
    override fun getInvitationList(): InvitationItemList? {
        val gson = Gson()
        return gson.fromJson(prefs.getString(KEY_INVITATION_ITEMS, ""), InvitationItemList::class.java)
    }

    override fun setInvitationItems(invitationItems: InvitationItemList?) {
        val gson = Gson()
        prefs.edit().putString(KEY_INVITATION_ITEMS, gson.toJson(invitationItems)).apply()
    }

    /**
     * Parsed from the string that setBenefitsList writes. It is null when unset and after
     * clearUser.
     */
    override fun getBenefitsList(): VipBenefitsResponse? {
        val gson = Gson()
        return gson.fromJson(prefs.getString(KEY_BENEFITS_ITEMS, ""), VipBenefitsResponse::class.java)
    }

    override fun setBenefitsList(benefitsItems: VipBenefitsResponse?) {
        val gson = Gson()
        prefs.edit().putString(KEY_BENEFITS_ITEMS, gson.toJson(benefitsItems)).apply()
    }

    /**
     * Neither clear method touches this key, so deleted ids survive a logout.
     */
    override var deletedNotificationIds: DeletedNotificationItems?
        get() {
            val gson = Gson()
            return gson.fromJson(prefs.getString(KEY_NOTIFICATION_LIST, ""), DeletedNotificationItems::class.java)
        }
        set(deletedNotificationItems) {
            val gson = Gson()
            prefs.edit().putString(KEY_NOTIFICATION_LIST, gson.toJson(deletedNotificationItems)).apply()
        }

    /**
     * clearAllData resets this to false.
     */
    override var invitationCodeEnteredManually: Boolean
        get() = prefs.getBoolean(KEY_INVITATION_CODE_ENTER_MANUALLY, false)
        set(value) {
            prefs.edit().putBoolean(KEY_INVITATION_CODE_ENTER_MANUALLY, value).apply()
        }

    /**
     * A null key removes the entry, so sessionKey then reads "".
     */
    override fun setInvitationCode(key: String?) {
        prefs.edit().putString(KEY_INVITATION_CODE, key).apply()
    }

    /**
     * clearUser blanks this map, after which it reads null.
     */
    override var invitationModules: HashMap<String, InvitationModule>?
        get() {
            val gson = Gson()
            return gson.fromJson(
                prefs.getString(KEY_INVITATION_MODULES, ""),
                object : TypeToken<HashMap<String, InvitationModule>>() {}.type
            )
        }
        set(invitationModuleMap) {
            val gson = Gson()
            prefs.edit().putString(KEY_INVITATION_MODULES, gson.toJson(invitationModuleMap)).apply()
        }

    /**
     * A LinkedHashMap is requested from Gson, so entries come back in the order the JSON object
     * holds them. Null keys and values are allowed by the type.
     */
    override var invitationMapData: LinkedHashMap<String?, InvitationModule?>?
        get() {
            val gson = Gson()
            return gson.fromJson(
                prefs.getString(KEY_INVITATION_MAP_DATA, ""),
                object : TypeToken<LinkedHashMap<String?, InvitationModule?>>() {}.type
            )
        }
        set(invitationLinkedHashMap) {
            val gson = Gson()
            prefs.edit().putString(KEY_INVITATION_MAP_DATA, gson.toJson(invitationLinkedHashMap)).apply()
        }

    /**
     * Maps a module key to an Int, again in JSON order. Neither clear method resets it.
     */
    override var invitationModulesShortOrder: LinkedHashMap<String, Int>?
        get() {
            val gson = Gson()
            return gson.fromJson(
                prefs.getString(KEY_MODULE_SHORT_DATA, ""),
                object : TypeToken<LinkedHashMap<String, Int>>() {}.type
            )
        }
        set(linkedHashMapCache) {
            val gson = Gson()
            prefs.edit().putString(KEY_MODULE_SHORT_DATA, gson.toJson(linkedHashMapCache)).apply()
        }

    override var keyVipCardVisible: Boolean
        get() = prefs.getBoolean(KEY_VIP_CARD_VISIBLE, false)
        set(visible) {
            prefs.edit().putBoolean(KEY_VIP_CARD_VISIBLE, visible).apply()
        }

    /**
     * Resolves the value in this order: the stored value if any, else the
     * offline_content_default_allowance integer resource, else 500 when there is no application
     * context. Example: with nothing stored and no context the result is 500; once the value is
     * set to 200, 200 is returned in every case.
     */
    override var contentAvailableOfflineKilobytes: Int
        get() {
            var contentAvailableOfflineDesiredKilobytes = 500
            val context = ArtBaselApplication.getAppContext()
            val resources = context?.resources
            // The application context may be null, in which case the resource lookup is skipped
            // and 500 is kept.
            if (context != null && resources != null) {
                contentAvailableOfflineDesiredKilobytes =
                    resources.getInteger(R.integer.offline_content_default_allowance)
            }
            return prefs.getInt(KEY_DEFAULT_CACHE, contentAvailableOfflineDesiredKilobytes)
        }
        set(contentAvailableOfflineDesiredKilobytes) {
            prefs.edit().putInt(
                KEY_DEFAULT_CACHE,
                contentAvailableOfflineDesiredKilobytes
            ).apply()
        }

    /**
     * clearAllData blanks this key to "".
     */
    override fun setVipCardList(cardList: VipCardList?) {
        val gson = Gson()
        prefs.edit().putString(KEY_VIP_CARD_LIST, gson.toJson(cardList)).apply()
    }

    /**
     * Neither clear method resets this key.
     */
    override fun setSubEventCardList(cardList: VipCardList?) {
        val gson = Gson()
        prefs.edit().putString(KEY_SUB_EVENT_CARD_LIST, gson.toJson(cardList)).apply()
    }

    override var hasNewVipCard: Boolean
        get() = prefs.getBoolean(KEY_HAS_NEW_VIP_CARD, false)
        set(value) {
            prefs.edit().putBoolean(KEY_HAS_NEW_VIP_CARD, value).apply()
        }

    /**
     * clearAllData resets this to false.
     */
    override fun getPushNotificationsFlag(): Boolean {
        return prefs.getBoolean(KEY_HAS_NEW_NOTIFICATION, false)
    }

    override fun setPushNotificationsFlag(hasNewNotification: Boolean) {
        prefs.edit().putBoolean(KEY_HAS_NEW_NOTIFICATION, hasNewNotification).apply()
    }

    /**
     * Parsed from the string that setDeviceList writes; it is null until that call.
     */
    override val devicesList: VipCardDeviceList?
        get() {
            val gson = Gson()
            return gson.fromJson(prefs.getString(KEY_DEVICES_LIST, ""), VipCardDeviceList::class.java)
        }

    override fun setDeviceList(cardList: VipCardDeviceList?) {
        val gson = Gson()
        prefs.edit().putString(KEY_DEVICES_LIST, gson.toJson(cardList)).apply()
    }

    /**
     * Reads the same key the change listener watches.
     */
    override fun isLoggedIn(): Boolean = prefs.getBoolean("loggedIn", false)

    /**
     * A single editor, so all flags land in one apply. If "loggedIn" was not already true, the
     * change reaches onSharedPreferenceChanged and then each callback's onSuccess.
     */
    override fun setUser(jsonUser: JsonUser) {
        prefs
            .edit()
            .putBoolean("loggedIn", true)
            .putString("userCrmId", jsonUser.crmId)
            .putBoolean("isGallery", jsonUser.isGallery)
            .putBoolean("isVip", jsonUser.isVip)
            .putBoolean("insideMember", jsonUser.isInsideMember)
            .putBoolean("isRecommender", jsonUser.isRecommender)
            .apply()
    }

    /**
     * Drops only the login flag; identity and caches remain. A change from true reaches the
     * callbacks as onError.
     */
    override fun clear() {
        prefs.edit().putBoolean("loggedIn", false).apply()
    }

    override fun setTnCAccepted(accepted: Boolean) {
        prefs.edit().putBoolean("isTnCAccepted", accepted).apply()
    }

    override fun isTnCAccepted(): Boolean {
        return prefs.getBoolean("isTnCAccepted", false)
    }

    /**
     * Writes to whichever store exists at this moment. A token left in prefs is not moved when
     * encryptedPrefs exists in a later run, because the getter reads only the current store.
     */
    override fun setDeviceTokenKey(key: String?) {
        if (encryptedPrefs != null) {
            encryptedPrefs!!.edit().putString("key_device_token", key).apply()
        } else {
            prefs.edit().putString("key_device_token", key).apply()
        }
    }

    override fun getDeviceTokenKey(): String? {
        return if (encryptedPrefs != null) {
            // Uses the same choice of store as the setter. It returns "" when nothing is stored
            // there.
            encryptedPrefs!!.getString("key_device_token", "")
        } else {
            prefs.getString("key_device_token", "")
        }
    }

    override fun setAppStoreUrl(storeUrl: String) {
        prefs.edit().putString("key_app_store_url", storeUrl).apply()
    }

    override fun getAppStoreUrl(): String {
        return prefs.getString("key_app_store_url", "") ?: ""
    }

    override fun getAppUpdateBuildVersion(): String {
        return prefs.getString("key_app_update_version", "") ?: ""
    }

    override fun setAppUpdateBuildVersion(version: String) {
        prefs.edit().putString("key_app_update_version", version).apply()
    }

    // Falls back to a random UUID when the device has no ANDROID_ID
    override fun getUniqueId(): String {
        // Once stored, the id is returned from prefs without reading settings, so it stays fixed
        // until the preference is removed.
        var uniqueID = prefs.getString("PREF_UNIQUE_ID", "")
        if (TextUtils.isEmpty(uniqueID)) {
            // Needs the application context when no id is stored yet; the !! throws if the context
            // is absent.
            val context = ArtBaselApplication.getAppContext()!!
            uniqueID = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            if (TextUtils.isEmpty(uniqueID)) {
                // Because the result is saved below, a random id is generated at most once per
                // stored preference.
                uniqueID = UUID.randomUUID().toString()
            }
            val editor = prefs.edit()
            editor.putString("PREF_UNIQUE_ID", uniqueID)
            editor.apply()
        }
        return uniqueID ?: ""
    }

    /**
     * Clears cached data: removes "loggedIn", which the listener reads with default false and
     * reports as onError. It also blanks cached JSON to "", so those getters return null. Identity
     * flags, the crm id and the invitation code are kept, because clearAllData resets those.
     */
    override fun clearUser() {
        prefs.edit()
                .remove("loggedIn")
                .putLong(KEY_LAST_REFRESH_TIME, 0)
                .putString(KEY_INVITATION_ITEM, "")
                .putString(KEY_INVITATION_MODULE, "")
                .putString(KEY_TIMESLOT_RESPONSE, "")
                .putString(KEY_INVITATION_ITEMS, "")
                .putString(KEY_BENEFITS_ITEMS, "")
                .putString(KEY_INVITATION_MODULES, "")
                .putString(KEY_TIMESLOT_RESPONSE_LIST, "")
                .putString(KEY_ALL_SUB_EVENT_LIST, "")
                .putString(KEY_INVITATION_MAP_DATA, "")
                .putString(KEY_ALL_VIEW_VIP_CARD_LIST, "")
                .apply()
    }

    /**
     * Resets identity and VIP flags. Writing null for "userCrmId" removes it, so user reads null.
     * Cached module and time-slot JSON is left to clearUser; calling both clears both sets.
     */
    override fun clearAllData() {
        prefs.edit()
            .remove("loggedIn")
            .putBoolean("isGallery", false)
            .putBoolean("isVip", false)
            .putString(KEY_VIP_CARD_LIST, "")
            .putBoolean(KEY_HAS_VIP_CARD, false)
            .putString("userCrmId", null)
            .putBoolean("insideMember", false)
            .putBoolean("isRecommender", false)
            .putString(KEY_INVITATION_CODE, "")
            .putBoolean(KEY_INVITATION_CODE_ENTER_MANUALLY, false)
            .putBoolean(KEY_NOTIFICATION_STATUS_SENT_TO_ANALYTICS, false)
            .putBoolean(KEY_HAS_NEW_NOTIFICATION, false).apply()
    }

    /**
     * Not part of UserSession. setUser sets it and clearAllData resets it.
     */
    fun isGallery(): Boolean {
        return prefs.getBoolean("isGallery", false)
    }

    override val subEventVisitedIdList: HashSet<String>?
        get() {
            val json = prefs.getString(KEY_KEY_VISITED_SUB_EVENT_ID_LIST, "")
            // Checks for an empty string itself before parsing, so the result is null both when
            // unset and when "" is stored.
            return if (json != null && json.isNotEmpty()) {
                val gson = Gson()
                gson.fromJson(json, object : TypeToken<HashSet<String>>() {}.type)
            } else null
        }

    override fun setSubEventVisitedIdList(subEventIdList: HashSet<String>) {
        val gson = Gson()
        prefs.edit()
            .putString(
                KEY_KEY_VISITED_SUB_EVENT_ID_LIST,
                gson.toJson(subEventIdList)
            ).apply()
    }

    /**
     * clearUser blanks this map to "", after which the getter returns null.
     */
    override var allViewVipCardList: HashMap<String, VipCardList>?
        get() {
            val gson = Gson()
            return gson.fromJson(
                prefs.getString(KEY_ALL_VIEW_VIP_CARD_LIST, ""),
                object : TypeToken<HashMap<String, VipCardList>>() {}.type
            )
        }
        set(cardsList) {
            val gson = Gson()
            prefs.edit().putString(KEY_ALL_VIEW_VIP_CARD_LIST, gson.toJson(cardsList)).apply()
        }

    override fun setCookieAccepted(accepted: Boolean) {
        prefs.edit().putBoolean("PREF_COOKIE_ACCEPT", accepted).apply()
    }

    override fun isCookieAccepted(): Boolean {
        return prefs.getBoolean("PREF_COOKIE_ACCEPT", false)
    }

    /**
     * Stored under KEY_INVITATION_BASE_64; false until set.
     */
    override var isDataAlreadyDecrypted: Boolean
        get() = prefs.getBoolean(KEY_INVITATION_BASE_64, false)
        set(value) {
            prefs.edit().putBoolean(KEY_INVITATION_BASE_64, value).apply()
        }

    /**
     * Defaults to true until something writes false.
     */
    override var isFirstTime: Boolean
        get() = prefs.getBoolean(KEY_IS_FIRST_TIME, true)
        set(value) {
            prefs.edit().putBoolean(KEY_IS_FIRST_TIME, value).apply()
        }

    override fun setShowTelraVan(show: Boolean) {
        prefs.edit().putBoolean(KEY_SHOW_TELRAVAN, show).apply()
    }

    /**
     * Defaults to true until setShowTelraVan writes false.
     */
    override fun isShowTelraVan(): Boolean = prefs.getBoolean(KEY_SHOW_TELRAVAN, true)

    override var isChangePasswordRequired: Boolean
        get() = prefs.getBoolean(KEY_CHANGE_PASSWORD_REQUIRED, false)
        set(value) {
            prefs.edit().putBoolean(KEY_CHANGE_PASSWORD_REQUIRED, value).apply()
        }

    override var isCreatePasswordScreenPassed: Boolean
        get() = prefs.getBoolean(KEY_CREATE_PASSWORD_SCREEN_PASSED, false)
        set(value) {
            prefs.edit().putBoolean(KEY_CREATE_PASSWORD_SCREEN_PASSED, value).apply()
        }

    /**
     * The getter maps a missing or null value to "", so it never returns null.
     */
    override var emailId: String?
        get() = prefs.getString(KEY_EMAIL_ID, "") ?: ""
        set(emailId) {
            prefs.edit().putString(KEY_EMAIL_ID, emailId).apply()
        }

    /**
     * The getter never returns null; a missing value reads "".
     */
    override var fromWhereInvitationKeyRedeem: String
        get() = prefs.getString(KEY_FROM_WHERE_INVITATION_KEY_REDEEM, "") ?: ""
        set(fromWhereIsRedeem) {
            prefs.edit().putString(KEY_FROM_WHERE_INVITATION_KEY_REDEEM, fromWhereIsRedeem).apply()
        }

    /** Whether the last login went through the password screen. */
    override fun setPasswordLogin(passwordLogin: Boolean) {
        prefs.edit().putBoolean(KEY_PASSWORD_LOGIN, passwordLogin).apply()
    }

    /** Whether a social login was linked to the account at its password update. */
    override fun setSocialLoginLinked(linked: Boolean) {
        prefs.edit().putBoolean(KEY_SOCIAL_LOGIN_LINKED, linked).apply()
    }

    /** The language the splash stored by its English name ("French"), as the language screen's tag ("fr"); "" until stored. */
    override fun getLocale(): String = dropdownSelectedLanguage.takeIf { it.isNotEmpty() }?.let { AuthHelper.toLanguageCode(it) }.orEmpty()

    /** Stores the tag ("fr") as the English name ("French") that the splash, the labels and the web pages read. */
    override fun setLocale(locale: String) {
        // Example: "fr-CA" becomes "French" because the region is dropped. An empty tag yields the
        // root locale, whose display language is "", so getLocale then returns "".
        dropdownSelectedLanguage = Locale.forLanguageTag(locale).getDisplayLanguage(Locale.US)
    }

    /** Set while a newly registered user still has to set a password. */
    override var isRegistered: Boolean
        get() = prefs.getBoolean(KEY_REGISTERED, false)
        set(registered) {
            prefs.edit().putBoolean(KEY_REGISTERED, registered).apply()
        }

    /** A VIP access code that was logged in with, for the main screen to redeem. */
    override fun saveAccessCode(accessCode: String?) {
        // A null value removes the stored code.
        prefs.edit().putString(KEY_ACCESS_CODE, accessCode).apply()
    }

    /** The action that the main screen runs when it opens after a deep link. */
    override fun saveDeepLinkAction(action: String?) {
        prefs.edit().putString(KEY_DEEP_LINK_ACTION, action).apply()
    }

    /** Whether a user was logged in before the last access-code login. */
    override fun setWasLoggedIn(wasLoggedIn: Boolean) {
        prefs.edit().putBoolean(KEY_WAS_LOGGED_IN, wasLoggedIn).apply()
    }

    /**
     * Reads false until setWasLoggedIn stores true.
     */
    override fun wasLoggedIn(): Boolean = prefs.getBoolean(KEY_WAS_LOGGED_IN, false)

    override fun setProfileUpdated(updated: Boolean) {
        prefs.edit().putBoolean(KEY_PROFILE_UPDATED, updated).apply()
    }

    override fun setRedeemInProgress(inProgress: Boolean) {
        prefs.edit().putBoolean(KEY_REDEEM_IN_PROGRESS, inProgress).apply()
    }

    /** Listeners are screens: like the "loggedIn" preference change, they hear of it on the main thread. */
    override fun onUserUpdated() {
        // Notifies only while logged in; a logged-out user gets no callback from this. The post
        // runs the callbacks on a later turn of the main loop even when this is called on the main
        // thread.
        if (isLoggedIn()) Handler(Looper.getMainLooper()).post { notifyLoggedIn() }
    }

    /**
     * Paired with isRedeemPending, which reads false by default. Neither clear method resets this
     * flag.
     */
    override fun setRedeemPending(pending: Boolean) {
        prefs.edit().putBoolean(KEY_REDEEM_PENDING, pending).apply()
    }

    override fun isRedeemPending(): Boolean = prefs.getBoolean(KEY_REDEEM_PENDING, false)

    override fun setRedeemAutoSubmit(autoSubmit: Boolean) {
        prefs.edit().putBoolean(KEY_REDEEM_AUTO_SUBMIT, autoSubmit).apply()
    }

    override fun setInvitationKeyHandled(handled: Boolean) {
        prefs.edit().putBoolean(KEY_INVITATION_KEY_HANDLED, handled).apply()
    }

    override fun setRedeemedWhileLoggedIn(redeemed: Boolean) {
        prefs.edit().putBoolean(KEY_REDEEMED_WHILE_LOGGED_IN, redeemed).apply()
    }

    override fun setLoginCompleted(completed: Boolean) {
        prefs.edit().putBoolean(KEY_LOGIN_COMPLETED, completed).apply()
    }

    /**
     * Posts to the default EventBus, so every subscriber to VipCardEvent receives it on the thread
     * its subscription names. A null status is passed through unchanged.
     */
    override fun notifyVipCardChanged(vipStatus: VipStatusResponse?) {
        EventBus.getDefault().post(VipCardEvent(vipStatus))
    }

    /**
     * Acts only on the "loggedIn" key and ignores a null key. It reads the new value from the
     * store passed in: true calls onSuccess on each callback, while false or a removed key calls
     * onError. Example: clearUser removes the key, getBoolean falls back to false, and the
     * callbacks get onError.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key != null && key == "loggedIn") {
            if (sharedPreferences.getBoolean("loggedIn", false)) {
                notifyLoggedIn()
            } else {
                notifyLoggedOut()
            }
        }
    }

    /**
     * Builds an AES256-GCM master key in the Android keystore, then a file whose keys are
     * encrypted with AES256-SIV and whose values are encrypted with AES256-GCM. Either step can
     * throw; the Context constructor catches both exception types and leaves encryptedPrefs null.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    private fun initEncryptedPrefs(context: Context) {
        val key: MasterKey = MasterKey.Builder(context, "_androidx_security_master_key_")
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

        encryptedPrefs = EncryptedSharedPreferences.create(
                context,
                "FirebasePerfSharedPrefs",
                key,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private fun initListeners() {
        listeners = ArrayList()
        // The platform keeps only a weak reference to registered listeners, so callbacks arrive
        // only while this service is referenced elsewhere. It is never unregistered here.
        prefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun addCallback(listener: UserCallback) {
        // Performs no duplicate check.
        listeners?.add(listener)
    }

    override fun setCallback(listener: UserCallback) {
        // Removes the first matching callback. A callback added twice needs two calls to remove,
        // and removing one that was never added does nothing.
        listeners?.remove(listener)
    }

    private fun notifyLoggedIn() {
        // Runs each callback in insertion order on the calling thread.
        listeners?.forEach { it.onSuccess() }
    }

    private fun notifyLoggedOut() {
        // Runs each callback in insertion order on the calling thread.
        listeners?.forEach { it.onError() }
    }

    /**
     * Preference key names shared by reads and writes. Changing a value makes data already saved
     * under the old name unreachable through these accessors.
     */
    companion object {
        const val KEY_MODULE_SHORT_DATA = "KEY_MODULE_SHORT_DATA"
        const val KEY_INVITATION_MODULE = "KEY_INVITATION_MODULE"
        const val KEY_INVITATION_MAP_DATA = "KEY_INVITATION_MAP_DATA"
        const val KEY_INVITATION_MODULES = "KEY_INVITATION_MODULES"
        const val KEY_INVITATION_ITEM = "KEY_INVITATION_ITEM"
        const val KEY_INVITATION_ITEMS = "KEY_INVITATION_ITEMS"
        const val KEY_BENEFITS_ITEMS = "KEY_BENEFITS_ITEMS"
        const val KEY_INVITATION_CODE_ENTER_MANUALLY = "KEY_INVITATION_CODE_ENTER_MANUALLY"
        const val KEY_INVITATION_CODE = "KEY_INVITATION_CODE"
        const val KEY_NOTIFICATION_LIST = "KEY_NOTIFICATION_LIST"
        const val KEY_LAST_REFRESH_TIME = "KEY_LAST_REFRESH_TIME"
        const val KEY_CPM_TIME = "KEY_CPM_TIME"
        const val KEY_CONTENT_AVAILABLE_OFFLINE = "KEY_CONTENT_AVAILABLE_OFFLINE"
        const val KEY_BIOMETRIC_ENABLED = "KEY_BIOMETRIC_ENABLED"
        const val KEY_PUSH_NOTIFICATION_ENABLED = "KEY_PUSH_NOTIFICATION_ENABLED"
        const val KEY_KEY_VISITED_SUB_EVENT_ID_LIST = "KEY_KEY_VISITED_SUB_EVENT_ID_LIST"
        const val KEY_VIP_CARD_LIST = "KEY_VIP_CARD_LIST"
        const val KEY_TIMESLOT_RESPONSE = "KEY_TIMESLOT_RESPONSE"
        const val KEY_TIMESLOT_RESPONSE_LIST = "KEY_TIMESLOT_RESPONSE_LIST"
        const val KEY_SUB_EVENT_CARD_LIST = "KEY_SUB_EVENT_CARD_LIST"
        const val KEY_ALL_SUB_EVENT_LIST = "KEY_ALL_SUB_EVENT_LIST"
        const val KEY_ALL_VIEW_VIP_CARD_LIST = "KEY_ALL_VIEW_VIP_CARD_LIST"
        const val KEY_VIP_CARD_VISIBLE = "KEY_VIP_CARD_VISIBLE"
        const val KEY_BYPASS_401 = "KEY_BYPASS_401"
        const val KEY_HAS_VIP_CARD = "KEY_HAS_VIP_CARD"
        const val KEY_HAS_NEW_VIP_CARD = "KEY_HAS_NEW_VIP_CARD"
        const val KEY_HAS_NEW_NOTIFICATION = "key_has_new_notification"
        const val KEY_DVC_SCREEN_FIRST_TIME = "KEY_DVC_SCREEN_FIRST_TIME"
        const val KEY_DEVICES_LIST = "key_devices_list"
        const val KEY_DEFAULT_CACHE = "KEY_DEFAULT_CACHE"
        const val KEY_IS_ALREADY_LOGIN = "KEY_IS_ALREADY_LOGIN"
        const val KEY_NOTIFICATION_TOUR_DONE = "KEY_NOTIFICATION_TOUR_DONE"
        const val KEY_NOTIFICATION_STATUS_SENT_TO_ANALYTICS =
            "KEY_NOTIFICATION_STATUS_SENT_TO_ANALYTICS"
        const val KEY_HOME_SCREEN_SNACK_MESSAGE_TYPE = "KEY_HOME_SCREEN_SNACK_MESSAGE_TYPE"

        const val KEY_IS_FIRST_TIME = "KEY_IS_FIRST_TIME"
        const val KEY_SHOW_TELRAVAN = "KEY_SHOW_TELRAVAN"
        const val KEY_CHANGE_PASSWORD_REQUIRED = "KEY_CHANGE_PASSWORD_REQUIRED"
        const val KEY_EMAIL_ID = "KEY_EMAIL_ID"
        const val KEY_CREATE_PASSWORD_SCREEN_PASSED = "KEY_CREATE_PASSWORD_SCREEN_PASSED"
        const val KEY_INVITATION_BASE_64 = "KEY_INVITATION_BASE_64"
        const val KEY_FROM_WHERE_INVITATION_KEY_REDEEM =
            "KEY_FROM_WHERE_INVITATION_KEY_REDEEM"
        const val KEY_PASSWORD_LOGIN = "passwordLogin"
        const val KEY_SOCIAL_LOGIN_LINKED = "socialLoginLinked"
        const val KEY_REGISTERED = "keyRegistered"
        const val KEY_ACCESS_CODE = "keyAccessCode"
        const val KEY_DEEP_LINK_ACTION = "keyDeepLinkAction"
        const val KEY_WAS_LOGGED_IN = "keyWasLoggedIn"
        const val KEY_PROFILE_UPDATED = "keyProfileUpdated"
        const val KEY_REDEEM_IN_PROGRESS = "keyRedeemInProgress"
        const val KEY_REDEEM_PENDING = "keyRedeemPending"
        const val KEY_REDEEM_AUTO_SUBMIT = "keyRedeemAutoSubmit"
        const val KEY_INVITATION_KEY_HANDLED = "keyInvitationKeyHandled"
        const val KEY_REDEEMED_WHILE_LOGGED_IN = "keyRedeemedWhileLoggedIn"
        const val KEY_LOGIN_COMPLETED = "keyLoginCompleted"
    }
}
