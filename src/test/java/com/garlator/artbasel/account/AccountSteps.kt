package com.garlator.artbasel.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import com.garlator.artbasel.StartExample
import com.garlator.artbasel.activities.RootActivity
import com.garlator.artbasel.feature.user.UserSession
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

    /** Submits the address on the e-mail step; the app then starts the password or the registration step. */
    fun submitEmail(email: String) {
        val step = Robolectric.buildActivity(EnterEmailActivity::class.java, Intent(app, EnterEmailActivity::class.java)).setup().get()
        StartExample.idle(1)
        step.findViewById<EditText>(R.id.enterEmailInput).setText(email)
        step.findViewById<Button>(R.id.enterEmailContinue).performClick()
        StartExample.idle(3)
    }
}
