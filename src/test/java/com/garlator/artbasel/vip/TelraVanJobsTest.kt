package com.garlator.artbasel.vip

import android.view.View
import app.data.result.ApiResult
import app.intents.TelraVanIntents
import app.vip.api.VipApi
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.content.modules.telravan.TelraVanModule
import com.garlator.artbasel.model.telravan.TelraVanStatusResponse
import com.garlator.artbasel.newfeature.ui.telravan.TelraVanActivity
import com.mch.artbasel.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 54: the VIP profiling questionnaire sends the chosen answer; the user is then no longer asked. */
@RunWith(RobolectricTestRunner::class)
class TelraVanJobsTest {

    private fun stillAsked(): Boolean? = runBlocking {
        val status = KoinJavaComponent.get<VipApi>(VipApi::class.java).getTelraVanStatus()
        ((status as ApiResult.Success<*>).value as TelraVanStatusResponse).showTelraVan
    }

    @Test
    fun theAnsweredQuestionnaireIsSent() {
        StartExample.signIn()
        assertEquals(true, stillAsked())
        val question = TelraVanModule(1, "q1", "Which art do you collect?", "false", "false", null, 1, listOf("Painting", "Sculpture"))
        val survey = Robolectric.buildActivity(TelraVanActivity::class.java,
            TelraVanIntents.newIntent(RuntimeEnvironment.getApplication(), listOf(question))).setup().get()
        StartExample.idle(1)

        survey.findViewById<View>(R.id.btnTelraVanIntoContinue).performClick()
        StartExample.idle(1)
        StartExample.tapText(survey.window.decorView, "Painting")
        survey.findViewById<View>(R.id.continue_button).performClick()
        StartExample.idle(2)

        assertEquals(2, survey.pagerView.currentItem)
        assertTrue(backend.received.toString(), backend.received.any { "submitAnswers" in it && "Painting" in it && "\"q1\"" in it })
        assertEquals(false, stillAsked())
    }

    @After
    fun stopApp() = StartExample.resetApp()

    companion object {
        private lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
