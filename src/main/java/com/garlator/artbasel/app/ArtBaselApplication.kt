/*
 * Application subclass that sets up the app's dependencies, storage, fonts, analytics and location
 * services in onCreate, then drives background syncing from user-session and activity events.
 * onCreate builds the network and app components, publishes itself through the companion,
 * registers as the user session callback and as activity lifecycle callback, and runs the startup
 * tasks. A successful session queues favorite sync, starts the notification counter, fetches the
 * FCM token and reruns the tasks; a session error clears counts and tasks. Activity resume and
 * pause, with a one-minute delayed flag posted on the handler, decide when a delta update is
 * enqueued. Many screen-state flags are stored here with plain setters.
 */
package com.garlator.artbasel.app

import analytics.AnalyticsTracker2
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.multidex.MultiDexApplication
import app.data.ImageCacheManager
import com.garlator.artbasel.feature.connectivity.SystemBroadcastNotifier
import com.garlator.artbasel.feature.user.SharedPrefsUserService
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.intents.AsapDeltaUpdateIntent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.mch.artbasel.R
import connectivity.ActivityProvider
import connectivity.ConnectivityObserver
import app.di4.AppComponent
import app.di4.AppComponents
import app.di4.CatalogComponent
import app.di4.CatalogComponents
import app.di4.NetworkComponents
import app.ext.isNetworkConnected
import app.favorites.FavoritesProvider
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import localization.AccessibilityStrings
import app.di5.AppContextModule
import app.di5.GsonRetrofitModule
import app.di5.NetworkBuilder
import app.di5.RetrofitBuilderModule
import app.di5.UserServiceModule
import app.injection.EventsNotificationsCountViewModel
import reporting.ReportingInitializer
import app.startup.StartupTask
import app.storage.AppDatabaseHelper
import app.startup.StartupTasks
import ui.ConnectionAware
import app.vip2.CookieClearer
import app.vip2.VipStatusManager
import app.vipcard.VipCardRepository
import android.content.Context
import app.widgets.DateUtils2
import app.widgets.UserAgent

open class ArtBaselApplication
    : MultiDexApplication(), Application.ActivityLifecycleCallbacks, UserSession.UserCallback, LifecycleOwner {

    // Bound to the looper of the thread constructing the application; null when that thread has no
    // looper, in which case no pause callback is ever posted or cancelled.
    private val handler: Handler? = Looper.myLooper()?.let { Handler(it) }
    // Created on first access; this is the lifecycle reported through getLifecycle, and the
    // connectivity observer is attached to it.
    private val lifecycleRegistry: LifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    var stateFlag: Boolean = false
    var defaultOnFlag: Boolean = true
    var secondaryFlag: Boolean = false
    var pendingFlag: Boolean = false
    // Starts true and is cleared at the very top of onCreate, so isInitialized reads true before
    // the rest of setup has run.
    var initializing: Boolean = true
    val isInitialized: Boolean get() = !initializing
    var showLocationDeniedSnackBar: Boolean = false
    // Screen tracking; the featured events page turns it off.
    var isTrackingEnabled: Boolean = true
    // Set by the city list when it opens.
    private var cityListOpen: Boolean = false
    fun setCityListOpen(open: Boolean) {
        cityListOpen = open
    }
    // Switched back on by the event lists after the featured events page turned it off.
    fun enable(enabled: Boolean) {
        isTrackingEnabled = enabled
    }
    var isLoggingEnabled: Boolean = true
    // Set once the application terminates; screens then ignore back presses.
    var isShuttingDown: Boolean = false
        // Only onTerminate sets this.
        private set
    private var needOpenLabelsFirst: Boolean = false
    fun setNeedOpenLabelsFirst(needed: Boolean) {
        needOpenLabelsFirst = needed
    }

    // City guide selection and location state, set by its header and tag views.
    private var allTagSelected: Boolean = true
    private var jalvoVoSelected: Boolean = false
    private var nearMeSelected: Boolean = false
    private var filterSelected: Boolean = false
    private var cityLocked: Boolean = false
    private var locationFixed: Boolean = false
    private var fallbackEnabled: Boolean = false
    private var locationEnabled: Boolean = false
    fun setAllTagSelected(selected: Boolean) { allTagSelected = selected }
    fun setJalvoVoSelected(selected: Boolean) { jalvoVoSelected = selected }
    fun setNearMeSelected(selected: Boolean) { nearMeSelected = selected }
    fun setFilterSelected(selected: Boolean) { filterSelected = selected }
    fun setCityLocked(locked: Boolean) { cityLocked = locked }
    fun setLocationFixed(fixed: Boolean) { locationFixed = fixed }
    fun setFallbackEnabled(enabled: Boolean) { fallbackEnabled = enabled }
    fun setLocationEnabled(enabled: Boolean) { locationEnabled = enabled }
    private var shouldReload: Boolean = false
    fun setShouldReload(reload: Boolean) { shouldReload = reload }
    // Settled once a location fix was asked for with location on and no city locked.
    fun isLocationSettled(): Boolean = locationFixed && locationEnabled && !cityLocked

    // Starts true so the first activity resume enqueues a delta update; cleared after enqueueing
    // and set again by the delayed pause callback.
    private var needsDeltaUpdate: Boolean = true
    private var imageCacheManager: ImageCacheManager? = null
    private var userSession: UserSession? = null
    private var startupTasks: MutableList<StartupTask>? = null
    var appComponent: AppComponent? = null
    private var catalogComponent: CatalogComponent? = null
    private var connectivityObserver: ConnectivityObserver? = null
    private var notificationsCountViewModel: EventsNotificationsCountViewModel? = null
    // An empty string means not yet resolved; see resolveUniqueId.
    private var cachedUniqueId: String = ""

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    // The observer is bound to the activity when it is ConnectionAware; otherwise nothing is
    // observed.
    private fun observeConnection(connectionAware: ConnectionAware?) {
        // Nothing is observed before initLifecycleObserver has set the observer, or when it
        // exposes no LiveData.
        val observer = connectivityObserver ?: return
        val connectedLiveData = observer.isConnected() ?: return
        if (connectionAware == null) return

        // Observation is tied to the ConnectionAware's lifecycle, so LiveData stops delivering and
        // removes the observer once it is destroyed.
        connectedLiveData.observe(
            connectionAware ?: this,
            Observer { connected ->
                if (connectionAware != null) {
                    // Only true dismisses; false or null shows the snackbar.
                    if (connected == true) {
                        connectionAware.dismissSnackbar()
                    } else {
                        connectionAware.showSnackbar()
                    }
                }
            }
        )
    }

    private fun runStartupTasks() {
        // Runs tasks in list order and does nothing before initStartupTasks creates the list;
        // onCreate and onSuccess both call it, so tasks can run more than once.
        startupTasks?.forEach { it.run() }
    }

    private fun initPlaces() {
        Places.initialize(applicationContext, getString(R.string.google_key))
    }

    // Session success callback, registered in initUserSession; it resets the VIP card confirmation
    // flag to not shown, and resolveUniqueId then returns at once if an id is already cached.
    override fun onSuccess() {
        AsapFavoriteSyncService.enqueue(this)
        startNotificationCounter()
        fetchFcmToken()
        VipCardRepository.setCardConfirmationShown(this, false)
        runStartupTasks()
        resolveUniqueId()
    }

    // On session error the notification count drops to zero, token refresh stops and each startup
    // task is cleared with true.
    override fun onError() {
        appComponent?.getNotificationController()?.setCount(0)
        appComponent?.getPushTokenManager()?.stopRefreshing()
        startupTasks?.forEach { it.clear(true) }
    }

    private fun initUserSession() {
        userSession = SharedPrefsUserService(this).also {
            it.addCallback(this)
        }
    }

    // Called by the delayed pause callback so the next onActivityResumed enqueues a delta update.
    private fun markNeedsDeltaUpdate(app: ArtBaselApplication) {
        app.needsDeltaUpdate = true
    }

    private fun fetchFcmToken() {
        // The token is fetched only with network, Play services, a session and push enabled;
        // otherwise this returns silently.
        if (!isGooglePlayAvailable()) return
        val session = userSession ?: return
        if (!session.isPushNotificationEnabled) return

        // Exceptions thrown while requesting the token are swallowed, so the stored token stays as
        // it was.
        try {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task -> handleFcmTokenTask(this, task) }
        } catch (e: Exception) {
        }
    }

    private fun handleFcmTokenTask(app: ArtBaselApplication, task: Task<String>) {
        // Failed tasks are ignored; on success the token, which may be null, is stored in the
        // session before the push token manager refreshes with true.
        if (task.isSuccessful) {
            val deviceToken: String? = task.result
            app.storeDeviceToken(deviceToken)
            app.appComponent?.getPushTokenManager()?.refreshToken(true)
        }
    }

    private fun startNotificationCounter() {
        // The view model is created and injected once; later calls only start it again.
        if (notificationsCountViewModel == null) {
            notificationsCountViewModel = EventsNotificationsCountViewModel(this)
                .also { appComponent?.injectNotificationsCount(it) }
        }
        notificationsCountViewModel?.start()
    }

    private fun initComponents() {
        // Built first because the app component uses it as its parent; its client carries both
        // auth and cache decoration.
        val networkComponent = NetworkComponents.builder()
            .setRetrofitBuilderModule(RetrofitBuilderModule())
            .setClientDecorator(NetworkBuilder(this).withAuth().withCache().build().buildClient())
            .setGsonRetrofitModule(GsonRetrofitModule())
            .build()

        appComponent = AppComponents.builder()
            .setParentComponent(networkComponent)
            .setAppModule(AppContextModule(this))
            .setFavoritesProvider(FavoritesProvider.getInstance(this))
            .setUserServiceModule(UserServiceModule())
            .build()
    }

    private fun initLifecycleObserver() {
        // Added to the application's own registry, so it gets ON_START from onCreate and
        // ON_DESTROY from onTerminate; observeConnection reads it when activities are created.
        connectivityObserver = SystemBroadcastNotifier(this)
            .also { lifecycleRegistry.addObserver(it) }
    }

    @Suppress("EmptyMethod")
    private fun noop() {
    }

    private fun initUserAgent() {
        UserAgent.buildUserAgent(1001040705, "4.16.1")
    }

    // Subclasses can replace how the manager is made; initImageCache does nothing and
    // diskCacheSize returns 0.0 while it is null.
    protected open fun createImageCacheManager() {
        imageCacheManager = ImageCacheManager(this)
    }

    protected open fun initCalligraphy() {
        // Installs ViewPump process-wide, so inflated views get the default font path from
        // resources unless their fontPath attribute sets another.
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath(getString(R.string.font_path_default))
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                )
                .build()
        )
    }

    open fun hasNetwork(): Boolean {
        // Reads the companion instance, not this, so it returns false until onCreate has set
        // appInstance.
        val instance = appInstance
        return instance != null && isNetworkConnected(instance)
    }

    fun isGooglePlayAvailable(): Boolean {
        // The network check comes first, so offline devices report Play services unavailable even
        // when installed; exceptions from the check also yield false.
        if (!hasNetwork()) return false
        return try {
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            false
        }
    }

    // These accessors read the same state; appIdentifier in both forms goes through
    // resolveUniqueId, so reading it may query the session and fill the cache.
    fun appComponentOrNull(): AppComponent? = appComponent
    fun isNetworkConnected(): Boolean = hasNetwork()
    fun isLoggedIn(): Boolean = userSession?.isLoggedIn() == true
    fun appIdentifier(): String = resolveUniqueId()
    val appIdentifier: String get() = resolveUniqueId()
    val fcmToken: String? get() = userSession?.getDeviceTokenKey()
    val isPushEnabled: Boolean get() = userSession?.isPushNotificationEnabled == true
    fun storedDeviceToken(): String? = fcmToken
    val userId: String? get() = currentUserId()
    fun getAnalyticsUserId(): String? = currentUserId()

    fun diskCacheSize(): Double {
        // 0.0 when there is no cache manager or it reports no size.
        return imageCacheManager?.getDiskCacheSize()?.toDouble() ?: 0.0
    }

    fun obtainCatalogComponent(): CatalogComponent? {
        // Built once and reused; its client has auth but no cache decoration, and the non-null
        // assertion throws if onCreate has not yet set the instance.
        if (catalogComponent == null) {
            catalogComponent = CatalogComponents.builder()
                .setFavoritesProvider(FavoritesProvider.getInstance(this))
                .setClientDecorator(NetworkBuilder(appInstance!!).withAuth().build().buildClient())
                .build()
        }
        return catalogComponent
    }

    fun currentUserId(): String? {
        return userSession?.user
    }

    fun storeDeviceToken(deviceToken: String?) {
        userSession?.setDeviceTokenKey(deviceToken)
    }

    fun cachedUniqueIdValue(): String = cachedUniqueId

    // Does nothing before createImageCacheManager has run in onCreate.
    fun initImageCache() {
        imageCacheManager?.initCache(this)
    }

    /** Leaving the settings: the image cache is set up again for the storage now available. */
    fun releaseResources() = initImageCache()

    protected open fun prepareRetrofit() {
        // The returned instance is not kept; the call just fetches Retrofit from the component
        // during startup and does nothing if the component is null.
        appComponent?.getRetrofit()
    }

    protected open fun initStartupTasks() {
        // A fresh list replaces any earlier one; tasks are added and run only when the component
        // and its user session both exist, in the order VIP status, startup tasks, cookie
        // clearing.
        startupTasks = mutableListOf()
        appComponent?.let { component ->
            component.getUserSession()?.let { session ->
                startupTasks!!.add(VipStatusManager(session))
                startupTasks?.add(StartupTasks())
                startupTasks?.add(CookieClearer())

                runStartupTasks()
            }
        }
    }

    protected open fun refreshPushToken() {
        appComponent?.getPushTokenManager()?.refreshTokenIfStale()
    }

    protected open fun initAnalyticsHook() {
        AnalyticsTracker2.initialize(this)
    }

    // An empty value is treated as not yet resolved, so an empty stored id is re-read on each
    // call.
    fun resolveUniqueId(): String {
        // Example: if the session returns "abc", the first call caches it and later calls skip the
        // session; with no session, "" is cached and the next call asks again.
        if (cachedUniqueId.isNotEmpty()) return cachedUniqueId

        val result = userSession?.getUniqueId() ?: ""
        cachedUniqueId = result
        return result
    }

    override fun onCreate() {
        super.onCreate()

        initializing = false

        DateUtils2.initParsers(this)
        KoinBootstrap.start(this)
        AppDatabaseHelper.getInstance(this)
        FirebaseApp.initializeApp(this)
        // Must come before attachDatabase, hasNetwork and obtainCatalogComponent, which all read
        // the companion instance.
        appInstance = this

        initUserAgent()

        // Components must exist before prepareRetrofit, startStartup tasks and refreshPushToken
        // read appComponent.
        initComponents()
        attachDatabase()
        prepareRetrofit()

        // Registers this as the session callback, so onSuccess/onError can fire from here on.
        // resolveUniqueId below also needs the session.
        initUserSession()
        createImageCacheManager()

        initAnalyticsHook()

        initCalligraphy()

        noop()

        initLifecycleObserver()
        // The application's own lifecycle lasts as long as the process: started here, destroyed in
        // onTerminate.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Registered after the connectivity observer exists, so observeConnection finds it for
        // activities created from now on.
        registerActivityLifecycleCallbacks(this)

        initStartupTasks()
        refreshPushToken()
        initPlaces()

        ReportingInitializer.initialize(this)
        // The session was created above, so this can cache a real id before any session callback.
        resolveUniqueId()

        AccessibilityStrings.applyAccessibilityTitles()
    }

    override fun onTerminate() {
        // Teardown order: flag screens, stop activity callbacks, send ON_DESTROY to lifecycle
        // observers, then let each startup task destroy itself.
        isShuttingDown = true
        unregisterActivityLifecycleCallbacks(this)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        startupTasks?.forEach { it.onDestroy() }
        super.onTerminate()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only ActivityProvider activities are considered; the safe cast passes null for ones that
        // are not ConnectionAware, so observeConnection returns without observing.
        if (activity !is ActivityProvider) return
        observeConnection(activity as? ConnectionAware)
    }

    override fun onActivityResumed(activity: Activity) {
        // Cancels a pending mark from an earlier pause: pause at 0 s and resume at 30 s sets
        // nothing, while resume at 90 s finds the flag set and enqueues an update.
        handler?.removeCallbacksAndMessages(null)

        if (needsDeltaUpdate) {
            AsapDeltaUpdateService.enqueue(this, AsapDeltaUpdateIntent(this))
            // Favorite sync is queued alongside only for logged-in users.
            userSession?.takeIf { it.isLoggedIn() }?.let {
                AsapFavoriteSyncService.enqueue(this)
            }
            // Cleared so further resumes do nothing until a pause callback sets it again.
            needsDeltaUpdate = false
        }
    }

    // With a null handler no delay is posted, so the flag stays false after the first resume.
    override fun onActivityPaused(activity: Activity) {
        // After a minute without a resumed activity, the next resume triggers a delta update
        handler?.let { h ->
            h.postDelayed({ markNeedsDeltaUpdate(this) }, 60_000)
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /**
         * Set in onCreate; null before that, which every nullable accessor below passes through.
         */
        private var appInstance: ArtBaselApplication? = null
        /**
         * Set only by attachDatabase; stays unchanged when no instance exists yet.
         */
        private var dbRef: AppDatabaseHelper? = null

        fun currentInstance(): ArtBaselApplication? {
            return appInstance
        }

        fun currentDatabase(): AppDatabaseHelper? {
            return dbRef
        }

        fun attachDatabase() {
            val app = currentInstance()
            if (app != null) {
                dbRef = AppDatabaseHelper.getInstance(app)
            }
        }

        fun getInstance(): ArtBaselApplication? = appInstance
        fun instance(): ArtBaselApplication? = appInstance
        /**
         * The JvmName keeps this getter from clashing with the getInstance() function on the JVM;
         * the same holds for appContext and getAppContext().
         */
        val instance: ArtBaselApplication? @JvmName("instanceOrNull") get() = appInstance
        fun current(): ArtBaselApplication? = appInstance
        fun get(): ArtBaselApplication? = appInstance
        /**
         * Throws NullPointerException before onCreate, as does appContext(), while getAppContext
         * and the appContext property return null.
         */
        fun requireInstance(): ArtBaselApplication = appInstance!!
        fun getAppContext(): Context? = appInstance?.applicationContext
        fun appContext(): Context = requireInstance().applicationContext
        val appContext: Context? @JvmName("appContextOrNull") get() = getAppContext()

}
}
