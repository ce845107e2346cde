package com.garlator.artbasel.ui

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.fragments.BaseFragment
import app.intents.EnterCodeIntents
import app.labels.LabelProvider
import app.labels.LabelScreen
import app.ui.entercode.EnterCodeFragment
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.newfeature.ui.onboarding.entercode.EnterCodeActivity
import com.mch.artbasel.R
import com.squareup.picasso.Picasso
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The shared UI base: a screen on the base activity hosts its base fragment, which shows labels. */
@RunWith(RobolectricTestRunner::class)
class BaseScreenTest {

    @After
    fun stopApp() {
        stopKoin()
        // The next test's application sets Picasso's process-wide singleton again.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun enterCodeScreenHostsItsFragmentAndShowsItsLabels() {
        val app = RuntimeEnvironment.getApplication()
        val intent = EnterCodeIntents.newIntent(app, true)
        val labels = GlobalContext.get().get<LabelProvider>()
        // The sign-in screens before this one fetch its labels.
        runBlocking { labels.fetchLabels(arrayOf(LabelScreen.ACCESS_FOR_MOBILE)) }
        val activity = Robolectric.buildActivity(EnterCodeActivity::class.java, intent).setup().get()
        StartExample.idle(2)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.layout_fragment_container)
        assertTrue("hosted: $fragment", fragment is EnterCodeFragment && fragment is BaseFragment)
        val resend = fragment!!.requireView().findViewById<TextView>(R.id.reSendCode)
        assertTrue(labels.getLabel("emailNotReceivedLabel").isNotEmpty())
        assertEquals(labels.getLabel("emailNotReceivedLabel"), resend.text.toString())
    }

    companion object {
        @org.junit.BeforeClass
        @JvmStatic
        fun startBackend() = StartExample.startBackend()

        @org.junit.AfterClass
        @JvmStatic
        fun stopBackend() = StartExample.stopBackend()
    }
}
