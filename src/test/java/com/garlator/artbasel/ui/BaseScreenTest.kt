package com.garlator.artbasel.ui

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.fragments.BaseFragment
import app.labels.LabelProvider
import app.ui.entercode.EnterCodeFragment
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.intents.EnterCodeIntent
import com.garlator.artbasel.newfeature.ui.onboarding.entercode.EnterCodeActivity
import com.mch.artbasel.R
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
    fun stopApp() = stopKoin()

    @Test
    fun enterCodeScreenHostsItsFragmentAndShowsItsLabels() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = EnterCodeIntent(app, true)
        val activity = Robolectric.buildActivity(EnterCodeActivity::class.java, intent).setup().get()
        StartExample.idle(2)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.layout_fragment_container)
        assertTrue("hosted: $fragment", fragment is EnterCodeFragment && fragment is BaseFragment)
        val labels = GlobalContext.get().get<LabelProvider>()
        val resend = fragment!!.requireView().findViewById<TextView>(R.id.reSendCode)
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
