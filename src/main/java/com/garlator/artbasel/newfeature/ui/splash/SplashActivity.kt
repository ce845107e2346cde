/*
 * Runs the launch screen: it loads the supported locales, stores or applies the app language,
 * loads the labels for every screen, and then routes onward after a delay. onCreate starts the
 * locale load, and setupLanguage runs on either its data or its error. onStart observes the label
 * load and, once it leaves LOADING, marks navigation as pending and posts navigateRunnable.
 * onPause cancels that post and onResume reposts it while it is still pending, so the route is
 * taken only while the screen is in front. The runnable then either logs out or opens the main or
 * root activity.
 */
package com.garlator.artbasel.newfeature.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity
import app.account.UserProfileViewModel
import app.binding.SplashBinding
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.onboarding.UserSession
import app.resource.ResourceStatus
import app.widgets.AuthHelper
import com.garlator.artbasel.activities.RootActivity
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.feature.user.model.Locales
import com.garlator.artbasel.model.enums.SnackBarMassageType
import com.mch.artbasel.R
import localization.AccessibilityStrings
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

@SuppressLint("CustomSplashScreen")
class SplashActivity : FragmentActivity() {
    private val splashViewModel: UserProfileViewModel by viewModel()
    private val localizedViewModel: LabelsViewModel by viewModel()
    /**
     * Stays empty until localesData emits, and isSupportedLocale is false for every name while it
     * is empty.
     */
    private var locales: List<Locales> = ArrayList()
    private lateinit var mBinding: SplashBinding
    /**
     * Set when labels finish loading and cleared by the runnable, so onResume knows whether to
     * post the navigation again.
     */
    private var navigationPending = false

    private val navigateRunnable = Runnable { navigationPending = false
        navigateAfterTerms()
    }

    /**
     * Null when the creating thread has no Looper, and then the safe calls below post nothing.
     */
    private val handler: Handler? = Looper.myLooper()?.let { Handler(it) }

    // Stores the device language on first launch, otherwise applies the saved one.
    private fun setupLanguage() {
        // An empty value is treated as no language saved yet.
        val validatedLanguage = splashViewModel.userService.dropdownSelectedLanguage
        if (validatedLanguage.isEmpty()) {
            // A display name in US English, such as "German" on a German device, which the when
            // below matches.
            val deviceLocal = Locale.getDefault().getDisplayLanguage(Locale.US)
            // On this first-launch path the chosen name is only stored and not applied.
            if (isSupportedLocale(deviceLocal))
             when (deviceLocal) {
                 "Chinese" -> splashViewModel.userService.dropdownSelectedLanguage = (
                     "Chinese"
                 )
                 "Spanish" -> splashViewModel.userService.dropdownSelectedLanguage = (
                     "Spanish"
                 )
                 "French" -> splashViewModel.userService.dropdownSelectedLanguage = (
                     "French"
                 )
                 "German" -> splashViewModel.userService.dropdownSelectedLanguage = (
                     "German"
                 )
                 else -> splashViewModel.userService.dropdownSelectedLanguage = ("English")
             }
            else splashViewModel.userService.dropdownSelectedLanguage = ("English")
        } else {
            // Saved names map to the codes zh, es, fr and de, and any other name, or an
            // unsupported one, applies en.
            if (isSupportedLocale(validatedLanguage)) {
                when (validatedLanguage) {
                    "Chinese" -> AuthHelper.applyLocale(
                        this,
                        "zh"
                    )

                    "Spanish" -> AuthHelper.applyLocale(
                        this,
                        "es"
                    )

                    "French" -> AuthHelper.applyLocale(
                        this,
                        "fr"
                    )

                    "German" -> AuthHelper.applyLocale(
                        this,
                        "de"
                    )

                    else -> AuthHelper.applyLocale(this, "en")

                }
               }else AuthHelper.applyLocale(this, "en")
        }
    }
    private fun isSupportedLocale(deviceLocal: String): Boolean {
        val locale = AuthHelper.toLanguageCode(deviceLocal)
        // The derived code must appear inside some locale's localeCode, and a null localeCode
        // never matches.
        return locales.any { it.localeCode?.contains(locale) == true }
    }

    private fun navigateAfterTerms() {
        // Logged-out users go through logout with this flow tag, and logged-in users go to the
        // main screen.
        if (!splashViewModel.isLoggedIn())  splashViewModel.logout("home_term_condition_flow")
        else  navigateToMain()
    }

    private fun navigateToMain(){
        // A deep-link launch opens RootActivity with no transition, and finish drops the splash
        // from the back stack in both branches.
        if (hasDeepLink()){
            val intent = Intent(this, RootActivity::class.java)
            startActivity(intent)
            overridePendingTransition(0,0)
        } else {
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        }
        finish()
    }

    // True when the activity was opened with an action and a data uri.
    fun hasDeepLink(): Boolean {
        val action = intent?.action
        val data = intent?.data
        return (!action.isNullOrBlank() && data != null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        mBinding = SplashBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        splashViewModel.loadLocales()
        splashViewModel.localesData.observe(this) { localesList ->
            locales = localesList
            setupLanguage()
        }
        // Language setup also runs on a locale error, with locales left as before.
        splashViewModel.localesError.observe(this) {
            setupLanguage()
        }
        // Any emission of the session state goes straight to navigateToMain, without the login
        // check.
        splashViewModel.sessionState.observe(this) {
            navigateToMain()
        }
        // Read at creation, before this activity calls loadLabels in onStart.
        mBinding.loadingText.text = localizedViewModel.getRepository().getLabel(LabelScreen.APP_GENERIC_MESSAGES, "appLoadingLabel")
        mBinding.logoImage.contentDescription = AccessibilityStrings.getAppLogoLabel()
    }

    override fun onPause() {
        super.onPause()
        // Drops a pending navigation so it never fires while the activity is paused; onResume posts
        // it again.
        handler?.removeCallbacks(navigateRunnable)
    }

    override fun onResume() {
        super.onResume()
        // Clears any stored snackbar type each time the splash resumes.
        UserSession.instance.userService.setSnackBarType(SnackBarMassageType.BLANK)
        if (navigationPending) {
            // The old post is removed first so that only one delayed navigation is queued.
            handler?.removeCallbacks(navigateRunnable)
            handler?.postDelayed(navigateRunnable, resources.getInteger(R.integer.splash_duration).toLong())
        }
    }

    override fun onStart() {
        super.onStart()
        localizedViewModel.liveData.observe(this) {
            // Any state other than LOADING, including a failed load, starts the delay.
            if (it.state != ResourceStatus.LOADING) {
                navigationPending = true
                handler?.postDelayed(navigateRunnable, resources.getInteger(R.integer.splash_duration).toLong())
            }
        }
        // Starts the label load for all screens, which feeds the observer above.
        localizedViewModel.loadLabels(*LabelScreen.getAllScreens().toTypedArray())
    }
}
