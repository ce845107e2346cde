package com.garlator.artbasel

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.JobIntentService
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import org.robolectric.RuntimeEnvironment
import app.favorites.FavoritesProvider
import app.main.DrawerPosition
import app.storage.AppDatabaseHelper
import app.storage.MapSettingsDao
import backend.BackendStandIn
import backend.IndoorsWorkerStandIn
import com.garlator.artbasel.activities.RootActivity
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.newfeature.ui.splash.SplashActivity
import com.mch.artbasel.R
import com.norlavik.library.IndoorsFactory
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin
import com.squareup.picasso.Picasso
import org.greenrobot.eventbus.EventBus
import bus.BusProvider
import com.squareup.otto.Bus

/**
 * The start: runs the app on Robolectric against the backend stand-in. It launches SplashActivity,
 * follows it to MainActivity, prints what the main screen and its drawer show, and, with
 * -Ddrawer=POSITION (a DrawerPosition name such as STORIES or POSITION_STORIES), taps that drawer
 * item and prints the screen it opens.
 *
 *   mvn -B test -Dtest=StartExample -Ddrawer=STORIES
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun start() {
        val main = launchMain()
        println("== Main screen")
        printTexts(main)
        drawerOf(main).openDrawer(GravityCompat.START, false)
        idle(1)
        println("== Drawer")
        printTexts(main.findViewById<View>(R.id.navigation_drawer_container))
        val name = System.getProperty("drawer") ?: return
        val position = DrawerPosition.valueOf(if (name.startsWith("POSITION_")) name else "POSITION_$name")
        openDrawerItem(main, position)
        println("== $position")
        printTexts(main)
    }

    @After
    fun stopApp() = resetApp()

    companion object {
        private var backend: BackendStandIn? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend?.stop()
        }

        /** Each test's application starts Koin and sets Picasso's process-wide singleton again. */
        fun resetApp() {
            stopKoin()
            Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
            // The app's database, its map settings store, the favourites' provider (with the first application's user
            // store) and JobIntentService's per-service job schedulers are process-wide too
            listOf(AppDatabaseHelper::class.java, MapSettingsDao::class.java, FavoritesProvider::class.java)
                .forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }
            (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            // and so is the indoor SDK's connection to its service, with the callbacks of the maps that used it
            IndoorsFactory::class.java.getDeclaredMethod("destroy").apply { isAccessible = true }.invoke(null)
            (IndoorsFactory::class.java.getDeclaredField("callbacks").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
            // and EventBus's default instance, with the screens earlier tests registered on it
            EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
            // and Otto's bus, with the screens earlier tests left resumed on it: a floor map that hears the next
            // test's delta update reloads, and its scroll thread floods that test's main looper
            listOf("handlersByType", "producersByType").forEach {
                (Bus::class.java.getDeclaredField(it).apply { isAccessible = true }.get(BusProvider.getInstance()) as MutableMap<*, *>).clear()
            }
        }

        /** Runs the main looper for the given seconds of clock time, letting background work finish. */
        fun idle(seconds: Int) {
            repeat(seconds * 10) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }

        /**
         * Starts the app as its launcher does and follows SplashActivity to MainActivity. The first
         * launch after install opens the app intro instead of the main screen, so this starts as a
         * returning user.
         */
        fun launchMain(): MainActivity {
            val app = RuntimeEnvironment.getApplication()
            launchSplash()
            var next = shadowOf(app).nextStartedActivity
            var waited = 0
            while (next?.component?.className != MainActivity::class.java.name && waited++ < 100) {
                idle(1)
                next = shadowOf(app).nextStartedActivity ?: next
            }
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            idle(3)
            return main
        }

        /** Starts the app as its launcher does, up to its shown SplashActivity. */
        fun launchSplash(): ActivityController<SplashActivity> {
            val app = RuntimeEnvironment.getApplication()
            // Android grants the manifest's install-time permissions; Robolectric grants none by itself
            shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE)
            // Android starts only the manifest's activities; Robolectric checks that only when asked
            shadowOf(app).checkActivities(true)
            // ... and a device's other apps take what the app hands on: links (a browser), mails, the permission dialog
            val others = ComponentName(app.packageManager.permissionControllerPackageName ?: "android", "OtherApps")
            shadowOf(app.packageManager).addActivityIfNotPresent(others)
            listOf(IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("http"); addDataScheme("https") },
                IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") },
                IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS))
                .forEach { shadowOf(app.packageManager).addIntentFilterForActivity(others, it.apply { addCategory(Intent.CATEGORY_DEFAULT) }) }
            // The indoor SDK's service (com.norlavik.service.Worker) runs on the SDK's native half, which can't be had:
            // the host hands the SDK the binder of its stand-in, which answers from the backend stand-in's data (README, stand-ins)
            val worker = Intent(app, com.norlavik.service.Worker::class.java)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(worker, worker.component, IndoorsWorkerStandIn().binder)
            app.getSharedPreferences("ApplicationState", Context.MODE_PRIVATE).edit()
                .putBoolean("firstUsingAfterInstalled", false).commit()
            // Android hands a CONNECTIVITY_ACTION receiver the sticky connection state as it registers (the app's
            // SystemBroadcastNotifier, registered by the application); Robolectric keeps none, so the host sends it
            @Suppress("DEPRECATION")
            app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            return Robolectric.buildActivity(SplashActivity::class.java).setup()
        }

        /** Taps the drawer item of the position the way a user does, and waits for its screen. */
        fun openDrawerItem(main: Activity, position: DrawerPosition) {
            val drawer = drawerOf(main)
            drawer.openDrawer(GravityCompat.START, false)
            idle(1)
            tap(main.findViewById(position.viewId))
            // Robolectric draws no frames: run the drawer's closing animation as each frame's draw does
            repeat(20) {
                drawer.computeScroll()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            idle(5)
        }

        fun drawerOf(main: Activity) = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout

        /** Signs in through the app's own login (AuthRepository2, as the password screen does). */
        fun signIn(email: String = "ada@example.org", password: String = "secret-1") {
            val auth = org.koin.java.KoinJavaComponent.get<app.onboarding.auth.AuthRepository2>(app.onboarding.auth.AuthRepository2::class.java)
            val result = kotlinx.coroutines.runBlocking { auth.logIn(null, email, password) }
            check(result.state == app.resource.ResourceStatus.SUCCESS) { "sign-in failed: $result" }
        }

        /**
         * Posts the push as Firebase hands it to the app (MyMessagingService) and taps the
         * notification it shows: Android sends its PendingIntent, and RootActivity routes it.
         */
        fun tapPush(payload: String) {
            val app = RuntimeEnvironment.getApplication()
            Robolectric.buildService(com.garlator.artbasel.feature.fcm.MyMessagingService::class.java).create().get()
                .onMessageReceived(com.google.firebase.messaging.RemoteMessage(android.os.Bundle().apply { putString("data", payload) }))
            shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.last().contentIntent.send()
            follow(RootActivity::class.java, 3)
        }

        /** Taps the shown text as a user does: the click goes to the nearest clickable view holding it. */
        fun tapText(root: View, text: String) {
            var view: View? = viewWithText(root, text) ?: throw AssertionError("not shown: $text in ${visibleTexts(root)}")
            while (view != null && !view.isClickable) view = view.parent as? View
            tap(view!!)
        }

        /** Taps the view as a user can: only one that is shown and has a size on the screen. */
        fun tap(view: View) {
            check(view.isShown && view.width > 0 && view.height > 0) {
                "can't tap ${view.javaClass.simpleName} ${runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()}: " +
                    "shown=${view.isShown} size=${view.width}x${view.height}"
            }
            view.performClick()
        }

        /**
         * Starts the next activity of the class that the app asked Android to start (earlier ones are
         * passed over), as Android does, and lets it load for the given seconds.
         */
        fun <T : Activity> follow(screen: Class<T>, seconds: Int = 4): T {
            val app = RuntimeEnvironment.getApplication()
            val next = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == screen.name } ?: throw AssertionError("${screen.simpleName} was not started")
            return open(screen, next, seconds)
        }

        fun viewWithText(root: View, text: String): View? = when {
            !root.isShown -> null
            root is TextView && root.text?.toString()?.trim() == text -> root
            root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
            else -> null
        }

        /** Prints the texts shown in the view tree, one a line, in layout order. */
        fun printTexts(root: View) = visibleTexts(root).forEach { println("  $it") }

        fun printTexts(activity: Activity) = printTexts(activity.window.decorView)

        /** The texts of the shown TextViews with the id, in layout order. */
        fun textsWithId(view: View, id: Int): List<String> = when {
            !view.isShown -> emptyList()
            view.id == id && view is TextView -> listOf(view.text.toString())
            view is ViewGroup -> (0 until view.childCount).flatMap { textsWithId(view.getChildAt(it), id) }
            else -> emptyList()
        }

        /** Starts the screen with the intent, as Android does, and lets its loading run for the given seconds. */
        fun <T : Activity> open(screen: Class<T>, intent: Intent?, seconds: Int = 4): T =
            Robolectric.buildActivity(screen, intent).setup().get().also { idle(seconds) }

        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
