package com.garlator.artbasel.misc

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.activities.RootActivity
import com.garlator.artbasel.feature.fcm.MyMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 57: a push message shows a notification whose tap opens the app's link entry (RootActivity, job 2). */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    @Test
    fun aPushMessageShowsANotificationThatOpensTheApp() {
        StartExample.signIn()
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MyMessagingService::class.java).create().get()
        val payload = """{"title": "Doors open", "message": "The fair opens at 11:00.", "entityId": "71",
            "entityType": "PUBLIC_ANNOUNCEMENT", "announcementType": "INFORMATIVE", "deepLinkUrl": "https://www.fair.example/home"}"""

        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("data", payload) }))

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Doors open", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(RootActivity::class.java.name, tap.component?.className)
        assertEquals("71", tap.getStringExtra("ENTITY_ID"))
        assertEquals("INFORMATIVE", tap.getStringExtra("ANNOUNCEMENT_TYPE"))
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
