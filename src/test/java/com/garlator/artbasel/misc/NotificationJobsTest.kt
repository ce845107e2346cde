package com.garlator.artbasel.misc

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.newfeature.ui.notification_center.NotificationCenterActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 58: the notification centre lists the user's notifications; opening an unread one marks it read for good. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest {

    private fun openCentre(): View {
        val app = RuntimeEnvironment.getApplication()
        val centre = Robolectric.buildActivity(NotificationCenterActivity::class.java, Intent(app, NotificationCenterActivity::class.java)).setup().get()
        StartExample.idle(3)
        return centre.window.decorView
    }

    /** The unread dots shown beside the rows. */
    private fun unreadDots(view: View): Int = when {
        view.id == R.id.img_notification_dot -> if (view.isShown) 1 else 0
        view is ViewGroup -> (0 until view.childCount).sumOf { unreadDots(view.getChildAt(it)) }
        else -> 0
    }

    @Test
    fun openingAnUnreadNotificationMarksItRead() {
        StartExample.signIn()
        val centre = openCentre()
        assertTrue(StartExample.visibleTexts(centre).toString(), StartExample.visibleTexts(centre).containsAll(listOf("Doors open", "New online room")))
        assertEquals(2, unreadDots(centre))

        StartExample.tapText(centre, "Doors open")
        StartExample.idle(2)
        assertEquals(1, unreadDots(centre))
        assertEquals(1, unreadDots(openCentre()))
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
