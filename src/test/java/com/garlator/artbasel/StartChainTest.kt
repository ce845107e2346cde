package com.garlator.artbasel

import app.main.DrawerPosition
import com.mch.artbasel.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    @org.junit.After
    fun stopApp() = org.koin.core.context.stopKoin()

    companion object {
        @org.junit.BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @org.junit.AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
