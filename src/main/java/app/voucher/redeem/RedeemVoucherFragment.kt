/*
 * Runs a screen for redeeming a voucher or access code, either typed by the user or passed in
 * through the fragment arguments for automatic submission. onViewCreated reads the login state and
 * any argument code, sets the labels for the host activity, and starts observing the view models.
 * A typed 8-character code first logs in through scanViewModel. Its success fetches the profile,
 * which then either finishes the redeem or opens the terms screen. Other codes, and every argument
 * code, go to continueAfterLogin, which redeems directly when logged in. Otherwise it stores
 * pending state in the user service and opens email entry. Redeem results show ScanResultDialog
 * dialogs, and their clicks and dismissals come back through onButtonClick and onDismiss.
 */
package app.voucher.redeem

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.account.UserProfileViewModel
import analytics.AnalyticsTracker2 as AnalyticsTracker
import app.auth3.AuthViewModel
import com.garlator.artbasel.feature.user.model.JsonProfile
import app.base.BaseToolbarActivity
import app.binding.VoucherScanBindingBase
import app.ext.contextOf
import app.ext.hide
import app.ext.show
import app.ext.underline
import app.fragments.ClickDialogFragment
import app.fragments.MessageDialogFragment
import app.intents.EnterEmailIntents
import app.labels2.LabelsViewModel
import app.onboarding.OnboardingNavigator
import app.onboarding.UserSession
import app.resource.Resource
import app.resource.ResourceStatus
import app.rooms.ContentViewModel
import app.widgets.AndroidUtils
import app.widgets.SimpleTextWatcher
import app.widgets.WhitespaceInputFilter
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.intents.TnCIntent
import com.garlator.artbasel.intents.VoucherListIntent
import com.garlator.artbasel.model.enums.SnackBarMassageType
import com.garlator.artbasel.newfeature.ui.onboarding.scan.ScannerActivity
import com.garlator.artbasel.newfeature.ui.vouchers.redeem.RedeemVoucherActivity
import com.garlator.artbasel.newfeature.ui.vouchers.redeem.VipInvitationSupportActivity
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.mch.artbasel.R
import dialog.BarcodeScanBottomSheet
import dialog.BottomSheetCallback
import localization.AccessibilityStrings
import app.permissions.PermissionChecker
import app.permissions.PermissionResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.PermissionRequester
import vipcard.ui.VipCardCache

/**
 * Acts as the target for the dialogs built here and for the barcode bottom sheet, so their clicks
 * and dismissals come back through the overrides below.
 */
class RedeemVoucherFragment : PermissionRequester(), ClickDialogFragment.ClickListener,
    ClickDialogFragment.DismissListener, BottomSheetCallback {

    /**
     * Assigned in onViewCreated, and only there; observers and callbacks that touch it rely on the
     * view already being bound.
     */
    private lateinit var mBinding: VoucherScanBindingBase

    /**
     * Set by configureScreen from the host activity: true for RedeemVoucherActivity and false for
     * ScannerActivity. finishRedeem uses it to choose between saving state and returning to
     * MainActivity, or clearing state and finishing onboarding.
     */
    private var redeemFlow = true
    /**
     * True only when the code arrived through the arguments, and onSubmitClicked sets it back to
     * false. While it is true, the full-screen loader stays up after a redeem result, error
     * dialogs get no positive button, and onResume skips the keyboard.
     */
    private var autoSubmit = false
    /**
     * Only assigned in onViewCreated, so later steps in this fragment see the login state as it
     * was when the view was created.
     */
    private var loggedIn = false
    /**
     * onPermissionGranted opens the scanner only while this is true, and showQrScanner resets it.
     */
    private var pendingScanner = false

    /**
     * Holds the argument code or the trimmed typed text. An empty value means there is no code, so
     * each messageHandler.saveElement call is guarded by isNotEmpty.
     */
    private var invitationCode: String = ""

    /**
     * The view models are resolved lazily through Koin's viewModel delegate on first access.
     */
    private val voucherViewModel: VoucherRedeemViewModel by viewModel()
    private val userServiceModel: LabelsViewModel by viewModel()
    private val scanViewModel: AuthViewModel by viewModel()
    private val invitationViewModel: UserProfileViewModel by viewModel()
    private val messageHandler: ContentViewModel by viewModel()
    /**
     * Registered as a field because activity-result launchers must be registered before the
     * fragment is started. Every result is forwarded with VOUCHER_TERM_CONDITION_REDEEM_CODE, so
     * the request-code checks in handleActivityResult always match for this launcher.
     */
    private val scanResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleActivityResult(VOUCHER_TERM_CONDITION_REDEEM_CODE, result)
    }

    /**
     * Handles the login-with-code request started in onSubmitClicked.
     */
    private val scanResourceObserver = Observer<Resource<*>> { resource ->
        when (resource.state) {
            ResourceStatus.LOADING -> showLoading(true)
            ResourceStatus.SUCCESS -> {
                if (invitationCode.isNotEmpty()) {
                    messageHandler.saveElement(24, invitationCode)
                }

                userServiceModel.userService.setSnackBarType(SnackBarMassageType.IS_LOGIN)
                // Success does not hide the button spinner; the profileData and profileError
                // observers hide it once the profile fetch ends.
                invitationViewModel.fetchProfile()
            }

            ResourceStatus.ERROR -> {
                showLoading(false)
                resource.securityError?.let {
                    if (invitationCode.isNotEmpty()) {
                        messageHandler.saveElement(
                            25,
                            invitationCode, it.resolveMessage()
                        )
                    }

                    // Server codes 15 and 16 both lead to the already-used dialog, and any other
                    // code leads to the generic scan error. An error without a securityError only
                    // hides the spinner.
                    if (it.getServerErrorCode() == 15 || it.getServerErrorCode() == 16) {
                        showAlreadyUsedError()
                    } else {
                        showScanError()
                    }
                }
            }

            else -> {
                showLoading(false)
            }
        }
    }

    /**
     * Handles redeem results from voucherViewModel, which come from continueAfterLogin.
     */
    private val voucherResourceObserver = Observer<Resource<*>> { resource ->
        when (resource.state) {
            // Hides the action bar on either possible host and shows the full-screen loader while
            // the redeem runs.
            ResourceStatus.LOADING -> {
                (activity as? RedeemVoucherActivity)?.supportActionBar?.hide()
                (activity as? ScannerActivity)?.supportActionBar?.hide()

                mBinding.progressView.show()
                mBinding.rippleLoader.start()
            }

            ResourceStatus.SUCCESS -> {
                if (invitationCode.isNotEmpty()) {
                    messageHandler.saveElement(
                        22,
                        invitationCode
                    )
                }

                (activity as? RedeemVoucherActivity)?.supportActionBar?.show()
                (activity as? ScannerActivity)?.supportActionBar?.show()

                // In automatic submission the loader stays visible, so the result dialog appears
                // over it rather than over the input form.
                if (!autoSubmit) {
                    mBinding.rippleLoader.stop()
                    mBinding.progressView.hide()
                }

                showVoucherSuccess()
            }

            ResourceStatus.ERROR -> {
                (activity as? RedeemVoucherActivity)?.supportActionBar?.show()
                (activity as? ScannerActivity)?.supportActionBar?.show()

                if (!autoSubmit) {
                    mBinding.progressView.hide()
                    mBinding.rippleLoader.stop()
                }

                // The failure is recorded only when a code is present and the error resolves to a
                // non-null message.
                resource.securityError?.resolveMessage()?.let { errorMessage ->
                    if (invitationCode.isNotEmpty()) {
                        messageHandler.saveElement(
                            23,
                            invitationCode,
                            errorMessage
                        )
                    }
                }

                val exception = resource.securityError?.getThrowable()
                // The status is taken from an HttpException only. For example, 404 gives the
                // invalid-voucher dialog and 400 shows the server's own message. Any other status,
                // or a non-HTTP error where statusCode is null, shows the generic label.
                val statusCode = ((exception as? HttpException))?.code()
                when (statusCode) {
                    404 -> showInvalidVoucherError()
                    400 -> showErrorMessage(resource.securityError!!.resolveMessage())
                    else -> showErrorMessage(voucherViewModel.getLabel("voucherUnidentifiedErrorMessage"))
                }
            }

            else -> {}
        }
    }

    /**
     * Called from onViewCreated after mBinding is bound, because the observers update the binding.
     */
    private fun observeViewModels() {
        scanViewModel.liveData.observe(viewLifecycleOwner, scanResourceObserver)

        invitationViewModel.profileData.observe(viewLifecycleOwner) {
            it as JsonProfile
            showLoading(false)
            invitationViewModel.userService.emailId = it?.email

            // The profile's email is stored first. Then acceptance of the terms decides between
            // finishing right away and launching the terms screen.
            if (it.termConditionAccepted) {
                finishRedeem()
            } else {
                openTermsAndConditions()
            }
        }

        invitationViewModel.profileError.observe(viewLifecycleOwner) {
            showLoading(false)
            showScanError()
        }
    }

    /**
     * Dialog id 13 is shared by every error dialog, so onButtonClick handles them all the same
     * way.
     */
    private fun showAlreadyUsedError() {
        contextOf(this)?.let {
            val builder = ScanResultDialog.Builder(13)
                .setTitle(voucherViewModel.getLabel("scanErrorAlreadyUsedTitleLabel"))
                .setDescription(
                    voucherViewModel.getLabel("scanErrorAlreadyUsedDescLabel")
                )
            if (!autoSubmit) {
                builder.setPositiveButton(
                    voucherViewModel.getLabel("voucherErrorCallToAction"),
                    false
                )
            }
            showDialog(builder)
        }
        // Tracked even when contextOf returns null and no dialog is shown.
        AnalyticsTracker.trackOnboardingScanCardErrorScreen(this)
    }

    /**
     * The button is disabled to block repeat submits until a dialog or the bottom sheet enables it
     * again. For example, " ABCD1234 " trims to length 8 and goes to login-with-code, while
     * "ABC123" goes straight to continueAfterLogin.
     */
    private fun onSubmitClicked(view: View) {
        AndroidUtils.hideKeyboardFromView(requireContext(), view)

        invitationCode = mBinding.codeEditText.text.toString().trim()
        autoSubmit = false
        mBinding.btnContinue.isEnabled = false

        if (invitationCode.length == 8) {
            scanViewModel.logInWithLoginCode(
                null, null,
                invitationCode, AnalyticsTracker.CodeType.CODE
            )
        } else {
            continueAfterLogin()
        }
    }

    private fun showInvalidVoucherError() {
        contextOf(this)?.let {
            val builder = ScanResultDialog.Builder(13)
                .setTitle(voucherViewModel.getLabel("voucherErrorInfoLabel"))
                .setDescription(voucherViewModel.getLabel("voucherInvalidError"))
            if (!autoSubmit) {
                builder.setPositiveButton(
                    voucherViewModel.getLabel("voucherErrorCallToAction"),
                    false
                )
            }

            showDialog(builder)
        }
    }

    /**
     * Passes redeemFlow into the bottom sheet and registers this fragment for its callbacks.
     */
    private fun showQrScanner() {
        pendingScanner = false

        contextOf(this)?.let {
            val fragment = BarcodeScanBottomSheet.newInstance(redeemFlow)
            fragment.setBottomSheetCallback(this)
            fragment.show(
                activity?.supportFragmentManager!!,
                "VoucherQrCodeScannerBottomSheetFragment"
            )
        }
    }

    /**
     * Dialog id 12 marks success; both onDismiss and button code 2 on id 12 finish the activity
     * with RESULT_OK.
     */
    private fun showVoucherSuccess() {
        contextOf(this)?.let {
            val builder = ScanResultDialog.Builder(12)
                .setTitle(voucherViewModel.getLabel("voucherSuccessInfoLabel"))
                .setDescription(voucherViewModel.getLabel("voucherSuccessDetailLabel"))
                .setScanSuccess(true)
                .setPositiveButton(voucherViewModel.getLabel("voucherSuccessCallToAction"), false)
            showDialog(builder)
        }
    }

    /**
     * The result of the terms screen arrives through scanResultLauncher in handleActivityResult.
     */
    private fun openTermsAndConditions() {
        scanResultLauncher.launch(
            TnCIntent(
                context, true
            )
        )
    }

    /**
     * When logged in, the description stays empty. Only a ScannerActivity host gets the clickable
     * help text.
     */
    private fun showScanError() {
        var message = ""
        var showHelpClickableText = false

        if (!loggedIn) {
            if (activity is ScannerActivity) {
                message = voucherViewModel.getLabel("scanAccessCodeErrorDescLabel")
                showHelpClickableText = true
            } else {
                message = voucherViewModel.getLabel("scanCodeErrorDescLabel")
            }
        }

        contextOf(this)?.let {
            val builder =
                ScanResultDialog.Builder(13)
                    .setTitle(voucherViewModel.getLabel("scanCodeErrorTitleLabel"))
                    .setDescription(message, showHelpClickableText)

            if (!autoSubmit) {
                builder.setPositiveButton(
                    voucherViewModel.getLabel("voucherErrorCallToAction"),
                    false
                )
            }

            showDialog(builder)
        }
    }

    private fun showErrorMessage(errorMsg: String) {
        contextOf(this)?.let {
            val builder =
                ScanResultDialog.Builder(13)
                    .setTitle(voucherViewModel.getLabel("voucherErrorInfoLabel"))
                    .setDescription(errorMsg)

            if (!autoSubmit) {
                builder.setPositiveButton(
                    voucherViewModel.getLabel("voucherErrorCallToAction"), false
                )
            }

            showDialog(builder)
        }
    }

    /**
     * Logged in: clears the saved state and the pending flag, then redeems. Otherwise it marks the
     * redeem as pending, saves the code and autoSubmit, and opens email entry. In automatic
     * submission it also finishes the host activity after starting email entry.
     */
    private fun continueAfterLogin() {
        if (loggedIn) {
            clearSavedState()

            userServiceModel.userService.setRedeemPending(false)
            voucherViewModel.redeem(invitationCode, autoSubmit)
        } else {
            userServiceModel.userService.setRedeemPending(true)
            saveRedeemState()

            if (autoSubmit) {
                contextOf(this)?.let { startActivity(EnterEmailIntents.newIntent(it, true, true)) }
                requireActivity().finish()
            } else {
                contextOf(this)?.let {
                    startActivity(
                        EnterEmailIntents.newIntent(
                            it,
                            true
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs at view creation and again whenever successLiveData emits true after loadConfigs, so
     * the labels are refreshed. Hosts other than the two below only get the shared labels at the
     * end.
     */
    private fun configureScreen() {
        when (activity) {
            is RedeemVoucherActivity -> {
                redeemFlow = true

                val toolbarTitle: String
                // redeemMode selects the access-invitation labels and hides the description;
                // otherwise the voucher labels and description are shown.
                if ((activity as RedeemVoucherActivity).redeemMode) {
                    toolbarTitle = voucherViewModel.getLabel("accessInvitationScanTitleLabel")
                    mBinding.voucherScanTitle.text =
                        voucherViewModel.getLabel("accessInvitationScanHeadingTitleLabel")
                    mBinding.voucherScanDescription.hide()
                    mBinding.codeEditText.hint =
                        voucherViewModel.getLabel("accessInvitationPlaceHolderLabel")
                } else {
                    toolbarTitle = voucherViewModel.getLabel("voucherScanTitleLabel")
                    mBinding.voucherScanTitle.text =
                        voucherViewModel.getLabel("voucherScanTitle")
                    mBinding.voucherScanDescription.show()
                    mBinding.voucherScanDescription.text =
                        voucherViewModel.getLabel("voucherScanDescription")
                    mBinding.codeEditText.hint =
                        voucherViewModel.getLabel("voucherTextFieldPlaceHolderLabel")
                }
                (activity as RedeemVoucherActivity?)?.supportActionBar?.title = toolbarTitle

                // Both host branches give the toolbar the same accessibility description and move
                // focus to the toolbar.
                val contentDescription = AccessibilityStrings.getLabel(
                    "enterAccessCodeVoiceOverTitle"
                )
                (activity as? BaseToolbarActivity)
                    ?.setToolbarChildContentDescription(toolbarTitle, contentDescription)
                (activity as? BaseToolbarActivity)?.focusToolbar()
            }

            is ScannerActivity -> {
                redeemFlow = false

                val toolbarTitle = voucherViewModel.getLabel("vipAccessCodeScreenTitleLabel")
                (activity as ScannerActivity?)?.supportActionBar?.title = toolbarTitle
                mBinding.voucherScanTitle.text =
                    voucherViewModel.getLabel("vipAccessCodeTitleLabel")
                mBinding.voucherScanDescription.hide()
                mBinding.codeEditText.hint =
                    voucherViewModel.getLabel("enterVipAccessCodeHintLabel")

                val contentDescription = AccessibilityStrings.getLabel(
                    "enterAccessCodeVoiceOverTitle"
                )
                (activity as? BaseToolbarActivity)
                    ?.setToolbarChildContentDescription(toolbarTitle, contentDescription)
                (activity as? BaseToolbarActivity)?.focusToolbar()
            }
        }

        mBinding.txtAccessInvitation.text =
            voucherViewModel.getLabel("invitationScanTroubleLabel")
        mBinding.txtAccessInvitation.underline()

        mBinding.btnContinue.text = voucherViewModel.getLabel("continueButtonLabel")
        mBinding.gettingThingsLbl.text = voucherViewModel.getLabel("voucherRedeemingLoaderMessage")
    }

    /**
     * Setting this fragment as the target routes the dialog's clicks to onButtonClick and its
     * dismissal to onDismiss.
     */
    private fun showDialog(dialogBuilder: ScanResultDialog.Builder) {
        val dialogFragment = dialogBuilder.build()

        dialogFragment.setTargetFragment(this, 0)
        dialogFragment.show(activity?.supportFragmentManager)
    }

    /**
     * Only toggles the spinner inside the continue button, separate from the full-screen
     * progressView.
     */
    private fun showLoading(isRequestLoading: Boolean) {
        if (isRequestLoading) {
            mBinding.btnContinue.showLoading()
        } else {
            mBinding.btnContinue.hideLoading()
        }
    }

    /**
     * Runs once per pending redeem. It fills the field from sessionKey, enables the button when
     * the text is non-empty, and then clears the pending flag, the stored code and the auto-submit
     * flag.
     */
    private fun prefillCode() {
        if (userServiceModel.userService.isRedeemPending()) {
            mBinding.codeEditText.setText(userServiceModel.userService.sessionKey)

            val textLength = mBinding.codeEditText.text.toString().length
            if (textLength > 0) {
                mBinding.btnContinue.isEnabled = true
            }

            userServiceModel.userService.setRedeemPending(false)
            userServiceModel.userService.setInvitationCode("")
            userServiceModel.userService.setRedeemAutoSubmit(false)
        }
    }

    /**
     * State is saved or cleared first. When logged in, the cached VIP card is cleared. Then the
     * screen navigates: the redeem flow records wasLoggedIn and returns to MainActivity with
     * CLEAR_TOP and SINGLE_TOP, while the scanner flow finishes through OnboardingNavigator.
     */
    private fun finishRedeem() {
        if (redeemFlow) {
            saveRedeemState()
        } else {
            clearSavedState()
        }

        if (loggedIn) {
            VipCardCache.getVipCardLiveData().value = null
            VipCardCache.saveVipCard(null)
        }

        if (redeemFlow) {
            userServiceModel.userService.setWasLoggedIn(loggedIn)
            startActivity(Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
            activity?.finish()
        } else {
            activity?.let {
                OnboardingNavigator.finishWithSuccess(it)
                it.finish()
            }
        }
    }

    /**
     * Result code 122 completes the redeem, and a cancel clears saved state and returns to
     * MainActivity. Any other result code is ignored.
     */
    fun handleActivityResult(requestCode: Int, result: ActivityResult) {
        val resultCode = result.resultCode
        if (requestCode == VOUCHER_TERM_CONDITION_REDEEM_CODE
            && resultCode == 122
        ) {
            finishRedeem()
        } else if (requestCode == VOUCHER_TERM_CONDITION_REDEEM_CODE
            && resultCode == Activity.RESULT_CANCELED
        ) {
            clearSavedState()
            startActivity(Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
            activity?.finish()
        }
    }

    /**
     * Writes the code, the source marker and autoSubmit; clearSavedState below resets the same
     * three values to empty or false.
     */
    fun saveRedeemState() {
        userServiceModel.userService.setInvitationCode(invitationCode)
        userServiceModel.userService.fromWhereInvitationKeyRedeem =
            "REDEEM_INVITATION_KEY_FROM_HOME"
        userServiceModel.userService.setRedeemAutoSubmit(autoSubmit)
    }

    fun clearSavedState() {
        userServiceModel.userService.setInvitationCode("")
        userServiceModel.userService.fromWhereInvitationKeyRedeem = ""
        userServiceModel.userService.setRedeemAutoSubmit(false)
    }

    /**
     * Opens the support screen from the "trouble" link below the input.
     */
    private fun openVipSupport(view: View) {
        startActivity(
            Intent(
                requireContext(),
                VipInvitationSupportActivity::class.java
            )
        )
    }

    override fun getLayoutId() = R.layout.fragment_redeem_voucher

    /**
     * Only the success dialog (id 12) acts on dismissal; error dialogs leave the screen open.
     */
    override fun onDismiss(dialogId: Int, cancelled: Boolean, extraData: Parcelable?) {
        if (dialogId == 12) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
    }

    override fun onCancelled() {}

    override fun onPermissionDenied(permissionResult: PermissionResult) {}

    /**
     * Maps results to dialogs the same way as voucherResourceObserver. A 400 with a null
     * statusText shows nothing.
     */
    override fun onFinishWithResult(status: String, statusCode: Int, statusText: String?) {
        if (status == "SUCCESS") {
            showVoucherSuccess()
        } else {
            when (statusCode) {
                404 -> showInvalidVoucherError()

                400 -> {
                    statusText?.let { showErrorMessage(it) }
                }

                else -> showErrorMessage(userServiceModel.labelsRepository.getLabel("voucherUnidentifiedErrorMessage"))
            }
        }
    }

    /**
     * Code 2 on an error dialog re-enables the button when there is text, and on the success
     * dialog it finishes with RESULT_OK. The negative button comes from the camera-permission
     * dialog and cancels the permission request.
     */
    override fun onButtonClick(dialogId: Int, buttonCode: Int, extraData: Parcelable?) {
        when (buttonCode) {
            DialogInterface.BUTTON_POSITIVE -> {
                if (activity != null && isAdded) {
                }
            }

            2 -> {
                if (dialogId == 13) {
                    if (activity != null && isAdded) {
                    }

                    if (mBinding.codeEditText.text.toString().length > 0) {
                        mBinding.btnContinue.isEnabled = true
                    }
                } else if (dialogId == 12) {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }

            DialogInterface.BUTTON_NEGATIVE -> PermissionChecker.onRequestCancelled(this)

            // Code 3 returns to MainActivity and finishes this host. Code 4 opens the voucher list
            // without finishing it.
            3 -> {
                startActivity(
                    Intent(
                        requireContext(),
                        MainActivity::class.java
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    })
                activity?.finish()
            }

            4 -> {
                contextOf(this)?.let {
                    startActivity(VoucherListIntent(it).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    })
                }
            }
        }
    }

    /**
     * Asks the user about camera access. Its negative button reaches onButtonClick as
     * BUTTON_NEGATIVE.
     */
    override fun onPermissionPending(permissionResult: PermissionResult) {
        contextOf(this)?.let {
            MessageDialogFragment.Builder(1)
                .setTitle(UserSession.getLabel("vouchersAlertCameraPermissionTitleLabel"))
                .setMessage(UserSession.getLabel("alertCameraPermissionMsgLabels"))
                .setNoImage()
                .setPositiveButtonText(UserSession.getLabel("vouchersAlertButtonOkLabel"))
                .setNegativeButtonText(UserSession.getLabel("vouchersAlertButtonCancelLabel"))
                .build()
                .apply {
                    setTargetFragment(this@RedeemVoucherFragment, 0)
                    show(this@RedeemVoucherFragment.activity?.supportFragmentManager)
                }
        }
    }

    override fun onPermissionGranted(permissionResult: PermissionResult) {
        if (pendingScanner) {
            showQrScanner()
        }
    }

    /**
     * Called when the bottom sheet closes. It re-enables the button when the field still has text,
     * matching the error-dialog path.
     */
    override fun onDismissed() {
        val textLength = mBinding.codeEditText.text.toString().length
        if (textLength > 0) {
            mBinding.btnContinue.isEnabled = true
        }
    }

    override fun onPause() {
        super.onPause()
        AndroidUtils.hideKeyboardFromView(requireContext(), mBinding.codeEditText)
    }

    /**
     * In automatic submission the keyboard and focus are left alone so the loader stays
     * unobstructed.
     */
    override fun onResume() {
        super.onResume()
        if (!autoSubmit) {
            AndroidUtils.toggleKeyboard(requireContext())

            mBinding.codeEditText.requestFocus()
            mBinding.btnContinue.isEnabled = mBinding.codeEditText.text.isNotEmpty()
        }
    }

    /**
     * The order is: bind, read login state and argument code, observe redeem results, configure
     * labels, load configs, observe the other view models, and prefill. prefillCode runs before
     * the branch so that its text counts toward the button's enabled state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding = DataBindingUtil.bind(view)!!

        loggedIn = userServiceModel.isUserLoggedIn()
        invitationCode = arguments?.getString(BUNDLE_KEY_INVITATION_CODE) ?: ""

        voucherViewModel.liveData.observe(viewLifecycleOwner, voucherResourceObserver)
        voucherViewModel.successLiveData.observe(viewLifecycleOwner) {
            if (it) {
                configureScreen()
            }
        }

        configureScreen()
        voucherViewModel.loadConfigs()
        observeViewModels()

        prefillCode()

        // Automatic path: redeems at once, and no text watcher or click listeners are attached.
        if (invitationCode.isNotEmpty()) {
            autoSubmit = true
            mBinding.progressView.show()
            mBinding.rippleLoader.start()

            continueAfterLogin()
        } else {
            mBinding.btnContinue.isEnabled = mBinding.codeEditText.text.isNotEmpty()
            // Whitespace is filtered out of typed input.
            mBinding.codeEditText.filters = arrayOf(WhitespaceInputFilter())
            mBinding.codeEditText.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // An empty field uses 16sp with no letter spacing so the hint fits. Typed
                    // codes switch to 20sp with wide spacing.
                    mBinding.btnContinue.isEnabled = !s.isNullOrEmpty()
                    if (s.isNullOrEmpty()) {
                        mBinding.codeEditText.letterSpacing = 0.0f
                        mBinding.codeEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    } else {
                        mBinding.codeEditText.letterSpacing = 1.0f
                        mBinding.codeEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    }
                }
            })
            mBinding.txtAccessInvitation.setOnClickListener(::openVipSupport)
            mBinding.btnContinue.setOnClickListener(::onSubmitClicked)
        }
    }

    companion object Factory {
        const val BUNDLE_KEY_INVITATION_CODE = "invitation_code"
        const val VOUCHER_TERM_CONDITION_REDEEM_CODE = 11234

        /**
         * Builds the fragment with the code in its arguments; a non-empty code triggers automatic
         * submission in onViewCreated.
         */
        fun create(invitationCode: String): RedeemVoucherFragment {
            val fragment = RedeemVoucherFragment()
            val args = Bundle().apply {
                putString(BUNDLE_KEY_INVITATION_CODE, invitationCode)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
