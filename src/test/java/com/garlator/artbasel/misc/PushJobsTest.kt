package com.garlator.artbasel.misc

import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.activities.NotificationVideoPlayer
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.newfeature.ui.notification_center.NotificationCenterActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push the app shows, tapped, is routed by RootActivity to what it names. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    /** An informative push opens the notification centre, where its notification now reads as read. */
    @Test
    fun aTappedInformativePushOpensTheCentreWithItRead() {
        StartExample.signIn()
        StartExample.launchMain()
        StartExample.tapPush("""{"title": "Doors open", "message": "The fair opens at 11:00.", "entityId": "71",
            "entityType": "PUBLIC_ANNOUNCEMENT", "announcementType": "INFORMATIVE", "deepLinkUrl": "https://www.fair.example/home"}""")
        val centre = StartExample.follow(NotificationCenterActivity::class.java).window.decorView
        val shown = StartExample.visibleTexts(centre)
        assertTrue(shown.toString(), shown.containsAll(listOf("Doors open", "New online room")))
        assertEquals(1, unreadDots(centre))
    }

    /** A push with a video and no link opens home, which plays the video in the app's player. */
    @Test
    fun aTappedVideoPushPlaysItsVideo() {
        StartExample.signIn()
        StartExample.launchMain()
        StartExample.tapPush("""{"title": "The opening", "message": "Watch the opening night.", "entityId": "74",
            "entityType": "PUBLIC_ANNOUNCEMENT", "announcementType": "OTHERS", "videoUrl": "https://video.example/opening.mp4"}""")
        StartExample.follow(MainActivity::class.java)
        val player = StartExample.follow(NotificationVideoPlayer::class.java)
        assertEquals("https://video.example/opening.mp4", shadowOf(player.findViewById<VideoView>(R.id.videoView)).videoPath)
    }

    @After
    fun stopApp() = StartExample.resetApp()

    companion object {
        /** The unread dots shown beside the notification centre's rows. */
        fun unreadDots(view: View): Int = when {
            view.id == R.id.img_notification_dot -> if (view.isShown) 1 else 0
            view is ViewGroup -> (0 until view.childCount).sumOf { unreadDots(view.getChildAt(it)) }
            else -> 0
        }

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
