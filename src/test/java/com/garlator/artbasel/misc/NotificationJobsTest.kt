/*
 * Checks in Robolectric that tapping the only unread row in the notification centre clears its
 * dot, and that the dot stays cleared when the centre is opened a second time. Dots are counted
 * with PushJobsTest's recursive view walk. The backend starts once per class, and the app is reset
 * after each test.
 */
package com.garlator.artbasel.misc

import android.view.View
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.misc.PushJobsTest.Companion.unreadDots
import com.garlator.artbasel.newfeature.ui.notification_center.NotificationCenterActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notification centre lists the user's notifications; opening an unread one marks it read for good. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {

    /** The centre's only way in: an informative push, tapped (its own notification is then read). */
    private fun openCentre(): View {
        StartExample.tapPush("""{"title": "Doors open", "message": "The fair opens at 11:00.", "entityId": "71",
            "entityType": "PUBLIC_ANNOUNCEMENT", "announcementType": "INFORMATIVE", "deepLinkUrl": "https://www.fair.example/home"}""")
        return StartExample.follow(NotificationCenterActivity::class.java).window.decorView
    }

    @Test
    fun openingAnUnreadNotificationMarksItRead() {
        StartExample.signIn()
        StartExample.launchMain()
        val centre = openCentre()
        // The dot belongs to "New online room", since tapping that row below leaves none.
        assertEquals(1, unreadDots(centre))

        StartExample.tapText(centre, "New online room")
        StartExample.idle(2)
        assertEquals(0, unreadDots(centre))
        // A second push opens a fresh centre, so zero here means the read state was kept, not only
        // redrawn in the first view.
        assertEquals(0, unreadDots(openCentre()))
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
