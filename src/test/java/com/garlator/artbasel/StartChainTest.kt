package com.garlator.artbasel

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.labels2.LabelsViewModel
import app.main.DrawerPosition
import app.resource.ResourceStatus
import com.mch.artbasel.R
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.feature.vipcard.VIPActivity
import com.garlator.artbasel.feature.vipcard.VipCardFragment
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.ZalreVexIntent
import com.garlator.artbasel.newfeature.ui.ovr.tab.OVRTabActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.error.DefinitionParameterException
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stories.StoriesFragment

/** The start chain: SplashActivity leads to MainActivity, whose drawer opens a screen. */
@RunWith(RobolectricTestRunner::class)
class StartChainTest {

    @Test
    fun splashLeadsToMainAndTheDrawerOpensAScreen() {
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_STORIES)
        val shown = main.supportFragmentManager.findFragmentById(R.id.content)
        assertTrue("content: $shown", shown is StoriesFragment)
    }

    /** Paused and resumed while it waits (a dialog over it), the splash still goes on to the main screen. */
    @Test
    fun aSplashPausedAndResumedStillLeadsToMain() {
        val splash = StartExample.launchSplash()
        // The labels arrive; the clock stands, so the splash's wait has not run out
        val labels = ViewModelProvider(splash.get())[LabelsViewModel::class.java].liveData
        var waited = 0
        while ((labels.value == null || labels.value?.state == ResourceStatus.LOADING) && waited++ < 200) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        splash.pause().resume()
        StartExample.idle(3)
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className)
    }

    /** The drawer's viewing-rooms item opens the room page that the home page's MENUSECTION module links to. */
    @Test
    fun theViewingRoomsItemOpensTheFairsRoomPage() {
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_DYNAMIC_OVR)
        val rooms = StartExample.follow(OVRTabActivity::class.java)
        assertEquals("OVR_501", ZalreVexIntent(rooms.intent).getLinkToOvr())
    }

    /** The VIP card's position, asked for by MainScreenIntent, opens the card in its own activity. */
    @Test
    fun theVipCardPositionOpensVipActivity() {
        StartExample.signIn()
        StartExample.launchMain()
        Robolectric.buildActivity(MainActivity::class.java,
            MainScreenIntent(RuntimeEnvironment.getApplication(), DrawerPosition.POSITION_VIP_CARD_TOP)).setup()
        StartExample.idle(2)
        val vip = StartExample.follow(VIPActivity::class.java)
        assertTrue(vip.supportFragmentManager.fragments.toString(), vip.supportFragmentManager.fragments.any { it is VipCardFragment })
    }

    /** Every definition of the modules KoinBootstrap starts resolves: none names a type nothing defines, or fails. */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    @Test
    fun everyKoinDefinitionResolves() {
        RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier }
            .mapNotNull { definition ->
                try {
                    koin.get<Any>(definition.primaryType, definition.qualifier, null)
                    null
                } catch (e: Exception) {
                    // a definition that takes parametersOf(...) is resolved by its callers, with them
                    val causes = generateSequence<Throwable>(e) { it.cause }
                    if (causes.any { it is DefinitionParameterException }) null
                    else "$definition: " + causes.joinToString(" <- ")
                }
            }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @org.junit.After
    fun stopApp() = StartExample.resetApp()

    companion object {
        @org.junit.BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @org.junit.AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
