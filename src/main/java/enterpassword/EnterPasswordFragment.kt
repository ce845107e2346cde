/*
 * Collects a password for the user held in UserSession and drives the login flow that follows it.
 * Submitting sets loginPending and calls AuthViewModel.logIn. A SUCCESS state then fetches the
 * profile, and the profile observer opens either the credential-save screen or the terms screen.
 * Their results come back through handleActivityResult, which can show a biometric prompt, an
 * error dialog or call proceedAfterLogin, and that method leaves for the main screen or finishes
 * onboarding. The mode flags fromInvitation, recoverAccount and smartLockEnabled are read from the
 * host activity in onViewCreated before any labels are bound.
 */
package enterpassword

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.account.UserProfileViewModel
import analytics.AnalyticsTracker2 as AnalyticsTracker
import app.auth3.AuthViewModel
import app.auth3.AutofillHelper
import app.auth3.BiometricAlertDialogHelper
import app.auth3.BiometricAvailability
import app.auth3.BiometricPromptHelper
import app.binding.FormBinding
import app.ext.getErrorMessage
import app.ext.getTrimmedText
import app.ext.setHtmlOrHide
import app.fragments.BaseFragment
import app.intents.EnterCodeIntents
import app.intents.ResetPasswordIntents
import app.labels2.LabelsViewModel
import app.loading.LoadingView
import localization.AccessibilityStrings
import app.main.LoginCallbacks
import app.onboarding.OnboardingNavigator
import app.onboarding.UserSession
import app.resource.Resource
import app.resource.ResourceStatus
import app.widgets.AndroidUtils
import app.widgets.SimpleTextWatcher
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.intents.TnCIntent
import com.garlator.artbasel.model.HttpErrorMessage
import com.garlator.artbasel.feature.user.model.JsonProfile
import com.garlator.artbasel.model.enums.SnackBarMassageType
import com.garlator.artbasel.newfeature.ui.auth.SmartLockActivity
import com.garlator.artbasel.newfeature.ui.onboarding.enterpassword.EnterPasswordActivity
import com.garlator.artbasel.security.SecurityError
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import app.widgets.TypefaceCache
import java.net.HttpURLConnection
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterPasswordFragment : BaseFragment(), LoginCallbacks {
	private lateinit var binding: FormBinding
	/**
	 * Set in onAttach only when the host context implements LoadingView; otherwise it stays null
	 * and every error message or start notice sent through it is silently skipped.
	 */
	private var listener: LoadingView? = null
	private var fromInvitation = false
	private var recoverAccount = false
	/**
	 * A SUCCESS login state triggers the profile fetch only while this is true; onLoginClick sets
	 * it and onMagicLoginClick clears it.
	 */
	private var loginPending = false
	private lateinit var biometricHelper: BiometricPromptHelper
	lateinit var biometricErrorMessagesUtil: BiometricAlertDialogHelper
	/**
	 * Combined with loginViewModel.passwordUpdateRequired on success to mark the social login as
	 * linked.
	 */
	private var smartLockEnabled = false

	private val loginViewModel: AuthViewModel by viewModel()
	private val profileViewModel: UserProfileViewModel by viewModel()
	private val sessionViewModel: LabelsViewModel by viewModel()
	/**
	 * In invitation mode, a copy of sessionKey taken when the labels are bound (null becomes "");
	 * after a failed login it is written back as the invitation code.
	 */
	private var savedLoginName = ""
	private val biometricManager = BiometricAvailability()

	/**
	 * Produces "<prefix> <first name>," as plain text, with a trailing comma that the invitation
	 * variant below does not add.
	 */
	private fun bindLoginNameLabel() {
		val loginNamePrefixLabel = UserSession.getLabel("loginNamePrefixLabel")
		val name = UserSession.firstName
		val sb = SpannableStringBuilder()
		sb.append(loginNamePrefixLabel).append(" ").append(name).append(",")
		binding.titleLabel.text = sb
	}

	private fun bindInvitationLoginName() {
		val style = CalligraphyTypefaceSpan(TypefaceCache.getTitleTypeface(resources))
		val loginNamePrefixLabel = UserSession.getLabel("loginNamePrefixLabelForInvitation")
		val name = UserSession.firstName
		val sb = SpannableStringBuilder()
		sb.append(loginNamePrefixLabel).append(" ").append(name)
		// The span covers index 0 to sb.length, so the whole title uses the title typeface;
		// EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge unstyled.
		sb.setSpan(style, 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		binding.titleLabel.setText(sb, TextView.BufferType.SPANNABLE)
	}

	/**
	 * Reads fromInvitation, so it has to run after onViewCreated has set that flag.
	 */
	private fun bindLabels() {
		val loginButtonLabel: String
		if (fromInvitation) {
			savedLoginName = sessionViewModel.userService.sessionKey ?: ""
			loginButtonLabel = UserSession.getLabel("loginLabelForInvitation")
			bindInvitationLoginName()
			binding.hintLabel.setHtmlOrHide(UserSession.getLabel("enterPasswordDescLabelForInvitation"))
		} else {
			loginButtonLabel = UserSession.getLabel("loginLabel")
			bindLoginNameLabel()
			binding.hintLabel.setHtmlOrHide(UserSession.getLabel("passwordIssueDesc"))
		}

		activity?.setTitle(loginButtonLabel)
		val loginLabelVO = AccessibilityStrings.getLabel("enterPasswordVoiceOverTitle")
		// The toolbar content description is set only when the host is an EnterPasswordActivity;
		// the title itself is set on any host activity.
		if (activity is EnterPasswordActivity) {
			(activity as? EnterPasswordActivity)?.setToolbarChildContentDescription(loginButtonLabel, loginLabelVO)
		}

		binding.subtitleLabel.setHtmlOrHide(UserSession.getLabel("enterPasswordDescLabel"))
		binding.actionButton.setHtmlOrHide(UserSession.getLabel("noPasswordLoginLabel"))
		binding.submitButton.text = UserSession.getLabel("loginButtonLabel")
		binding.errorLabel.text = UserSession.getLabel("orLabel")
		binding.inputLayout.hint = UserSession.getLabel("enterPasswordHintLabel")
	}

	private fun showBiometricPrompt() {
		// The prompt is shown only when hardware is detected and biometrics are supported; in
		// every other case an error dialog shows the not-supported string instead.
		if (biometricManager.isHardwareDetected(requireContext()) && biometricManager.isBiometricSupported()) {
			biometricHelper.showPrompt(
				requireContext(),
				UserSession.getLabel("biometricDialogTitleLabel"),
				UserSession.getLabel("biometricDialogDescLabel"),
				"",
				UserSession.getLabel("biometricDialogCancelButtonLabel")
			)
		} else {
			biometricErrorMessagesUtil.showErrorDialog(
				requireContext(),
				requireContext().getString(com.mch.artbasel.R.string.biometric_not_supported)
			)
		}
	}

	private fun onLoginStateChanged(loginState: Resource<*>) {
		when (loginState.state) {
			ResourceStatus.LOADING -> showLoading(true)
			// The loading state is not stopped here; the profile observer stops it once the
			// fetched profile or its error arrives.
			ResourceStatus.SUCCESS -> {
				if (loginPending) {
					if (loginViewModel.passwordUpdateRequired && smartLockEnabled) {
						sessionViewModel.userService.setSocialLoginLinked(true)
					}
					sessionViewModel.userService.setSnackBarType(SnackBarMassageType.IS_LOGIN)
					profileViewModel.fetchProfile()
				}
			}
			ResourceStatus.ERROR -> {
				showLoading(false)
				showError(loginState.securityError)
				if (fromInvitation) {
					val savedName = sessionViewModel.userService.sessionKey
					// Restores the invitation code only when sessionKey is non-null but empty and
					// a non-empty key was captured earlier; a null sessionKey leaves it untouched.
					if (savedName != null && savedName.isEmpty() && savedLoginName.isNotEmpty()) {
						sessionViewModel.userService.setInvitationCode(savedLoginName)
					}
				}
			}
			else -> showLoading(false)
		}
	}

	private fun showLoading(showLoading: Boolean) {
		if (showLoading) {
			binding.submitButton.startLoading()
		} else {
			binding.submitButton.stopLoading()
		}
	}

	// Request code 777: result of the smart lock screen
	private var smartLockLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(
			ActivityResultContracts.StartActivityForResult()
		) { handleActivityResult(777, it) }

	// Request code 11234: result of the terms screen
	private var termsLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(
			ActivityResultContracts.StartActivityForResult()
		) { handleActivityResult(11234, it) }

	private fun launchTerms() {
		termsLauncher.launch(TnCIntent(context, true))
	}

	/**
	 * Kept as a single field so the same observer instance is registered with the view lifecycle
	 * owner.
	 */
	@SuppressLint("FragmentLiveDataObserve")
	private val loginStateObserver = Observer { loginState: Resource<*> ->
		onLoginStateChanged(loginState)
	}

	/**
	 * Registered with viewLifecycleOwner, so it must be called from onViewCreated or later.
	 */
	private fun observeProfile() {
		profileViewModel.profileData.observe(
			viewLifecycleOwner
		) {
			showLoading(false)
			// Only an explicit true from a JsonProfile leads to the credential-save screen; a
			// false, a null or a non-JsonProfile value opens the terms screen.
			if ((it as? JsonProfile)?.termConditionAccepted == true) {
				val intent = Intent(requireContext(), SmartLockActivity::class.java)
				intent.putExtra("SMART_LOCK_TYPE", "TYPE_SAVE_CREDENTIAL")
				intent.putExtra("EMAIL_ID", UserSession.email)
				intent.putExtra("PASSWORD", binding.textInput.text.toString())
				smartLockLauncher.launch(intent)
			} else {
				launchTerms()
			}
		}
		profileViewModel.profileError.observe(viewLifecycleOwner) {
			listener?.showErrorMessage(sessionViewModel.getLabelsRepository().getLabel("shortConnectionErrorMsg"))
			showLoading(false)
		}
	}

	/**
	 * Status 401 maps to the user-or-password label and 403 to the account-not-activated label,
	 * while code 5 goes in the separate per-error-code list; getErrorMessage chooses among them.
	 */
	private fun showError(securityError: SecurityError?) {
		val messages = listOf(
				HttpErrorMessage(HttpURLConnection.HTTP_UNAUTHORIZED, UserSession.getLabel("loginErrorUserOrPassLabel")),
				HttpErrorMessage(HttpURLConnection.HTTP_FORBIDDEN, UserSession.getLabel("accountNotActivatedLabel"))
		)
		val messageForErrorCode = listOf(HttpErrorMessage(5, UserSession.getLabel("loginReachedMaxAttemptLabel")))
		// A null error gives an empty message, which is still shown and tracked as a login
		// failure.
		val errorMessage = securityError?.getErrorMessage(messages, messageForErrorCode) ?: ""
		listener?.showErrorMessage(errorMessage)
		AnalyticsTracker.trackLoginFailed(UserSession.email, errorMessage)
	}

	/**
	 * Either recovery case opens the main screen; otherwise an empty sessionKey finishes
	 * onboarding with success, and a null or non-empty key opens the main screen. The success
	 * event is tracked in every branch.
	 */
	private fun proceedAfterLogin() {
		if (UserSession.token == "recoverDeletedUserAccount") {
			openMainScreen()
		} else if (recoverAccount) {
			openMainScreen()
		} else {
			val invitationCode = sessionViewModel.userService.sessionKey

			if (invitationCode != null) {
				if (invitationCode.isEmpty()) {
					val activity = activity
					if (activity != null) {
						OnboardingNavigator.finishWithSuccess(activity)
						activity.finish()
					}
				} else {
					openMainScreen()
				}
			} else {
				openMainScreen()
			}
		}
		AnalyticsTracker.trackLoginSucceeded(UserSession.id)
	}

	private fun openMainScreen() {
		val intent = Intent(context, MainActivity::class.java)
		// Bring an existing main activity to the front, clearing everything above it
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
		startActivity(intent)
		// Finishing the host removes the password screen from the back stack once the main screen
		// is started.
		activity?.finish()
	}


	/**
	 * Clears loginPending so that any later SUCCESS state does not start a profile fetch, then
	 * cancels autofill and opens the code-entry screen.
	 */
	private fun onMagicLoginClick(v: View) {
		loginViewModel.sendCodeOnEmail(UserSession.id, UserSession.email)
		loginPending = false
		AutofillHelper().cancelAutofill(requireContext())
		this.context?.let { c -> startActivity(EnterCodeIntents.newIntent(c, true)) }
	}

	/**
	 * loginPending is set before logIn is called, so the resulting SUCCESS state is treated as
	 * this password login.
	 */
	private fun onLoginClick(v: View) {
		listener?.onLoginStarted()
		AndroidUtils.hideKeyboardFromView(requireContext(), binding.textInput)
		loginPending = true
		sessionViewModel.userService.setPasswordLogin(true)
		loginViewModel.logIn(UserSession.id, UserSession.email, binding.textInput.getTrimmedText())
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		listener = context as? LoadingView
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = DataBindingUtil.inflate(inflater, com.mch.artbasel.R.layout.fragment_enter_password, container, false)
		return binding.root
	}

	override fun onPause() {
		super.onPause()
	}

	override fun onResume() {
		super.onResume()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// These hard casts throw if the host is not an EnterPasswordActivity; smartLockEnabled
		// below uses a safe cast that falls back to false.
		fromInvitation = (activity as EnterPasswordActivity).getFromRegistration()
		recoverAccount = (activity as EnterPasswordActivity).isFromResetPassword()
		smartLockEnabled = (requireActivity() as? EnterPasswordActivity)?.isFromSocialLogin() ?: false
		bindLabels()
		// Both dialog buttons continue the login; the negative button first commits autofill when
		// it is enabled.
		biometricErrorMessagesUtil = BiometricAlertDialogHelper()
		biometricErrorMessagesUtil.setButtonClickListener(object : BiometricAlertDialogHelper.DialogButtonClickListener {
			override fun onPositiveClick() {
				proceedAfterLogin()
			}

			override fun onNegativeClick() {
				if (AutofillHelper().isAutofillEnabled(requireContext())) {
					AutofillHelper().commitAutofill(requireContext())
				}
				proceedAfterLogin()
			}
		})

		binding.textInput.addTextChangedListener(object : SimpleTextWatcher() {
			override fun afterTextChanged(s: Editable?) {
				super.afterTextChanged(s)
				val text = binding.textInput.text
				// The button is enabled for any non-empty text, including whitespace only, since
				// no trimming happens here.
				binding.submitButton.isEnabled = text != null && text.isNotEmpty()
			}
		})
		binding.actionButton.setOnClickListener { onMagicLoginClick(it) }
		// The password hint ("forgotten your password?") opens the password reset for this address.
		binding.hintLabel.setOnClickListener { startActivity(ResetPasswordIntents.newIntent(requireContext(), UserSession.email)) }
		binding.submitButton.setOnClickListener { onLoginClick(it) }
		observeProfile()
		// Login states are observed only after the profile observers are in place, so a
		// SUCCESS-triggered fetch always has a listener.
		loginViewModel.liveData.observe(viewLifecycleOwner, loginStateObserver)
		// biometricHelper is lateinit and assigned here; showBiometricPrompt is reached only from
		// activity results, which arrive after this point.
		biometricHelper = BiometricPromptHelper()
		biometricHelper.setCallback(object : BiometricPromptHelper.BiometricResultCallback {
			override fun onSuccess() {
				// Biometric login is marked enabled before proceeding, so it is already stored
				// when the next screen opens.
				loginViewModel.userService.isBiometricEnabled = true
				proceedAfterLogin()
			}

			override fun onError(error: String) {
				biometricErrorMessagesUtil.showErrorDialog(requireContext(), error)
			}

			override fun onFailure() {

			}
		})
		AutofillHelper().cancelAutofill(requireContext())
		binding.editField.setText(loginViewModel.userService.emailId)
	}


	/**
	 * Request 777 is handled only with non-null data and the save-credential type:
	 * SMART_LOCK_SUCCESS shows the biometric prompt, SMART_LOCK_ERROR_AVOID proceeds directly, and
	 * any other status, null included, shows the smart lock error dialog. Request 11234 continues
	 * only on result code 122; every other combination is ignored.
	 */
	fun handleActivityResult(requestCode: Int, result: ActivityResult) {
		val data = result.data
		val resultCode = result.resultCode
		if (requestCode == 777) {
			if (data != null) {
				val smartLockStatus = data.getStringExtra("SMART_LOCK_STATUS")
				val smartLockType = data.getStringExtra("SMART_LOCK_TYPE") ?: ""
				val errorMessage = data.getStringExtra("ERROR_MESSAGE") ?: ""
				if (smartLockType == "TYPE_SAVE_CREDENTIAL") {
					if (smartLockStatus == "SMART_LOCK_SUCCESS") {
						showBiometricPrompt()
					} else if (smartLockStatus == "SMART_LOCK_ERROR_AVOID") {
						proceedAfterLogin()
					} else {
						biometricErrorMessagesUtil.showSmartLockErrorDialog(requireContext(), smartLockType, errorMessage)
					}
				}
			}
		} else if (requestCode == 11234 && resultCode == 122) {
			// 122: result code returned by the terms screen
			val intent = Intent(requireContext(), SmartLockActivity::class.java)
			// Sends the same extras as the profile observer, so accepting the terms rejoins the
			// flow a user with accepted terms would follow.
			intent.putExtra("SMART_LOCK_TYPE", "TYPE_SAVE_CREDENTIAL")
			intent.putExtra("EMAIL_ID", UserSession.email)
			intent.putExtra("PASSWORD", binding.textInput.text.toString())
			smartLockLauncher.launch(intent)
		}
	}

}
