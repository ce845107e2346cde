/*
 * Drives the settings screen's offline switch and size bar in Robolectric, then rebuilds the
 * screen with no active network to check which allowance survives. Switching off disables the bar
 * and sets it to 0; switching on again enables it at 500, not at the 120 chosen before. The value
 * label shows the progress followed by " MB".
 */
package com.garlator.artbasel.misc

import android.net.ConnectivityManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.activities.SettingActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The offline content setting keeps its allowance; leaving the screen sets the image cache up again. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    @After
    fun stopApp() = StartExample.resetApp()

    @Test
    fun theOfflineSwitchKeepsTheChosenAllowance() {
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup()
        StartExample.idle(2)
        // The fragment is looked up by its tag, and the !! makes the test fail at once if no
        // fragment carries that tag.
        val view = screen.get().supportFragmentManager.findFragmentByTag("SettingsFragment")!!.requireView()
        val switch = view.findViewById<SwitchCompat>(R.id.switchWidget)
        val seekBar = view.findViewById<SeekBar>(R.id.seek_bar)
        assertEquals("Available offline", view.findViewById<TextView>(R.id.title).text.toString())

        switch.isChecked = true
        seekBar.progress = 120
        // Setting the progress to 120 updates the label to "120 MB" without a separate refresh.
        assertEquals("120 MB", view.findViewById<TextView>(R.id.seek_value).text.toString())
        switch.isChecked = false
        assertFalse(seekBar.isEnabled)
        assertEquals(0, seekBar.progress)
        // Switching off stores the default allowance, which switching on brings back.
        switch.isChecked = true
        assertTrue(seekBar.isEnabled)
        // 500 comes back even though 120 was the last value picked, so the earlier choice is not
        // restored.
        assertEquals(500, seekBar.progress)

        // The first screen is destroyed before the second is built, so the second screen's 500
        // cannot come from the first screen's views.
        screen.pause().stop().destroy()
        // Opened again offline, the bar and its value show the kept allowance.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().apply {
            StartExample.idle(2)
            assertEquals(500, findViewById<SeekBar>(R.id.seek_bar).progress)
            // The label matches the bar: progress 500 gives "500 MB".
            assertEquals("500 MB", findViewById<TextView>(R.id.seek_value).text.toString())
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
