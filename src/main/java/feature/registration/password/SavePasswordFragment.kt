package feature.registration.password

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.AnalyticsTracker2
import app.auth3.AuthViewModel
import app.binding.RegisterSuccessBinding
import app.ext.getErrorMessage
import app.ext.getTrimmedText
import app.ext.hide
import app.ext.setHtmlText
import app.fragments.BaseFragment
import app.loading.LoadingView
import app.onboarding.OnboardingNavigator
import app.onboarding.UserSession
import app.resource.Resource
import app.resource.ResourceStatus
import app.widgets.SimpleTextWatcher
import com.garlator.artbasel.model.HttpErrorMessage
import com.garlator.artbasel.newfeature.ui.onboarding.registersuccess.RegisterSuccessActivity
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The screen the mailed link opens, after registration or for a login with an e-mailed code
 * (IS_LOGGING_IN): the link's code signs the account in, then the user sets a password for it, or
 * skips it. Either way the onboarding then finishes, with success only once the code signed in; a
 * refused code shows its error. The password must hold a digit,
 * an upper-case letter and user_password_length characters, the rules the set-password screen
 * shows too.
 */
class SavePasswordFragment : BaseFragment() {

    private val viewModel: AuthViewModel by viewModel()
    private lateinit var binding: RegisterSuccessBinding
    private var signedIn = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RegisterSuccessBinding.bind(inflater.inflate(R.layout.fragment_register_successfull, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loggingIn = requireActivity().intent.getBooleanExtra("IS_LOGGING_IN", false)
        (activity as? RegisterSuccessActivity)?.applyTitle(UserSession.getLabel(if (loggingIn) "loginLabel" else "registrationLabel"))
        bindTexts(loggingIn)
        // The mailed link (AccessUriHandler) brought the account's id and one-time code: they sign it in.
        if (UserSession.code.isNotEmpty()) {
            // Observed as EnterCodeFragment observes its requests: the view model's resource.
            viewModel.liveData.observe(viewLifecycleOwner) { onSignIn(it) }
            // Sent once: a recreated page (a turn of the device) keeps the retained view model's result.
            if (savedInstanceState == null) viewModel.logInWithSocialCode(UserSession.id, UserSession.email, UserSession.code, AnalyticsTracker2.CodeType.EMAIL_CODE)
        }
        binding.savePasswordButton.isEnabled = false
        binding.passwordField.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                binding.savePasswordButton.isEnabled = signedIn && updateRules(binding.passwordField.getTrimmedText())
            }
        })
        binding.savePasswordButton.setOnClickListener {
            (activity as? LoadingView)?.clearError()
            binding.savePasswordButton.startLoading()
            viewModel.changePassword(binding.passwordField.getTrimmedText())
        }
        binding.skipView.setOnClickListener { finishOnboarding() }
        viewModel.passwordChanged.observe(viewLifecycleOwner) { saved ->
            binding.savePasswordButton.stopLoading()
            if (saved) finishOnboarding()
            else (activity as? LoadingView)?.showErrorMessage(viewModel.errorMessage.ifEmpty { UserSession.getLabel("shortConnectionErrorMsg") })
        }
    }

    private fun onSignIn(signIn: Resource<*>) {
        signedIn = signIn.state == ResourceStatus.SUCCESS
        binding.savePasswordButton.isEnabled = signedIn && updateRules(binding.passwordField.getTrimmedText())
        if (signIn.state == ResourceStatus.ERROR) {
            binding.headerView.hide()
            (activity as? LoadingView)?.showErrorMessage(signIn.securityError?.getErrorMessage(
                listOf(HttpErrorMessage(401, UserSession.getLabel("deeplinkAccessCodeErrorTitleLabel"))))
                ?: UserSession.getLabel("shortConnectionErrorMsg"))
        }
    }

    private fun bindTexts(loggingIn: Boolean) {
        binding.headerView.text = UserSession.getLabel("registrationSuccessLabel")
        if (loggingIn) binding.stepFourLabel.hide() else binding.stepFourLabel.setHtmlText(UserSession.getLabel("registrationStepFourLabel"))
        binding.setupPasswordLabel.text = UserSession.getLabel("setupPasswordLabel")
        binding.emailField.setText(UserSession.email)
        binding.emailField.isEnabled = false
        binding.passwordInputLayout.hint = UserSession.getLabel("enterPasswordHintLabel")
        binding.passwordDescView.text = UserSession.getLabel("passwordDescLabel")
        binding.lengthValidationView.text = UserSession.getLabel("validatePasswordNewLengthLabel")
        binding.upperCaseView.text = UserSession.getLabel("validateUpperCaseLabel")
        binding.numericalCaseView.text = UserSession.getLabel("validateNumericLabel")
        binding.savePasswordButton.text = UserSession.getLabel("savePasswordLabel")
        binding.skipView.text = UserSession.getLabel("skipForNowLabel")
        updateRules("")
    }

    /** Marks each rule as met or not and tells whether all three are met. */
    private fun updateRules(password: String): Boolean {
        val digit = mark(binding.numericalCaseView, password.matches(".*[0-9].*".toRegex()))
        val upper = mark(binding.upperCaseView, password.matches(".*[A-Z].*".toRegex()))
        val length = mark(binding.lengthValidationView, password.length >= resources.getInteger(R.integer.user_password_length))
        return digit && upper && length
    }

    private fun mark(view: TextView, met: Boolean): Boolean {
        view.setCompoundDrawablesWithIntrinsicBounds(
            if (met) R.drawable.ic_password_validation_success else R.drawable.ic_password_validation_fail, 0, 0, 0)
        return met
    }

    private fun finishOnboarding() {
        activity?.let { if (signedIn) OnboardingNavigator.finishWithSuccess(it) else OnboardingNavigator.finishWithCancel(it) }
    }
}
