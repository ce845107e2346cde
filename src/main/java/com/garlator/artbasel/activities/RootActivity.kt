/*
 * Acts as the launch and deep-link entry screen. It shows the splash screen, starts label loads,
 * and then routes the current intent one second later through routeFromIntent. Routing checks, in
 * this order: push-notification extras, lens links, catalog scan links with
 * action=addToCollection, detail links, and finally a back stack resolved by DeepLinkRouter. A
 * scan link first loads the artwork and its show in routingScope before it chooses the target
 * screen, onboarding or the no-permission page. Onboarding is started with request code 103, and
 * onActivityResult picks routing up again from there. The routing helpers read the shared
 * deepLinkUri field.
 */
package com.garlator.artbasel.activities

import analytics.AnalyticsTracker2
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.artwork2.ArtworkRepository3
import app.base.BaseActivity
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.NoPermissionPageIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.intents.WebViewIntent
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.ui.noPermissionPage.NoPermissionFragment
import com.garlator.artbasel.newfeature.ui.notification_center.NotificationCenterActivity
import com.garlator.artbasel.util.UriTransformException
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.mch.artbasel.R
import app.deeplink.DeepLinkRouter
import app.main.DrawerPosition
import app.state3.FirstUsageState
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.labels2.LabelsViewModel
import app.notifications.NotificationDateFormatter
import app.notifications.NotificationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import app.account.UserProfileViewModel
import app.data.result.ApiResult
import app.labels.LabelScreen
import app.network.ovr.OvrRepository2
import app.widgets.DateUtils2
import app.widgets.DisposableBag

/**
 * Most routes launch a stack of activities with home at the bottom and then finish this activity,
 * so pressing back from the target returns to home.
 */
class RootActivity : BaseActivity() {

    /**
     * Holds the artwork code from the latest scan link, so that openFallbackScreen can report it
     * in failure analytics. It stays empty until a catalog scan link is parsed.
     */
    private var scannedCode = ""

    /**
     * Koin lazy injections, each resolved on first access through the getters below.
     */
    private val userSessionLazy = KoinJavaComponent.inject<UserSession>(UserSession::class.java)
    private val artworkRepositoryLazy = KoinJavaComponent.inject<ArtworkRepository3>(ArtworkRepository3::class.java)
    private val showRepositoryLazy = KoinJavaComponent.inject<OvrRepository2>(OvrRepository2::class.java)

    /**
     * The session instance loads labels for every screen in onCreate, while the access instance
     * loads only the mobile-access and generic-message labels.
     */
    private val sessionViewModelLazy = viewModel<LabelsViewModel>()
    private val pushViewModelLazy = viewModel<NotificationViewModel>()
    private val accessViewModelLazy = viewModel<LabelsViewModel>()
    private val termsViewModelLazy = viewModel<UserProfileViewModel>()

    private val sessionViewModel: LabelsViewModel get() = sessionViewModelLazy.value
    private val userSession: UserSession get() = userSessionLazy.value
    private val showRepository: OvrRepository2 get() = showRepositoryLazy.value
    private val pushViewModel: NotificationViewModel get() = pushViewModelLazy.value

    /**
     * Emptied in onDestroy through clearDisposables.
     */
    private val disposables = DisposableBag()

    /**
     * routingCallback is posted to this handler on the main looper, and routingScope runs the
     * artwork and show loads of a scan link; onDestroy tears down both.
     */
    private val routingHandler = Handler(Looper.getMainLooper())
    private val routingCallback = Runnable { routeFromIntent(this) }
    private val routingScope = MainScope()

    /**
     * Copied from intent.data when routing starts and null before that. parseCatalogPath,
     * isLensPath, handleDetailLink, createWebIntent, storeDeepLinkIntent and buildBackStackIntents
     * all read it, so they must run after routeFromIntent has set it.
     */
    private var deepLinkUri: Uri? = null
    /**
     * Limits onboarding to one launch per activity instance.
     */
    private var onBoardingShown = false
    /**
     * Set by handleDetailLink when a logged-out user opens a detail link, and read again in
     * onActivityResult.
     */
    private var addToCollectionFlag = false

    private val artworkRepository: ArtworkRepository3 get() = artworkRepositoryLazy.value
    private val accessViewModel: LabelsViewModel get() = accessViewModelLazy.value

    private val termsViewModel: UserProfileViewModel get() = termsViewModelLazy.value

    /**
     * Builds a VIEW intent pinned to the Play Store package, so starting it throws when no app
     * handles it; the push branches catch that and fall back to home. The deep link itself is used
     * when present, otherwise the app's store listing.
     */
    private val storeDeepLinkIntent: Intent
        get() {
            val intent = Intent(Intent.ACTION_VIEW)
            if (this.deepLinkUri != null) {
                intent.data = this.deepLinkUri
            } else {
                intent.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=com.mch.artbasel")
            }
            intent.setPackage("com.android.vending")
            return intent
        }

    override fun getSnackbarAnchorView(): View? = null

    /**
     * Request code 103 comes from showOnBoarding. A successful onboarding continues to the
     * deep-link target, and any other result sends the user to home instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                FirstUsageState.clearUpdatedFlag()
                if (addToCollectionFlag) FirstUsageState.clearUpdatedFlag()
                startHomeOrTargetScreens()
            } else {
                startActivity(MainScreenIntent(this, DrawerPosition.POSITION_HOME))
                finishRouting()
            }
        }
    }

    /**
     * The labels start loading before the layout is set, and routing is only scheduled, not run,
     * so the splash screen and content can draw first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.accessViewModel.loadLabels(LabelScreen.ACCESS_FOR_MOBILE, LabelScreen.APP_GENERIC_MESSAGES)
        installSplashScreen()
        this.setContentView(R.layout.activity_root)

        sessionViewModel.loadLabels(*LabelScreen.getAllScreens().toTypedArray())

        // A session that is not logged in is also logged out, with a flow tag passed along.
        if (!termsViewModel.isLoggedIn()) termsViewModel.logout("home_term_condition_flow")
        scheduleRouting()
    }

    /**
     * Removing the callback and cancelling the scope keeps a pending or in-flight route from
     * starting activities after this activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        routingHandler.removeCallbacks(routingCallback)
        routingScope.cancel()
        this.clearDisposables()
    }

    /**
     * setIntent must come before scheduling, because routeFromIntent reads this.intent when the
     * callback fires.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.accessViewModel.loadLabels(LabelScreen.ACCESS_FOR_MOBILE, LabelScreen.APP_GENERIC_MESSAGES)
        setIntent(intent)
        scheduleRouting()
    }

    fun finishRouting() {
        finish()
    }

    fun clearDisposables() {
        this.disposables.clear()
    }

    /**
     * Routing runs one second later on the main looper. Each onCreate and onNewIntent replaces
     * any pending callback, and onDestroy cancels it.
     */
    private fun scheduleRouting() {
        routingHandler.removeCallbacks(routingCallback)
        routingHandler.postDelayed(routingCallback, 1000)
    }

    /**
     * targetScreen is always this activity, since routingCallback passes this. A push whose type
     * matches none of its branches falls through to the lens, catalog and detail checks below.
     */
    private fun routeFromIntent(targetScreen: RootActivity) {
        if (targetScreen.hasDeepLink()) {
            deepLinkUri = targetScreen.intent.data
            // Process Push notification events
            if (targetScreen.intent.hasExtra("KEY_EVENTS_FROM_PUSH")) {
                AnalyticsTracker2.trackEventByName("push_notification_opened")

                val entityId = targetScreen.intent.getStringExtra("ENTITY_ID")
                val entityType = targetScreen.intent.getStringExtra("ENTITY_TYPE")
                val notificationType = targetScreen.intent.getStringExtra("ANNOUNCEMENT_TYPE")

                // The notification is marked read only when both the entity id and the entity type
                // are non-empty; the id is sent as a one-element list.
                if (!entityId.isNullOrEmpty() && !entityType.isNullOrEmpty()) {
                    val list = listOf(entityId)
                    pushViewModel.markNotificationsRead(entityType, list, -1)
                }

                // Push-specific routing needs both a link and a notification type. For a stack
                // such as [home, target], startActivities puts the last intent on top. If it
                // throws, only home is opened.
                if (deepLinkUri != null && !notificationType.isNullOrEmpty()) {

                    // For an upgrade push, a link containing "id=com.mch.artbasel" goes to the
                    // store intent, and any other link opens as a plain VIEW intent.
                    if (notificationType.equals(NotificationDateFormatter.NotificationType.SYS_UPGRADE.value)) {
                        val intentStack = ArrayList<Intent>(1)
                        if (deepLinkUri.toString().contains("id=com.mch.artbasel")) {
                            intentStack.add(MainScreenIntent(targetScreen, DrawerPosition.POSITION_HOME))
                            intentStack.add(targetScreen.storeDeepLinkIntent)
                            try {
                                targetScreen.startActivities(intentStack.toTypedArray())
                            } catch (ignored: Exception) {
                                targetScreen.startActivity(MainScreenIntent(targetScreen, DrawerPosition.POSITION_HOME))
                            }
                        } else {
                            intentStack.add(MainScreenIntent(targetScreen, DrawerPosition.POSITION_HOME))
                            intentStack.add(targetScreen.createWebIntent())
                            try {
                                targetScreen.startActivities(intentStack.toTypedArray())
                            } catch (ignored: Exception) {
                                targetScreen.startActivity(MainScreenIntent(targetScreen, DrawerPosition.POSITION_HOME))
                            }

                        }
                        targetScreen.finishRouting()
                        return
                    } else if (notificationType.equals(NotificationDateFormatter.NotificationType.OTHERS.value)) {
                        val intentStack = ArrayList<Intent>(1)

                        if (deepLinkUri.toString().contains("id=com.mch.artbasel")) {
                            intentStack.add(MainScreenIntent(targetScreen, DrawerPosition.POSITION_HOME))
                            intentStack.add(targetScreen.storeDeepLinkIntent)
                            try {
                                targetScreen.startActivities(intentStack.toTypedArray())
                            } catch (ignored: Exception) {
                                targetScreen.startActivity(MainScreenIntent(targetScreen, DrawerPosition.POSITION_HOME))
                            }
                            targetScreen.finishRouting()
                            return
                        } else if (deepLinkUri.toString().contains("id1050156803")) {
                            intentStack.add(MainScreenIntent(targetScreen, DrawerPosition.POSITION_HOME))
                            intentStack.add(targetScreen.createWebIntent())
                            try {
                                targetScreen.startActivities(intentStack.toTypedArray())
                            } catch (ignored: Exception) {
                                targetScreen.startActivity(MainScreenIntent(targetScreen, DrawerPosition.POSITION_HOME))
                            }
                            targetScreen.finishRouting()
                            return
                        }
                    } else if (notificationType.equals(NotificationDateFormatter.NotificationType.INFORMATIVE.value)) {
                        val intentStack = ArrayList<Intent>(1)
                        intentStack.add(MainScreenIntent(targetScreen, DrawerPosition.POSITION_HOME))
                        intentStack.add(Intent(ArtBaselApplication.appContext(), NotificationCenterActivity::class.java))
                        try {
                            targetScreen.startActivities(intentStack.toTypedArray())
                        } catch (ignored: Exception) {
                            targetScreen.startActivity(MainScreenIntent(targetScreen, DrawerPosition.POSITION_HOME))
                        }
                        targetScreen.finishRouting()
                        return
                    }
                }
            }

            // A link whose first path segment is "lens" or "artdiscovery" opens a fixed web page
            // over home and ignores the rest of the link.
            if (isLensPath()) {
                val intentStack = ArrayList<Intent>(1)
                intentStack.add(MainScreenIntent(targetScreen, DrawerPosition.POSITION_HOME))
                intentStack.add(WebViewIntent(ArtBaselApplication.appContext(), "https://www.artbasel.com/artbaselapp", "Art Basel App",""))
                try {
                    targetScreen.startActivities(intentStack.toTypedArray())
                } catch (ignored: Exception) {
                    targetScreen.startActivity(MainScreenIntent(targetScreen, DrawerPosition.POSITION_HOME))
                }

                targetScreen.finishRouting()
                return
            }

            // Only catalog links can yield true; artworkCode is the third path segment.
            val (isAddToCollection, artworkCode) = targetScreen.parseCatalogPath()
            if (isAddToCollection) {
                if (artworkCode != null) {
                    scannedCode = artworkCode
                    // An empty user GUID is sent when no user is set.
                    val userGuid = userSession.user ?: ""
                    AnalyticsTracker2.trackArtworkEventDefaults(
                        artworkCode, "scan_artworkQRScan_success",
                        userGuid = userGuid,
                        timestamp = DateUtils2.getIsoTimestamp(this.applicationContext)
                    )
                    // load artwork that's being linked to
                    routingScope.launch {
                        // Every routing decision for a scan is made inside, once the artwork and
                        // show loads finish.
                        val artworkId = artworkCode.toLongOrNull()
                        // For example, "12345" loads artwork 12345, while "abc" parses to null and
                        // opens the no-permission page without the 404 flag.
                        if (artworkId == null) openFallbackScreen(false) else loadArtworkAndRoute(artworkId)
                    }
                } else {
                    openFallbackScreen(false)
                }
            } else if (!targetScreen.handleDetailLink()) {
                FirstUsageState.clearUpdatedFlag()
                startHomeOrTargetScreens()
            }
        } else {
            // An intent with no action or no data, such as a plain launch, opens MainActivity. A
            // push with no link hands its extras on (its video, MainScreenIntent.hasVideoUrl).
            startActivity(Intent(this, MainActivity::class.java).putExtras(intent))
            // The routing flow ends here, after the plain launch has been handed on.
            finishRouting()
        }
    }

    /**
     * A link counts only when the intent has a non-blank action and non-null data.
     */
    private fun hasDeepLink() = with(intent) {
        this != null && action?.isNotBlank() == true && data != null
    }

    /**
     * The second segment decides. For example, [artworks, detail, 5] gives true, and [detail]
     * gives false because it has only one segment.
     */
    private fun isDetailPath(pathSegments: List<String>): Boolean {
        return pathSegments.size > 1 && TextUtils.equals(pathSegments[1], "detail")
    }

    /**
     * A failure analytics event is sent only for links whose action query equals
     * "addToCollection". The page then opens over home, with is404Error passed to the
     * no-permission page.
     */
    private fun openFallbackScreen(is404Error: Boolean) {
        if (this.deepLinkUri?.queryParameterNames?.let { it.size > 0 && it.contains("action") } == true && this.deepLinkUri?.getQueryParameter(
                "action"
            ).equals("addToCollection")
        ) {
            val userGuid = userSession.user ?: ""
            AnalyticsTracker2.trackArtworkEventDefaults(
                scannedCode,
                "scan_artworkQRScan_failure",
                value = "0", userGuid = userGuid,
                timestamp = DateUtils2.getIsoTimestamp(this.applicationContext)
            )
        }
        startActivities(
            arrayOf<Intent>(
                MainScreenIntent(this, DrawerPosition.POSITION_HOME),
                NoPermissionPageIntent.newPageIntentWithStatus(
                    this,
                    NoPermissionFragment.PageType.ARTWORK_ROOM,
                    is404Error
                )
            )
        )

        finishRouting()
    }

    /**
     * Outcomes: a hidden artwork (visibility not "SHOW") or a 404 HttpException gives the fallback
     * with 404 set. An allowed show goes to the target. A logged-out user is otherwise sent to
     * onboarding, a logged-in user to the fallback, and any other result kind reaches the final
     * fallback.
     */
    private suspend fun loadArtworkAndRoute(artworkId: Long) {
        when (val artworkResult =
            artworkRepository.getArtworkById(artworkId.toString())) {
            is ApiResult.Success -> {
                val jArtwork = artworkResult.value as JArtworkDetailed
                if (jArtwork.visibilityStatus != "SHOW") {
                    openFallbackScreen(true)
                    return
                }
                when (val showResult = showRepository.loadShow(jArtwork.showId.toString())) {
                    is ApiResult.Success -> {
                        // Access is read from currentShow(), not from showResult. Example: a
                        // logged-out user, phase "OPEN_FOR_EVERYONE" and allowedVisitor true goes
                        // to the target; with any other phase the user is sent to onboarding.
                        if (userSession.isLoggedIn() || showRepository.currentShow()?.currentPhase.equals("OPEN_FOR_EVERYONE")) {
                            if (showRepository.currentShow()?.allowedVisitor == true) {
                                FirstUsageState.clearUpdatedFlag()
                                startHomeOrTargetScreens()
                                return
                            }
                        }

                        if (!userSession.isLoggedIn()) {
                            showOnBoarding()
                        } else {
                            openFallbackScreen(false)
                        }
                        return
                    }

                    is ApiResult.Error -> {
                        openFallbackScreen(showResult.exception is HttpException && showResult.exception.code() == 404)
                        return
                    }

                    else -> {}
                }
            }

            is ApiResult.Error -> {
                openFallbackScreen(artworkResult.exception is HttpException && artworkResult.exception.code() == 404)
                return
            }

            else -> {}
        }

        // Reached only when a result is neither Success nor Error.
        openFallbackScreen(false)
    }

    /**
     * Resolves the deep link into a list of activity intents. A null link or a
     * UriTransformException gives MainActivity alone. The router's own list is passed on as it is,
     * even when empty.
     */
    fun buildBackStackIntents(): List<Intent> {
        val router = DeepLinkRouter(this)

        return try {
            deepLinkUri?.let { router.resolveIntents(it).toMutableList() }
                ?: arrayListOf(Intent(this, MainActivity::class.java))
        } catch (e: UriTransformException) {
            arrayListOf(Intent(this, MainActivity::class.java))
        }
    }

    private fun startHomeOrTargetScreens() {
        val intentList = buildBackStackIntents()
        // An empty router result still lands on home, so routing never ends with nothing started.
        if (intentList.isEmpty()) {
            startActivity(MainScreenIntent(this, DrawerPosition.POSITION_HOME))
        } else {
            startActivities(intentList.toTypedArray())
        }
        finishRouting()
    }

    /**
     * Later calls do nothing and do not finish this activity, which stays open until
     * onActivityResult delivers request 103.
     */
    private fun showOnBoarding() {
        if (!onBoardingShown) {
            onBoardingShown = true
            startActivityForResult(OnBoardingIntent(this), 103)
        }
    }

    /**
     * Check deep link to be detail page and show onboarding when the user is not logged in
     */
    private fun handleDetailLink(): Boolean {
        // Only a logged-out user on a detail path gets onboarding; a logged-in user receives false
        // and goes to the resolved back stack.
        deepLinkUri?.let { uri ->
            if (isDetailPath(uri.pathSegments)) {
                if (!userSession.isLoggedIn()) {
                    addToCollectionFlag = true
                    showOnBoarding()
                    return true
                }
            }
        }
        return false
    }

    /**
     * A null link or an empty path gives false.
     */
    private fun isLensPath(): Boolean {
        return deepLinkUri?.pathSegments?.let { pathSegments ->
            pathSegments.size > 0 && (pathSegments[0] == "lens" || pathSegments[0] == "artdiscovery")

        } ?: false
    }

    /**
     * Returns (false, null) unless the first segment is "catalog". The flag is true only when the
     * action query parameter equals "addToCollection" exactly, with the same case. The local flag
     * shadows the field and leaves the field unchanged, and the third path segment is returned, or
     * null.
     */
    private fun parseCatalogPath(): Pair<Boolean, String?> {
        val pathSegments: List<String>? = deepLinkUri?.pathSegments
        val queryNames: Set<String>? = deepLinkUri?.queryParameterNames
        if (pathSegments != null) {
            if (pathSegments.size <= 0 || pathSegments[0] != "catalog" || queryNames == null) return Pair(
                false,
                null
            )
            val addToCollectionFlag =
                queryNames.size > 0 &&
                        queryNames.contains("action") &&
                        this.deepLinkUri?.getQueryParameter("action").equals("addToCollection")
            val artworkId = pathSegments.getOrNull(2)
            return Pair(addToCollectionFlag, artworkId)
        } else return Pair(false, null)
    }

    /**
     * Opens the deep link itself with whatever app handles it, and is used as the top of the push
     * stacks.
     */
    private fun createWebIntent(): Intent {
        return Intent(Intent.ACTION_VIEW, deepLinkUri)
    }
}
