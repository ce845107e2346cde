/*
 * Builds the account and settings screen from FragmentAccountMainBinding and keeps it in step with
 * two view models. UserProfileViewModel drives the signed-in state, the profile text and the
 * locale list, and LabelsViewModel fills the labels once its load succeeds. onViewCreated wires
 * the rows and listeners first, then registers the observers, then starts both loads. Taps either
 * start other screens, write settings straight into UserSession, or ask the profile view model for
 * work whose result comes back through its LiveData. The binding exists only between onCreateView
 * and onDestroyView, and each observer is tied to the view's lifecycle.
 */
package app.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.account2.AuthApi
import app.binding.FragmentAccountMainBinding
import app.intents.ResetPasswordIntents
import app.fragments.BaseFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.main.AccountFragmentContract
import app.main.AccountHostCallbacks
import app.resource.ResourceStatus
import com.garlator.artbasel.activities.InformationActivity
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.feature.user.model.JsonProfile
import com.garlator.artbasel.intents.CollectionsIntent
import com.garlator.artbasel.intents.EditProfileIntent
import com.garlator.artbasel.intents.InformationPageIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.newfeature.ui.account.DeleteAccountActivity
import com.garlator.artbasel.newfeature.ui.app_onboarding.AppOnBoardingActivity
import com.garlator.artbasel.newfeature.ui.language.LanguageSelectionActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import java.util.Locale

/**
 * The account and settings hub (drawer POSITION_ACCOUNT_AND_SETTINGS): the profile (edit it on the
 * fair's site), collections, push and biometric toggles, language, onboarding again, legal pages,
 * contact, app review, version and update, sign out and delete account.
 */
class AccountFragment : BaseFragment(), AccountFragmentContract {

    /**
     * Null outside the view's lifetime; onViewCreated reads it once and hands the non-null copy to
     * the helpers, so they need no null checks.
     */
    private var binding: FragmentAccountMainBinding? = null
    /**
     * The host activity when it implements AccountHostCallbacks, otherwise null; here it only
     * receives the screen title.
     */
    private var listener: AccountHostCallbacks? = null

    /**
     * Both view models are resolved through Koin for this fragment, and the session and auth API
     * come from the same container.
     */
    private val profileViewModel by viewModel<UserProfileViewModel>()
    private val labelsViewModel by viewModel<LabelsViewModel>()
    private val userSession: UserSession by inject()
    private val authApi: AuthApi by inject()

    /** Set by a tap on the language row: the view model keeps its last locales for a recreated screen. */
    private var localesRequested = false

    /** A changed language needs the whole screen drawn again in it. */
    private val languageSelection = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only RESULT_OK recreates the activity; a cancelled pick leaves the screen as it is.
        if (it.resultCode == Activity.RESULT_OK) requireActivity().recreate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null for a host without the callbacks rather than throwing, and showTitle is
        // then skipped.
        listener = context as? AccountHostCallbacks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAccountMainBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns only if onCreateView did not set the binding; the local copy is what the
        // observers below capture.
        val binding = binding ?: return
        // Rows and their listeners are set once per view; the observers below only change texts
        // and visibility.
        bindRows(binding)

        // A sessionState of 1 counts as signed in; any other value shows the guest layout.
        profileViewModel.sessionState.observe(viewLifecycleOwner, Observer { showLoggedIn(binding, it == 1) })
        // as? turns anything that isn't a JsonProfile into null, which showProfile ignores.
        profileViewModel.profileData.observe(viewLifecycleOwner, Observer { showProfile(binding, it as? JsonProfile) })
        profileViewModel.localesData.observe(viewLifecycleOwner, Observer { locales ->
            if (!localesRequested) return@Observer
            // Cleared before launching, so a second emission of the same list cannot open the
            // language screen twice.
            localesRequested = false
            val extras = bundleOf("api_locales_list" to Parcels.wrap(locales))
            languageSelection.launch(Intent(requireContext(), LanguageSelectionActivity::class.java).putExtra("EXTRA_BUNDLE", extras))
        })
        labelsViewModel.liveData.observe(viewLifecycleOwner, Observer {
            // Labels are applied only on SUCCESS; loading and error states leave the texts
            // unchanged.
            if (it.state === ResourceStatus.SUCCESS) showLabels(binding)
        })
        // Labels are requested for the APP_ACCOUNT screen, the same set that label() reads from.
        labelsViewModel.loadLabel(LabelScreen.APP_ACCOUNT)
        profileViewModel.start()
    }

    override fun onDestroyView() {
        // Dropped before super so no views are held once the hierarchy is gone, while the fragment
        // itself may live on.
        binding = null
        super.onDestroyView()
    }

    private fun bindRows(binding: FragmentAccountMainBinding) = with(binding) {
        // Each toggle gets its stored state before its listener is attached, so restoring it does
        // not call setPushEnabled or rewrite the biometric flag.
        notificationToggleTick.isChecked = userSession.isPushNotificationEnabled
        notificationToggleTick.setOnCheckedChangeListener { _, checked -> setPushEnabled(checked) }
        biometricTick.isChecked = userSession.isBiometricEnabled
        biometricTick.setOnCheckedChangeListener { _, checked -> userSession.isBiometricEnabled = checked }
        // The stored tag ("fr") shown as the language's own name ("Français").
        val locale = Locale.forLanguageTag(userSession.getLocale())
        currentLanguage.text = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }

        accountLv.setOnClickListener {
            startActivity(EditProfileIntent(requireContext(), label("updateProfileLabel")))
        }
        MyCollectionLv.setOnClickListener { startActivity(CollectionsIntent(requireContext())) }
        LoginAndSecurityLv.setOnClickListener {
            // Passes the e-mail shown on screen, which showProfile filled; before the profile
            // arrives it is whatever the view holds.
            startActivity(ResetPasswordIntents.newIntent(requireContext(), accountEmail.text.toString()))
        }
        languageLv.setOnClickListener {
            // The flag lets the next localesData emission open the language screen; the list
            // itself arrives through that observer.
            localesRequested = true
            profileViewModel.loadLocales()
        }
        onBoardingLv.setOnClickListener { startActivity(Intent(requireContext(), AppOnBoardingActivity::class.java)) }
        // The terms to read; the onboarding terms step (TnCIntent) asks to accept them instead.
        legalLv.setOnClickListener {
            startActivity(InformationPageIntent(requireContext(), InformationActivity::class.java,
                labelsViewModel.labelsRepository.getLabel("termsAndConditionDescLabel"), label("termsOfUseLabel")))
        }
        contactLv.setOnClickListener {
            // The recipient is read from the emailArtBasel view, so it is the label's address only
            // once labels have loaded.
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + emailArtBasel.text)))
        }
        reviewArtBaselAppLv.setOnClickListener { openStore() }
        signoutLv.setOnClickListener { profileViewModel.logout("account_sign_out") }
        deleteAccountLv.setOnClickListener { startActivity(Intent(requireContext(), DeleteAccountActivity::class.java)) }

        // Flags 0 asks for no extra package data; versionName may be null, which isNewerVersion
        // reads as an empty version.
        val versionName = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        version.text = versionName
        // A newer build announced by the backend shows the update row, which opens the store.
        val updateVersion = userSession.getAppUpdateBuildVersion()
        // An empty stored build means none was announced. Example: stored 2.10.0 against installed
        // 2.9.3 compares 10 > 9 at the second part, so both update views show.
        val updateAvailable = updateVersion.isNotEmpty() && isNewerVersion(updateVersion, versionName)
        appUpdateIndicator.visibility = if (updateAvailable) View.VISIBLE else View.GONE
        updateVersionTv.visibility = if (updateAvailable) View.VISIBLE else View.GONE
        updateVersionTv.setOnClickListener { openStore() }
    }

    /** Guests see neither profile nor sign-out rows; signing in is offered in their place. */
    private fun showLoggedIn(binding: FragmentAccountMainBinding, loggedIn: Boolean) = with(binding) {
        val visibility = if (loggedIn) View.VISIBLE else View.GONE
        for (row in listOf(accountLv, accountEmail, accountEmailSeparator, LoginAndSecurityLv, bioMetricLoginLv,
                MyCollectionLv, signoutLv, deleteAccountLv)) {
            row.visibility = visibility
        }
        // For guests the name row becomes the sign-in entry and shows the signInLabel text.
        if (!loggedIn) {
            accountName.text = labelsViewModel.labelsRepository.getLabel("signInLabel")
            accountName.setOnClickListener { startActivity(OnBoardingIntent(requireContext(), true, false)) }
        } else {
            // Cleared when signed in, since the same view may still carry the guest's sign-in
            // listener from an earlier state.
            accountName.setOnClickListener(null)
        }
    }

    private fun showProfile(binding: FragmentAccountMainBinding, profile: JsonProfile?) {
        // A missing profile leaves the name and e-mail as they were.
        profile ?: return
        binding.accountName.text = profile.shortName
        binding.accountEmail.text = profile.email
    }

    private fun showLabels(binding: FragmentAccountMainBinding) = with(binding) {
        // The title comes from the single-key getLabel, not from the APP_ACCOUNT set that label()
        // reads.
        listener?.showTitle(labelsViewModel.labelsRepository.getLabel("menuAboutSettingLabel"))
        accountLbl.text = label("accountLabel")
        MyCollectionHeaderLbl.text = label("myCollectionLabel")
        collectionsUseLbl.text = label("collectionsUseLabel")
        notificationHeaderLbl.text = label("notificationHeaderLabel")
        notificationToggleLbl.text = label("notificationToggleLabel")
        loginAndSecurityLbl.text = label("loginAndSecurityLabel")
        createOrChangePasswordLbl.text = label("createOrChangePasswordLabel")
        bioMetricLoginLbl.text = label("bioMetricLoginLabel")
        languagePref.text = label("languagePrefLabel")
        appDetailsLbl.text = label("appDetailsLabel")
        onBoardingLbl.text = label("onBoardingLabel")
        repeatOnBoarding.text = label("repeatOnBoardingLabel")
        legalLbl.text = label("legalLabel")
        termsOfUseLbl.text = label("termsOfUseLabel")
        contactLbl.text = label("contactLabel")
        // The fair's address that the app's mails go to (the voucher support mail's too)
        emailArtBasel.text = labelsViewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES, "appSendEmailAddressViaLabel")
        reviewArtBaselAppLbl.text = label("reviewAppLabel")
        versionLbl.text = label("versionLabel")
        updateVersionTv.text = label("updateVersionLabel")
        signOutLbl.text = label("signOutLabel")
        deleteAccountLbl.text = label("deleteAccountLabel")
    }

    /** Subscribes this device to the fair's push messages, or ends its subscription. */
    private fun setPushEnabled(enabled: Boolean) {
        // The preference is stored at once, before and regardless of the network call's result.
        userSession.isPushNotificationEnabled = enabled
        // Launched in the view's lifecycle scope, so the call is cancelled if the view is
        // destroyed before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            // prepareLogout is the call that deletes this device's push subscription.
            if (enabled) profileViewModel.fetchPushToken() else authApi.prepareLogout()
        }
    }

    private fun openStore() {
        // A store address from UserSession wins; an empty one falls back to the store listing
        // built from this app's package name.
        val storeUrl = userSession.getAppStoreUrl().ifEmpty { STORE_URL + requireContext().packageName }
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
    }

    /** Compares dotted versions part by part as numbers; true only when the candidate is higher. */
    private fun isNewerVersion(candidate: String, current: String?): Boolean {
        // Each dotted part keeps only its leading digits, and a part without any counts as 0, so
        // "3.1-beta" reads as [3, 1] and "rc" as [0].
        val a = candidate.split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
        val b = current.orEmpty().split('.').map { part -> part.takeWhile { it.isDigit() }.toIntOrNull() ?: 0 }
        // The shorter list is padded with zeros, so 2.0 against 2 is equal at every part and
        // returns false; the first differing part decides, so 2.10 beats 2.9.
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }

    /**
     * Labels for this screen come from the APP_ACCOUNT set that onViewCreated asks LabelsViewModel
     * to load.
     */
    private fun label(key: String): String = labelsViewModel.labelsRepository.getLabel(LabelScreen.APP_ACCOUNT, key)

    private companion object {
        const val STORE_URL = "https://play.google.com/store/apps/details?id="
    }
}
