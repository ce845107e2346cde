/*
 * Launches the main screen, opens the Basel show's page from the drawer and checks that "Floor
 * plan" is among the visible texts, with a backend started once for the class and the app reset
 * after each test.
 */
package com.garlator.artbasel.start

import app.main.DrawerPosition
import com.garlator.artbasel.StartExample
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A show's page from the drawer shows that show's content modules. */
@RunWith(RobolectricTestRunner::class)
class ShowPageJobsTest {

    @Test
    fun theDrawerOpensTheShowPage() {
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_SHOW_BASEL)
        val shown = StartExample.visibleTexts(main.window.decorView)
        // The visible texts are the failure message, so a miss shows what was on screen.
        assertTrue(shown.toString(), "Floor plan" in shown)
    }

    @After
    fun stopApp() = StartExample.resetApp()

    companion object {
        // JUnit 4 runs class-level hooks only as static methods, hence @JvmStatic.
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
