package com.garlator.artbasel.feature.user

import app.content.sections.InvitationModule
import com.garlator.artbasel.feature.user.model.JsonUser
import com.garlator.artbasel.feature.vipcard.model.VipBenefitsResponse
import com.garlator.artbasel.feature.vipcard.model.VipCardDeviceList
import com.garlator.artbasel.feature.vipcard.model.VipCardList
import com.garlator.artbasel.model.enums.SnackBarMassageType
import com.garlator.artbasel.model.vip.VipStatusResponse
import com.garlator.artbasel.model.vip.InvitationItem
import com.garlator.artbasel.model.vip.timeslot.InvitationItemList
import com.garlator.artbasel.model.vip.timeslot.TimeSlotResponse
import com.garlator.artbasel.newfeature.models.DeletedNotificationItems

/**
 * The signed-in user's session and the settings kept with it (SharedPrefsUserService): login state,
 * tokens and keys, onboarding and consent flags, VIP cards, invitations and notification state.
 * Written in Kotlin so that the implementation's properties implement it.
 */
interface UserSession {
    interface UserCallback {
        fun onSuccess()
        fun onError()
    }

    val sessionKey: String?
    val user: String?
    /** The signed-in user's CRM id ([user]); requests send it hashed under the names below. */
    val userId: String? get() = user
    val userIdentifier: String? get() = user
    val userToken: String? get() = user
    fun currentUserId(): String? = user
    fun currentUserKey(): String? = user
    fun getAuthKey(): String? = user
    /** The session's access token, sent as the Bearer header. */
    val accessToken: String?
    /** The user's language, sent as the locale of event requests. */
    fun getUserKey(): String = getLocale()
    /** This installation's id, sent as the tracking client id. */
    fun getClientId(): String = getUniqueId()
    /** The user and session that rscore/atscore orders rank for, as in "rscore(:user:session:)". */
    fun getRankingKey(): String? = userId
    fun getRankingVariant(): String? = sessionKey
    val isLogin: Boolean get() = isLoggedIn()
    fun hasRecommendationsAccess(): Boolean = isLoggedIn()
    fun hasRecommendationDetailAccess(): Boolean = isLoggedIn()
    fun isUserFirstTimeInDVC(id: String?): Boolean
    var isNotificationStatusSentToAnalytics: Boolean
    var isTokenRefreshDisabled: Boolean
    var isAlreadyLogin: Boolean
    var dropdownSelectedLanguage: String
    fun setVipStatus(status: String?)
    var setLastRefresh: Long
    var cacheCpmTime: Long
    var contentAvailableOffline: Boolean
    var keyAgentKey: String?
    var touDone: Boolean
    fun isOnBoardingComplete(onBoardingType: String): Boolean
    fun setOnBoardingComplete(onBoardingType: String)
    val isVip: Boolean
    /** A member of the inside programme, as stored by setUser. */
    val isMember: Boolean
    val isRecommender: Boolean
    val snackBarType: Int
    fun setSnackBarType(messageType: SnackBarMassageType)
    var timeSlotResponseList: HashMap<String, TimeSlotResponse>?
    fun setTimeSlotResponse(response: TimeSlotResponse?)
    var allInvitationSubEventList: HashMap<String, VipCardList>?
    var isBiometricEnabled: Boolean
    var isPushNotificationEnabled: Boolean
    fun setInvitationModule(invitationModule: InvitationModule?)
    fun setInvitationItem(invitationItem: InvitationItem?)
    fun getInvitationList(): InvitationItemList?
    fun setInvitationItems(invitationItems: InvitationItemList?)
    fun getBenefitsList(): VipBenefitsResponse?
    fun setBenefitsList(benefitsItems: VipBenefitsResponse?)
    var deletedNotificationIds: DeletedNotificationItems?
    var invitationCodeEnteredManually: Boolean
    fun setInvitationCode(key: String?)
    var invitationModules: HashMap<String, InvitationModule>?
    var invitationMapData: LinkedHashMap<String?, InvitationModule?>?
    var invitationModulesShortOrder: LinkedHashMap<String, Int>?
    var keyVipCardVisible: Boolean
    var contentAvailableOfflineKilobytes: Int
    fun setVipCardList(cardList: VipCardList?)
    fun setSubEventCardList(cardList: VipCardList?)
    var hasNewVipCard: Boolean
    fun getPushNotificationsFlag(): Boolean
    fun setPushNotificationsFlag(hasNewNotification: Boolean)
    val devicesList: VipCardDeviceList?
    fun setDeviceList(cardList: VipCardDeviceList?)
    fun isLoggedIn(): Boolean
    fun setUser(jsonUser: JsonUser)
    fun clear()
    fun setTnCAccepted(accepted: Boolean)
    fun isTnCAccepted(): Boolean
    fun setDeviceTokenKey(key: String?)
    fun getDeviceTokenKey(): String?
    fun setAppStoreUrl(storeUrl: String)
    fun getAppStoreUrl(): String
    fun getAppUpdateBuildVersion(): String
    fun setAppUpdateBuildVersion(version: String)
    fun getUniqueId(): String
    fun clearUser()
    fun clearAllData()
    val subEventVisitedIdList: HashSet<String>?
    fun setSubEventVisitedIdList(subEventIdList: HashSet<String>)
    var allViewVipCardList: HashMap<String, VipCardList>?
    fun setCookieAccepted(accepted: Boolean)
    fun isCookieAccepted(): Boolean
    var isDataAlreadyDecrypted: Boolean
    var isFirstTime: Boolean
    /** The VIP screen that the profiling's skip opens is told whether this is the app's first run. */
    fun isFirstLaunch(): Boolean = isFirstTime
    /** Whether the VIP profiling (TelraVan) is still to be offered; cleared once it is skipped. */
    fun setShowTelraVan(show: Boolean)
    fun isShowTelraVan(): Boolean
    var isChangePasswordRequired: Boolean
    var isCreatePasswordScreenPassed: Boolean
    var emailId: String?
    var fromWhereInvitationKeyRedeem: String
    fun setPasswordLogin(passwordLogin: Boolean)
    fun setSocialLoginLinked(linked: Boolean)
    fun getLocale(): String
    var isRegistered: Boolean
    fun saveAccessCode(accessCode: String?)
    fun saveDeepLinkAction(action: String?)
    fun setWasLoggedIn(wasLoggedIn: Boolean)
    fun wasLoggedIn(): Boolean
    fun setLocale(locale: String)
    fun addCallback(listener: UserCallback)
    fun setCallback(listener: UserCallback)
    /** Logging out: the user's data, then the session's flags and keys. */
    fun clearUserData() = clearUser()
    fun clearSession() = clearAllData()
    fun removeCallback(listener: UserCallback) = setCallback(listener)
    fun setProfileUpdated(updated: Boolean)
    /** Set while a code login that also redeems an invitation runs. */
    fun setRedeemInProgress(inProgress: Boolean)
    /** Tells the registered callbacks that the stored user was replaced. */
    fun onUserUpdated()
    /** A voucher redeem that waits for the login; its code is kept with setInvitationCode. */
    fun setRedeemPending(pending: Boolean)
    fun isRedeemPending(): Boolean
    fun setRedeemAutoSubmit(autoSubmit: Boolean)
    /** Whether the app has acted on the scanned invitation key kept with setInvitationCode. */
    fun setInvitationKeyHandled(handled: Boolean)
    /** Set when a scanned code was redeemed while the user was already logged in. */
    fun setRedeemedWhileLoggedIn(redeemed: Boolean)
    /** Whether the login that a scanned code waits for has finished. */
    fun setLoginCompleted(completed: Boolean)
    /** Tells the screens showing the VIP card that its status changed. */
    fun notifyVipCardChanged(vipStatus: VipStatusResponse?)
}
