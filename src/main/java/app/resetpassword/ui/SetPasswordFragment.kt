/*
 * Lets a user set a new password, either through a reset token or, for an already registered user,
 * as a plain change. onViewCreated reads two values from the host SetNewPasswordActivity, then
 * either verifies the token behind a full-screen loader or shows the form at once. The save button
 * and the GO key on the confirm field both check the three rules and the match, then call
 * confirmResetPassword or changePassword on the AuthViewModel. A SUCCESS status sets
 * passwordSubmitted and fetches the profile; from there the flow may pass through the terms screen
 * and a smart lock credential save, and it ends in a success dialog whose button exits. The fields
 * isRegistered and passwordSubmitted steer these branches.
 */
package app.resetpassword.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import app.account.UserProfileViewModel
import app.auth3.AuthViewModel
import app.auth3.AutofillHelper
import app.auth3.BiometricAlertDialogHelper
import app.binding.SetNewPasswordBinding
import com.garlator.artbasel.feature.user.model.JsonProfile
import app.collections.SnackbarData.SnackbarBuilder
import app.ext.contextOf
import app.ext.getTrimmedText
import app.ext.hide
import app.ext.invisible
import app.ext.show
import app.fragments.BaseFragment
import app.fragments.ClickDialogFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.onboarding.UserSession
import app.resource.Resource
import app.resource.ResourceStatus
import app.voucher.redeem.ScanResultDialog
import app.widgets.KeyboardUtils
import com.garlator.artbasel.intents.TnCIntent
import com.garlator.artbasel.newfeature.ui.auth.SmartLockActivity
import com.garlator.artbasel.newfeature.ui.onboarding.resetpassword.SetNewPasswordActivity
import com.google.android.material.snackbar.Snackbar
import com.mch.artbasel.R
import dialog.VoucherBottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as its own listener for ClickDialogFragment button clicks and dismissals, and for editor
 * actions; only the confirm field is registered for editor actions.
 */
class SetPasswordFragment : BaseFragment(), ClickDialogFragment.ClickListener,
                            ClickDialogFragment.DismissListener, TextView.OnEditorActionListener {

    /**
     * Set only in onViewCreated from the activity's getResetToken; it fills the emailId field and
     * is passed as the email argument for the reset confirmation, the credential save and a
     * repeated reset request.
     */
    var email: String? = null
        private set
    /**
     * Set from the activity's getUserEmail and sent as the code to verifyEmailToken and
     * confirmResetPassword.
     */
    private var resetCode: String? = null
    private val resetViewModel : AuthViewModel by viewModel()
    private lateinit var biometricErrorHandler: BiometricAlertDialogHelper
    /**
     * Read once per view from the user service. True routes submission to changePassword and skips
     * token verification. exitFlow sets the service flag back to false.
     */
    private var isRegistered = false
    private val labelViewModel: LabelsViewModel by viewModel()
    private val userViewModel: UserProfileViewModel by viewModel()
    lateinit var mBinding: SetNewPasswordBinding
    /**
     * Gate for the credential offer. It is cleared before each submission and set by a SUCCESS
     * status or a passwordChanged value, and all three smart lock checks require it to be true.
     */
    private var passwordSubmitted = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = SetNewPasswordBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * Repeats the save button's validation and submission, but only for the GO action. It returns
     * true for every action, so other IME actions are reported as handled although they do
     * nothing.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_GO && isPasswordFieldValid()) {
            KeyboardUtils.hideKeyboardFromView(
                requireContext(),
                mBinding.edtSetPassword
            )
            // Both fields are compared trimmed, while the untrimmed text is what gets submitted;
            // "Abcdefg1 " and "Abcdefg1" count as matching.
            if (mBinding.edtSetPassword.getTrimmedText() == mBinding.edtSetConfirmPassword.getTrimmedText()) {
                mBinding.txtPasswordNotMatched.hide()
                // Cleared so that only the result of this submission can enable the smart lock
                // offer.
                passwordSubmitted = false
                if (isRegistered) resetViewModel.changePassword(mBinding.edtSetPassword.text.toString())
                else resetViewModel.confirmResetPassword(
                    resetCode,
                    mBinding.edtSetPassword.text.toString(),
                    mBinding.edtSetConfirmPassword.text.toString(),
                    email
                )

            } else {
                mBinding.txtPasswordNotMatched.show()
            }
        }
        return true
    }
    /**
     * Both launchers are registered as property initialisers, during construction, as the Activity
     * Result API requires before the fragment starts. Each tags its result with its own code so
     * handleActivityResult can tell them apart.
     */
    private val smartLockLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        handleActivityResult(777, result)
    }

    private val termsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        handleActivityResult(11234, result)
    }

    /**
     * The terms result comes back through termsLauncher into handleActivityResult under code
     * 11234.
     */
    private fun launchTerms() {
        val intent = TnCIntent(context, true)
        termsLauncher.launch(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both casts assume the host is SetNewPasswordActivity; any other host throws
        // ClassCastException.
        email = (activity as SetNewPasswordActivity).getResetToken()
        resetCode = (activity as SetNewPasswordActivity).getUserEmail()
        isRegistered = resetViewModel.userService.isRegistered

        // Among other labels, setLabels fills the save button text, which the smart lock checks
        // later require to be non-empty.
        setLabels()
        observeViewModels()
        // Both dialog buttons lead to the success dialog, so a failed credential save still ends
        // on the success screen.
        biometricErrorHandler = BiometricAlertDialogHelper()
        biometricErrorHandler.setButtonClickListener(object :
            BiometricAlertDialogHelper.DialogButtonClickListener {
            override fun onPositiveClick() {
                showSuccessDialog()
            }

            override fun onNegativeClick() {
                showSuccessDialog()
            }
        })

        // Autofill is cancelled here and again before the success dialog on the paths that skip
        // smart lock; only the success dialog's positive button commits it.
        val autofillHelper = AutofillHelper()
        autofillHelper.cancelAutofill(requireContext())
        mBinding.emailId.setText(email)
        mBinding.edtSetConfirmPassword.setOnEditorActionListener(this)
        // Focusing the new-password field hides the mismatch text and any server error.
        mBinding.edtSetPassword.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mBinding.layPasswordValidation.visibility = View.VISIBLE
                mBinding.txtPasswordNotMatched.hide()
                clearError()
            } else {
                mBinding.layPasswordValidation.visibility = View.VISIBLE
            }
        }

        // Validate on change
        mBinding.edtSetPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            // Each change re-evaluates the rules: save is enabled only when isPasswordFieldValid
            // passes on the trimmed text, and the icons are redrawn from the raw text. For
            // example, "Abcdefgh" has no digit, so save stays disabled.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.saveePasswordBtn.isEnabled = isPasswordFieldValid()
                updatePasswordRules(s.toString())
                clearError()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        mBinding.edtSetConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            // Editing the confirm field only clears messages; the match itself is checked only at
            // submission.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mBinding.txtPasswordNotMatched.hide()
                clearError()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Save click
        mBinding.saveePasswordBtn.setOnClickListener {
            // Removes the previous server error before a new attempt.
            clearError()

            // When a rule fails nothing more happens; the rule icons already show what is missing.
            if (isPasswordFieldValid()) {
                KeyboardUtils.hideKeyboardFromView(
                    requireContext(),
                    mBinding.edtSetPassword
                )
                if (mBinding.edtSetPassword.getTrimmedText() == mBinding.edtSetConfirmPassword.getTrimmedText()) {
                    mBinding.txtPasswordNotMatched.hide()

                    passwordSubmitted = false
                    if(isRegistered){
                        resetViewModel.changePassword(mBinding.edtSetPassword.text.toString())
                    }
                    else{
                        resetViewModel.confirmResetPassword(
                            resetCode,
                            mBinding.edtSetPassword.text.toString(),
                            mBinding.edtSetConfirmPassword.text.toString(),
                            email
                        )
                    }


                } else {
                    mBinding.txtPasswordNotMatched.show()
                }
            }
        }
        // Closing abandons the flow without submitting.
        mBinding.closeView.setOnClickListener {
            exitFlow()
        }
        // Draws all three rule icons as failed before any input.
        updatePasswordRules("")
        mBinding.layPasswordValidation.visibility = View.VISIBLE
        // A registered user has no token to verify, so the form shows at once with the update
        // titles. Otherwise the form stays hidden behind the loader until tokenVerified answers.
        if (isRegistered) {
            setLoadingState(false)
            setupTitles()
        } else {
            setLoadingState(true)
            resetViewModel.verifyEmailToken(email, resetCode)
        }

    }

    /**
     * The observer is bound to viewLifecycleOwner and is added once per view, from
     * observeViewModels.
     */
    private fun observeResetResult() {
        resetViewModel.passwordChanged.observe(viewLifecycleOwner) {
            passwordSubmitted = it
            if (it) {
                // Because passwordSubmitted was just set from this same true value, only the email
                // and button-text parts of the check can fail here.
                if (!email.isNullOrEmpty()
                    && mBinding.saveePasswordBtn.text.toString().trim().isNotEmpty() && passwordSubmitted
                ) {
                    launchSmartLock()
                } else {
                    val autofillHelper = AutofillHelper()
                    autofillHelper.cancelAutofill(requireContext())
                    showSuccessDialog()
                }
            } else {
                (activity as SetNewPasswordActivity).supportActionBar?.show()
                // Falls back to the generic label when the view model gives no message.
                val message = resetViewModel.errorMessage
                if (!message.isNullOrEmpty()) {
                    showError(message)
                } else {
                    showError(labelViewModel.labelsRepository.getLabel("somethingWentWrongLabel"))
                }
            }
        }
    }

    /**
     * Dispatches on the code each launcher passes: 777 for smart lock and 11234 for terms. A smart
     * lock result with no data or with another type is ignored. A terms result counts only with
     * result code 122; anything else leaves the screen unchanged.
     */
    fun handleActivityResult(requestCode: Int, result: ActivityResult) {
        val data = result.data
        val resultCode = result.resultCode

        if (requestCode == 777) {
            if (data != null) {
                val status = data.getStringExtra("SMART_LOCK_STATUS")
                val type = data.getStringExtra("SMART_LOCK_TYPE") ?: ""
                val mesg = data.getStringExtra("ERROR_MESSAGE") ?: ""

                if (type == "TYPE_SAVE_CREDENTIAL") {
                    // A missing status is null, so Kotlin's null-safe equals returns false and the
                    // flow falls through to the error dialog, which gets an empty message when
                    // ERROR_MESSAGE is absent.
                    if (status.equals("SMART_LOCK_SUCCESS")) {
                        showSuccessDialog()
                    } else if (status.equals("SMART_LOCK_ERROR_AVOID")) {
                        showSuccessDialog()
                    } else {
                        biometricErrorHandler.showSmartLockErrorDialog(
                            context = requireContext(),
                            type = type,
                            error = mesg
                        )
                    }
                }
            }
        } else if (requestCode == 11234 && resultCode == 122) {
            // Uses the same check as the profile observer, and on success builds the same intent
            // as launchSmartLock.
            if (!email.isNullOrEmpty() &&
                mBinding.saveePasswordBtn.text
                    .toString().trim().isNotEmpty() && passwordSubmitted
            ) {
                val intent = Intent(
                    requireContext(),
                    SmartLockActivity::class.java
                )
                intent.putExtra(
                    "SMART_LOCK_TYPE",
                    "TYPE_SAVE_CREDENTIAL"
                )
                intent.putExtra("EMAIL_ID", email)
                intent.putExtra(
                    "PASSWORD",
                    mBinding.edtSetPassword.text.toString()
                )
                smartLockLauncher.launch(intent)
            } else {
                val autofillHelper = AutofillHelper()
                autofillHelper.cancelAutofill(requireContext())
                showSuccessDialog()
            }
        }
    }

    /**
     * Sets each rule icon independently from the raw argument; an empty string marks all three as
     * failed without running the regexes. Regex.matches needs the whole string to match, so
     * ".*[0-9].*" means at least one ASCII digit anywhere; "Secret12" passes both the digit and
     * uppercase rules.
     */
    fun updatePasswordRules(password: String) {
        if (password.isEmpty()) {
            mBinding.passwordLengthValidation.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_password_validation_fail,
                0,
                0,
                0
            )
            mBinding.txt1NumericalCaseValidation.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_password_validation_fail,
                0,
                0,
                0
            )
            mBinding.txt1UpperCaseValidation.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_password_validation_fail,
                0,
                0,
                0
            )
        } else {
            if (password.matches(".*[0-9].*".toRegex())) {
                mBinding.txt1NumericalCaseValidation.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_password_validation_success,
                    0,
                    0,
                    0
                )
            } else {
                mBinding.txt1NumericalCaseValidation.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_password_validation_fail,
                    0,
                    0,
                    0
                )
            }

            // Uppercase
            if (password.matches(".*[A-Z].*".toRegex())) {
                mBinding.txt1UpperCaseValidation.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_password_validation_success,
                    0,
                    0,
                    0
                )
            } else {
                mBinding.txt1UpperCaseValidation.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_password_validation_fail,
                    0,
                    0,
                    0
                )
            }
            // The minimum comes from the user_password_length integer resource. It is compared
            // with the untrimmed length, while isPasswordFieldValid trims, so with trailing spaces
            // the icon and the save button can disagree.
            if (password.length >= resources.getInteger(R.integer.user_password_length)) {
                mBinding.passwordLengthValidation.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_password_validation_success,
                    0,
                    0,
                    0
                )
            } else {
                mBinding.passwordLengthValidation.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_password_validation_fail,
                    0,
                    0,
                    0
                )
            }
        }

    }

    /**
     * Used only for registered users. It overwrites texts set by setLabels, so it has to run after
     * setLabels.
     */
    private fun setupTitles() {
        mBinding.closeView.hide()
        mBinding.titleTv.text = labelViewModel.labelsRepository.getLabel("passwordUpdateScreenTitle")
        mBinding.setupPasswordLabel.text =
            labelViewModel.labelsRepository.getLabel("passwordUpdateTitle")
        mBinding.changePasswordDesc.text =
            labelViewModel.labelsRepository.getLabel("passwordUpdateDesc")
        mBinding.changePasswordDesc.show()
    }

    /**
     * Screen texts come from the labels repository, and the rule texts come from UserSession.
     */
    fun setLabels() {
        mBinding.titleTv.text = labelViewModel.labelsRepository.getLabel("resetPwdScreenTitleLabel")
        mBinding.setupPasswordLabel.text =
            labelViewModel.labelsRepository.getLabel("resetPwdTitleLabel")
        mBinding.saveePasswordBtn.text = labelViewModel.labelsRepository.getLabel("resetPwdCTALabel")
        mBinding.txtPasswordNotMatched.text = labelViewModel.labelsRepository.getLabel("resetPwdNotMatchedErrorLabel")

        mBinding.resetPasswordNewPassword.hint = labelViewModel.labelsRepository.getLabel("resetNewPwdPlaceHolder")
        mBinding.resetPasswordConfirmNewPassword.hint = labelViewModel.labelsRepository.getLabel("resetReTypeNewPwdPlaceHolder")

        mBinding.txtValidationHeader.text = UserSession.getLabel("validationHeaderLabel")
        mBinding.passwordLengthValidation.text = UserSession.getLabel("validatePasswordNewLengthLabel")
        mBinding.txt1UpperCaseValidation.text = UserSession.getLabel("validateUpperCaseLabel")
        mBinding.txt1NumericalCaseValidation.text = UserSession.getLabel("validateNumericLabel")
    }

    /**
     * Passes the password exactly as it was submitted, without trimming.
     */
    private fun launchSmartLock() {

        // The result returns to handleActivityResult under code 777.
        val intent = Intent(
            requireContext(),
            SmartLockActivity::class.java
        )
        intent.putExtra(
            "SMART_LOCK_TYPE",
            "TYPE_SAVE_CREDENTIAL"
        )
        intent.putExtra("EMAIL_ID", email)
        intent.putExtra(
            "PASSWORD",
            mBinding.edtSetPassword.text.toString()
        )
        smartLockLauncher.launch(intent)
    }

    private fun isPasswordFieldValid(): Boolean {
        // Trimmed, so leading and trailing spaces do not count toward the length.
        val password = mBinding.edtSetPassword.getTrimmedText()
        // The three rules that updatePasswordRules shows.
        return password.matches(".*[0-9].*".toRegex()) && password.matches(".*[A-Z].*".toRegex()) &&
            password.length >= resources.getInteger(R.integer.user_password_length)
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they are removed with the view and added
     * again if the view is recreated.
     */
    private fun observeViewModels() {
        resetViewModel.liveData.observe(viewLifecycleOwner, statusObserver)
        observeResetResult()

        // On false only the ripple stops; the form stays hidden under the progress view while the
        // link-expired dialog is shown.
        resetViewModel.tokenVerified.observe(viewLifecycleOwner) {
            if (it) {
                setLoadingState(false)
            } else {
                mBinding.rippleLoader.stop()
                showLinkExpired()
            }
        }
        resetViewModel.resetPasswordResult.observe(viewLifecycleOwner) {
            if (it) {
                SnackbarBuilder(requireContext())
                    .withSubtitle(
                        labelViewModel.labelsRepository.getLabel(
                            LabelScreen.APP_GENERIC_MESSAGES,
                            "linkExpiredSnackbarMessageLabel"
                        )
                    )
                    .withDuration(Snackbar.LENGTH_LONG)
                    .build()
            } else {
                SnackbarBuilder(requireContext())
                    .withSubtitle(
                        "Too Many Requests"
                    )
                    .withDuration(Snackbar.LENGTH_LONG)
                    .build()
            }
        }
        // After a successful status, a profile that has not accepted the terms goes to the terms
        // screen first. The credential offer follows only if the terms screen returns 122.
        userViewModel.profileData.observe(viewLifecycleOwner) {
            setLoading(false)
            if ((it as? JsonProfile)?.termConditionAccepted == true) {
                if (!email.isNullOrEmpty()
                    && mBinding.saveePasswordBtn.text.toString().trim().isNotEmpty() && passwordSubmitted
                ) {
                    launchSmartLock()
                } else {
                    val autofillHelper = AutofillHelper()
                    autofillHelper.cancelAutofill(requireContext())
                    showSuccessDialog()
                }
            } else {
                launchTerms()
            }
        }
        // A profile failure does not block the flow; it still ends on the success dialog.
        userViewModel.profileError.observe(viewLifecycleOwner) {
            setLoading(false)
            AutofillHelper().cancelAutofill(requireContext())
            showSuccessDialog()
        }
    }

    /**
     * Initialised at construction, so it already exists when observeViewModels registers it from
     * onViewCreated.
     */
    private val statusObserver = Observer<Resource<*>> {
        when (it.state) {
            ResourceStatus.SUCCESS -> {
                clearError()
                // Marks the submission as accepted so later smart lock checks can pass, then
                // fetches the profile to decide about the terms.
                passwordSubmitted = true
                userViewModel.fetchProfile()

            }

            // An ERROR without a securityError only stops the loading and shows no message.
            ResourceStatus.ERROR -> {
                setLoading(false)
                it.securityError?.let {
                    showError(it.resolveMessage())
                }
            }

            ResourceStatus.LOADING -> {
                setLoading(true)
                clearError()
            }

            else -> {
                setLoading(false)
                clearError()
            }
        }
    }

    /**
     * Inline loading for submission: it shows the spinner and disables save. setLoadingState is
     * the separate full-screen loader used for token verification.
     */
    private fun setLoading(isLoading: Boolean) {
        mBinding.saveePasswordBtn.isEnabled = !isLoading

        if (isLoading) {
            mBinding.progressBar.show()

        } else {
            mBinding.progressBar.hide()
        }
    }

    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            mBinding.progressView.show()
            mBinding.rippleLoader.start()

            mBinding.topLayout.invisible()
            mBinding.registerSuccessParentLyt.invisible()
            mBinding.saveePasswordBtn.invisible()
        } else {
            mBinding.progressView.hide()
            mBinding.rippleLoader.stop()

            mBinding.topLayout.show()
            mBinding.registerSuccessParentLyt.show()
            mBinding.saveePasswordBtn.show()
        }
    }

    /**
     * Binding fields are nullable when the view is missing from some layout variant, so both error
     * helpers check for null first.
     */
    private fun showError(message: String) {
        val view = mBinding.errorView
        if (view != null) {
            view.textView.text = message
            view.textView.show()
        }
    }

    /**
     * Every successful path ends here. The positive button commits autofill when it is enabled and
     * then exits; the secondary action does nothing.
     */
    private fun showSuccessDialog() {
        val bottomSheetFragment = VoucherBottomSheetDialog.Builder(10)
            .withIconDrawable(R.drawable.ic_scan_voucher_redeem_success)
            .withTitle(
                labelViewModel.labelsRepository.getLabel("resetPwdSuccessPopUpTitleLabel")
            )
            .withDescription(
                labelViewModel.labelsRepository.getLabel("resetPwdSuccessPopUpDescLabel")
            )
            .withPositiveButton(
                labelViewModel.labelsRepository.getLabel("resetPwdSuccessPopUpCTALabel"),
                false
            )
            .build()


        bottomSheetFragment.setCallback(object : VoucherBottomSheetDialog.Callback {
            override fun onPositiveAction(
                screenId: String?,
                buttonId: String?,
            ) {
                val autofillHelper = AutofillHelper()
                if (autofillHelper.isAutofillEnabled(requireContext())) {
                    autofillHelper.commitAutofill(requireContext())
                }
                exitFlow()
            }

            override fun onSecondaryAction() {

            }
        })
        // The !! throws if the fragment is no longer attached to an activity.
        bottomSheetFragment.show(
            activity?.supportFragmentManager!!,
            "VoucherMessageBottomSheetFragment"
        )
    }

    private fun clearError() {
        val view = mBinding.errorView
        if (view != null) {
            view.textView.text = ""
            view.textView.hide()
        }
    }

    override fun onDismiss(dialogId: Int, cancelled: Boolean, extraData: Parcelable?) {

    }

    /**
     * The registered flag on the shared user service is reset even when the fragment is detached;
     * UserSession is cleared and the activity finished only while attached.
     */
    private fun exitFlow() {
        labelViewModel.userService.isRegistered = false
        if (activity != null) {
            UserSession.clear()
            activity?.finish()
        }
    }

    /**
     * Only dialog 13, the link-expired dialog, reacts to which 2, requesting a new reset for
     * email, and nothing happens when email is null. which 3 exits from any dialog.
     */
    override fun onButtonClick(dialogId: Int, which: Int, extraData: Parcelable?) {
        when (which) {
            2 -> {
                when (dialogId) {
                    13 -> email?.let {
                        resetViewModel.requestPasswordReset(it)
                    }

                }
            }
            3 -> {
                exitFlow()
            }
        }
    }

    private fun showResultDialog(builder: ScanResultDialog.Builder) {
        val dialog = builder.build()
        dialog.setTargetFragment(this, 0)
        dialog.show(activity?.supportFragmentManager)
    }

    /**
     * When contextOf yields null no dialog appears, and the screen stays on the stopped loader.
     */
    private fun showLinkExpired() {
        contextOf(this)?.let {
            val builder = ScanResultDialog.Builder(13)
                .setTitle(
                    labelViewModel.labelsRepository.getLabel(
                        LabelScreen.APP_GENERIC_MESSAGES,
                        "resetPwdLinkExpiredTitleLabel"
                    )
                )
                .setDescription(
                    labelViewModel.labelsRepository.getLabel(
                        LabelScreen.APP_GENERIC_MESSAGES,
                        "resetPwdLinkExpiredDescLabel"
                    )
                )
                .setCloseAfterSuccess(true)
                .setPositiveButton(
                    labelViewModel.labelsRepository.getLabel(
                        LabelScreen.APP_GENERIC_MESSAGES,
                        "resetPwdLinkExpiredCTALabel"
                    ),
                    false
                )
            showResultDialog(builder)
        }

    }

}
