package com.garlator.artbasel.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.activities.RootActivity
import com.garlator.artbasel.feature.user.UserSession
import app.main.DrawerPosition
import com.garlator.artbasel.newfeature.ui.onboarding.OnBoardingActivity
import com.garlator.artbasel.newfeature.ui.onboarding.OnBoardingParentActivity
import com.garlator.artbasel.newfeature.ui.onboarding.enteremail.EnterEmailActivity
import com.mch.artbasel.R
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Steps the account job tests share: the screens a job passes through, opened as the app starts them. */
object AccountSteps {

    private val app get() = RuntimeEnvironment.getApplication()

    fun signedIn() = KoinJavaComponent.get<UserSession>(UserSession::class.java).isLoggedIn()

    /** The next screen of that class the app started; fails when it started none. */
    fun started(screen: Class<out Activity>): Intent {
        val seen = mutableListOf<String?>()
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: throw AssertionError("${screen.simpleName} not started; saw $seen")
            if (next.component?.className == screen.name) return next
            seen += next.component?.shortClassName
        }
    }

    fun <T : Activity> open(screen: Class<T>): T {
        val activity = Robolectric.buildActivity(screen, started(screen)).setup().get()
        StartExample.idle(1)
        return activity
    }

    /** Opens the link as Android does, through RootActivity. */
    fun follow(link: String) {
        Robolectric.buildActivity(RootActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        StartExample.idle(3)
    }

    /** From the start, the drawer's sign-in item opens the onboarding hub and its sheet. */
    fun openOnboarding(): OnBoardingActivity {
        val main = StartExample.launchMain()
        StartExample.openDrawerItem(main, DrawerPosition.POSITION_ONBOARDING)
        StartExample.follow(OnBoardingParentActivity::class.java, 0)
        return StartExample.follow(OnBoardingActivity::class.java, 2)
    }

    /**
     * From the start, the sheet's e-mail login leads to the e-mail step, where the address is
     * submitted; the app then starts the password, registration or recovery step.
     */
    fun submitEmail(email: String) {
        val sheet = openOnboarding().supportFragmentManager.findFragmentByTag("OnBoardingFragment")!!
        StartExample.tap(sheet.requireView().findViewById(R.id.normalLoginBtn))
        val step = StartExample.follow(EnterEmailActivity::class.java, 1)
        step.findViewById<EditText>(R.id.enterEmailInput).setText(email)
        StartExample.tap(step.findViewById<Button>(R.id.enterEmailContinue))
        StartExample.idle(3)
    }
}
