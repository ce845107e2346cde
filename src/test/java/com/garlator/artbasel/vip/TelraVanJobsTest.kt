package com.garlator.artbasel.vip

import android.app.Activity
import backend.BackendStandIn
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.feature.vipcard.VIPActivity
import com.garlator.artbasel.newfeature.ui.telravan.TelraVanActivity
import com.mch.artbasel.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The VIP profiling questionnaire, asked on the way from the vouchers list into the VIP hub. */
@RunWith(RobolectricTestRunner::class)
class TelraVanJobsTest {

    private fun texts(screen: Activity) = StartExample.visibleTexts(screen.window.decorView)

    /** The questionnaire's page on screen (the pager keeps its neighbours laid out beside it). */
    private fun page(survey: TelraVanActivity) = survey.supportFragmentManager
        .findFragmentByTag("android:switcher:${R.id.TelraVanViewPager}:${survey.pagerView.currentItem}")!!.requireView()

    /**
     * The status asks for the questionnaire: only the question whose module asks for it offers an own "Other"
     * answer; its answers are sent, and the hub follows it.
     */
    @Test
    fun theAnsweredQuestionnaireIsSentAndTheHubFollows() {
        StartExample.signIn()
        VipSteps.openMyVipCard()
        val survey = StartExample.follow(TelraVanActivity::class.java, 2)
        StartExample.tap(page(survey).findViewById(R.id.btnTelraVanIntoContinue))
        StartExample.idle(1)
        assertTrue(StartExample.visibleTexts(page(survey)).toString(), "What do you collect?" in StartExample.visibleTexts(page(survey)))
        assertFalse(StartExample.visibleTexts(page(survey)).toString(), "Other" in StartExample.visibleTexts(page(survey)))
        StartExample.tapText(page(survey), "Painting")
        StartExample.tap(page(survey).findViewById(R.id.continue_button))
        StartExample.idle(1)
        assertTrue(StartExample.visibleTexts(page(survey)).toString(), "Other" in StartExample.visibleTexts(page(survey)))
        StartExample.tapText(page(survey), "Basel")
        StartExample.tap(page(survey).findViewById(R.id.continue_button))
        StartExample.idle(2)
        assertTrue(backend.received.toString(), backend.received.any { "submitAnswers" in it && "Painting" in it && "Basel" in it && "q-collect" in it })

        StartExample.tap(survey.findViewById(R.id.imgCloseBtn))
        val hub = StartExample.follow(VIPActivity::class.java, 4)
        assertTrue(texts(hub).toString(), "First Choice" in texts(hub))
    }

    /** Skipped (closed at its start), the questionnaire is not asked again: the button opens the hub. */
    @Test
    fun aSkippedQuestionnaireIsNotAskedAgain() {
        StartExample.signIn("vera@example.org", "secret-4")
        VipSteps.openMyVipCard()
        StartExample.tap(StartExample.follow(TelraVanActivity::class.java, 2).findViewById(R.id.imgCloseBtn))
        StartExample.follow(VIPActivity::class.java, 1)

        VipSteps.openMyVipCard()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(next?.component?.className, next?.component?.className == VIPActivity::class.java.name)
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
