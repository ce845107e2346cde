/*
 * Turns an access-type deep link into a home screen intent plus one follow-up screen, chosen by
 * the action query parameter. parseAccessCode checks first for a VIP code link. Otherwise
 * resolveIntents compares action against four fixed values. A link with none of them still leads
 * to onboarding when no user is logged in. Four of the branches also pass a JsonProfile built from
 * the query parameters to PendingLoginStore before returning.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.onboarding.UserSession as PendingLoginStore
import app.intents.EnterEmailIntents
import app.intents.ScannerIntents
import app.intents.SetNewPasswordIntents
import app.main.DrawerPosition
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.feature.user.model.JsonProfile
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import org.koin.java.KoinJavaComponent.inject

internal class AccessUriHandler(private val mContext: Context) : DeepLinkResolver {

    private val userManager: UserSession by inject(UserSession::class.java)
    /**
     * This list is a field, so every call on the same instance appends to it. DeepLinkRouter
     * builds a new handler for each link, so there the list starts empty.
     */
    private val intents = ArrayList<Intent>()

    /**
     * Returns (true, code) only when the first path segment is access, action equals
     * loginWithVIPCode and vipAccessCode is present. For example,
     * /access?action=loginWithVIPCode&vipAccessCode=X yields (true, "X"). Every other shape yields
     * (false, null).
     */
    private fun parseAccessCode(uri: Uri): Pair<Boolean, String?> {
        val pathSegments = uri.pathSegments
        val params = uri.queryParameterNames

        if (pathSegments?.isNotEmpty() == true
            && pathSegments[0] == "access" && params != null) {

            var isVipAccess = params.isNotEmpty()
                    && params.contains("action") && uri.getQueryParameter("action").equals("loginWithVIPCode")
            if (isVipAccess && params.contains("vipAccessCode")) {
                return Pair(isVipAccess, uri.getQueryParameter("vipAccessCode"))
            }
            return Pair(false, null)
        }
        return Pair(false, null)
    }

    override fun resolveIntents(uri: Uri): List<Intent> {
        // pair is <is_vip, accessCode>
        var pair = parseAccessCode(uri)
        var action = uri.getQueryParameter("action")
        var code = uri.getQueryParameter("code")
        var email = uri.getQueryParameter("email")
        var userId = uri.getQueryParameter("userId")
        var token = uri.getQueryParameter("token")

        // Any parameter missing from the URI leaves its profile field null.
        var profile = JsonProfile()
        profile.email = email
        profile.code = code
        profile.id = userId
        profile.token = token

        // The VIP check comes first. Its action value, loginWithVIPCode, matches none of the
        // branches below.
        if (pair.first) {
            // is vip, call vip code
            pair.second?.let {
                intents.add(MainScreenIntent(mContext, DrawerPosition.POSITION_HOME))
                intents.add(ScannerIntents.newIntent(mContext, it))
            }
        } else if (action == "recoverDeletedUserAccount"){
            intents.add(MainScreenIntent(mContext, DrawerPosition.POSITION_HOME))
            intents.add(EnterEmailIntents.newIntent(mContext, false))
            PendingLoginStore.setProfile(profile)
            // The token slot receives the action string itself, not the token parameter. The reset
            // branch below passes an empty string instead.
            PendingLoginStore.setToken(action)

        } else if(action == "resetPassword"){
            intents.add(MainScreenIntent(mContext, DrawerPosition.POSITION_HOME))
            // Email and token go straight from the query to the new-password screen, and either
            // may be null.
            intents.add(SetNewPasswordIntents.newIntent(mContext, email, token))
            PendingLoginStore.setProfile(profile)
            PendingLoginStore.setToken("")
        } else if(action == "redeemInvitationKey"){
            intents.add(MainScreenIntent(mContext, DrawerPosition.POSITION_HOME))
            // Without a code parameter, only the home screen is added.
            code?.let {
                intents.add(ScannerIntents.newIntent(mContext, invitationCode=it))
            }
        } else if (action == "loginWithCode") {
            intents.add(MainScreenIntent(mContext, DrawerPosition.POSITION_HOME))
            intents.add(OnBoardingIntent(mContext))
            PendingLoginStore.setProfile(profile)
            PendingLoginStore.setToken(action)

        } else if (!userManager.isLoggedIn()) {
            // The store is cleared before the new profile is set, which the named-action branches
            // above do not do.
            PendingLoginStore.clear()

            intents.add(MainScreenIntent(mContext, DrawerPosition.POSITION_HOME))
            intents.add(OnBoardingIntent(mContext))

            PendingLoginStore.setProfile(profile)
            PendingLoginStore.setToken(action)

        }

        return intents
    }
}
