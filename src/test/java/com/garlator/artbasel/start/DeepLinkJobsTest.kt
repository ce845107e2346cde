package com.garlator.artbasel.start

import android.content.Intent
import com.garlator.artbasel.account.AccountSteps
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.activities.RootActivity
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.newfeature.ui.noPermissionPage.NoPermissionPageActivity
import com.garlator.artbasel.newfeature.ui.onboarding.OnBoardingParentActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A link opened with the app goes through RootActivity to the screen it names. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the link as Android does, and returns the screens RootActivity starts, in order. */
    private fun follow(link: String): List<Intent> {
        AccountSteps.follow(link)
        return generateSequence { shadowOf(app).nextStartedActivity }.toList()
    }

    /** Collection links: CollectionJobsTest; a tapped push: misc/PushJobsTest. */
    @Test
    fun aDetailLinkAsksAGuestToSignInFirst() {
        val started = follow("https://www.fair.example/events/detail/101")
        assertTrue(started.map { it.component?.className }.toString(),
            started.any { it.component?.className == OnBoardingParentActivity::class.java.name })
    }

    /** A rooms link that names no room opens the main screen; a scanned add-to-collection link naming its artwork by a word opens the fallback page. */
    @Test
    fun aLinkWithoutANumberedItemStillOpensAPage() {
        val rooms = follow("https://www.fair.example/rooms")
        assertTrue(rooms.map { it.component?.className }.toString(),
            rooms.any { it.component?.className == MainActivity::class.java.name })
        val scanned = follow("https://www.fair.example/catalog/artworks/red-harbour?action=addToCollection")
        assertTrue(scanned.map { it.component?.className }.toString(),
            scanned.any { it.component?.className == NoPermissionPageActivity::class.java.name })
    }

    @After
    fun stopApp() = StartExample.resetApp()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
