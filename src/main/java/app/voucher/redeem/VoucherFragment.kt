/*
 * Runs the voucher support screen. It fills the texts from labels according to login state, and it
 * offers either a support email or a login entry, plus a camera code scanner. Tapping scan checks
 * the camera permission. If it is missing, pendingScan is set and the PermissionRequester
 * callbacks reopen the scanner after a grant. The scanner bottom sheet reports back through
 * onFinishWithResult, which picks a success or error ScanResultDialog. showDialog makes this
 * fragment the dialog's target, so button clicks come back to onButtonClick and dismissal to
 * onDismissed. onCreateView must assign mBinding before onViewCreated binds texts and listeners.
 */
package app.voucher.redeem

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.VipInvitationSupportBinding
import app.ext.contextOf
import app.ext.hide
import app.ext.setHtmlText
import app.ext.show
import app.fragments.ClickDialogFragment
import app.fragments.MessageDialogFragment
import app.intents.EnterEmailIntents
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.onboarding.UserSession
import app.permissions.PermissionChecker
import app.permissions.PermissionResult
import app.widgets.AndroidUtils
import app.widgets.TypefaceCache
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.intents.VoucherListIntent
import com.garlator.artbasel.newfeature.ui.vouchers.redeem.VipInvitationSupportActivity
import com.garlator.artbasel.util.snackbar.CustomTypefaceSpan
import dialog.BarcodeScanBottomSheet
import dialog.BottomSheetCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.PermissionRequester

class VoucherFragment : PermissionRequester(),
    BottomSheetCallback,
    ClickDialogFragment.ClickListener,
    ClickDialogFragment.DismissListener {

    /**
     * Assigned in onCreateView; only onViewCreated and the methods it calls read it, so it is
     * always set by then.
     */
    private lateinit var mBinding: VipInvitationSupportBinding
    /**
     * True only while a permission request started by the scan button is outstanding, so an
     * unrelated grant does not open the scanner.
     */
    private var pendingScan = false

    private val viewModel: LabelsViewModel by viewModel()

    /**
     * A logged-in user gets an email composer directly; anyone else is sent to the email entry
     * screen with isFromHomeRedeemButton set to false.
     */
    private fun onSupportButtonClick(view: View) {
        if (viewModel.isUserLoggedIn()) {
            sendSupportEmail()
        } else {
            val context = requireContext()
            startActivity(
                EnterEmailIntents.newIntent(
                    context,
                    isFromHomeRedeemButton = false
                )
            )
        }
    }

    private fun onScanClick(view: View) {
        val context = contextOf()
        // If contextOf returns null, the else branch runs and showQrScanner's own null check
        // decides whether anything is shown.
        if (context != null && !PermissionChecker.hasPermission(
                context,
                Manifest.permission.CAMERA
            )
        ) {
            // open the scanner once the permission is granted
            pendingScan = true
            requestCameraPermission()
        } else {
            showQrScanner()
        }
    }

    /**
     * Passes the support address label, an empty string and the mail subject label, in that order,
     * to AndroidUtils.sendEmailWithSubject.
     */
    private fun sendSupportEmail() {
        AndroidUtils.sendEmailWithSubject(
            requireContext(),
            viewModel.labelsRepository.getScreenLabel(
                LabelScreen.APP_GENERIC_MESSAGES,
                "appSendEmailAddressViaLabel"
            ),
            "",
            viewModel.labelsRepository.getScreenLabel(
                LabelScreen.VOUCHERS,
                "vipInvitationSupportMailSubjectLabel"
            )
        )
    }

    /**
     * Reached for a 404 from the scanner. It shares its title and button with showRedeemError, and
     * only the description label differs.
     */
    private fun showInvalidVoucherError() {
        contextOf()?.let {
            val builder = ScanResultDialog.Builder(
                13
            ).setTitle(viewModel.labelsRepository.getLabel("voucherErrorInfoLabel"))
                .setDescription(viewModel.labelsRepository.getLabel("voucherInvalidError"))
                .setPositiveButton(
                    viewModel.labelsRepository.getLabel("voucherErrorCallToAction"),
                    false
                )
            showDialog(builder)
        }
    }

    private fun showQrScanner() {
        // Cleared before showing so a later onPermissionGranted does not open a second scanner.
        pendingScan = false
        contextOf()?.let {
            val bottomSheetFragment =
                BarcodeScanBottomSheet.newInstance(true)
            bottomSheetFragment.setBottomSheetCallback(this)
            bottomSheetFragment.show(
                activity?.supportFragmentManager!!,
                "VoucherQrCodeScannerBottomSheetFragment"
            )
        }
    }

    private fun showRedeemSuccess() {
        contextOf()?.let {
            val builder = ScanResultDialog.Builder(
                12
            ).setTitle(viewModel.labelsRepository.getLabel("voucherSuccessInfoLabel"))
                .setDescription(viewModel.labelsRepository.getLabel("voucherSuccessDetailLabel"))
                .setScanSuccess(true)
                .setPositiveButton(
                    viewModel.labelsRepository.getLabel("voucherSuccessCallToAction"),
                    false
                )
            showDialog(builder)
        }
    }

    /**
     * The caller supplies the description, either the server's message or the generic
     * unidentified-error label.
     */
    private fun showRedeemError(errorMsg: String) {
        contextOf()?.let {
            val builder = ScanResultDialog.Builder(
                13
            ).setTitle(viewModel.labelsRepository.getLabel("voucherErrorInfoLabel"))
                .setDescription(errorMsg)
                .setPositiveButton(
                    viewModel.labelsRepository.getLabel("voucherErrorCallToAction"),
                    false
                )
            showDialog(builder)
        }
    }


    /**
     * Logged-in users see the plain trouble description and hide the extra text. Logged-out users
     * see a login call to action and a tappable suffix that opens the support email. The titles
     * and scan button text are set in both cases.
     */
    private fun bindInvitationTexts() {
        val troubleDesc = viewModel.labelsRepository.getLabel("invitationSupportTroubleDescLabel")
        val troubleDescSuffix = viewModel.labelsRepository.getLabel("invitationSupportTroubleDescSuffixLabel")
        if (viewModel.isUserLoggedIn()) {
            mBinding.txtTroubleInvitationDesc.text = troubleDesc
            mBinding.btnEmailSupport.text = viewModel.labelsRepository.getLabel("invitationSupportTroubleCTA")
            mBinding.txtEmailSupportDesc.hide()
        } else {
            mBinding.txtTroubleInvitationDesc.text =
                viewModel.labelsRepository.getLabel("invitationSupportGotEmailDescLabel")
            mBinding.btnEmailSupport.text =
                viewModel.labelsRepository.getLabel("invitationSupportLoginCTALabel")
            mBinding.txtEmailSupportDesc.show()
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    sendSupportEmail()
                }
            }
            // The spans start at troubleDesc.length + 1 to skip the joining space. For example,
            // "Need help?" (10 chars) plus "Email us" gives a 19-char text, and the spans cover
            // only indices 11 to 19, the suffix.
            val textToSet = "$troubleDesc $troubleDescSuffix"
            val spannable = SpannableString(textToSet)
            spannable.setSpan(UnderlineSpan(), troubleDesc.length + 1, spannable.length, 0)
            val typeface =
                TypefaceCache.getTitleTypeface(resources)
            spannable.setSpan(
                CustomTypefaceSpan(
                    "",
                    typeface
                ), troubleDesc.length + 1, spannable.length, 0
            )
            spannable.setSpan(
                clickableSpan,
                troubleDesc.length + 1,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.txtEmailSupportDesc.setText(spannable)
            // Without LinkMovementMethod the ClickableSpan receives no taps. The transparent
            // highlight hides the tap background.
            mBinding.txtEmailSupportDesc.movementMethod = LinkMovementMethod.getInstance()
            mBinding.txtEmailSupportDesc.highlightColor = Color.TRANSPARENT
        }

        val vipTitle = viewModel.labelsRepository.getLabel("invitationSupportTitleLabel")
        // The cast is to a nullable type, so a detached fragment simply skips setting the action
        // bar title.
        val supportActivity = activity as VipInvitationSupportActivity?
        supportActivity?.supportActionBar?.title = vipTitle
        mBinding.txtTroubleInvitationTitle.text =
            viewModel.labelsRepository.getLabel("invitationSupportTroubleTitleLabel")
        mBinding.txtAreAtFair.text =
            viewModel.labelsRepository.getLabel("invitationSupportAtFairTitleLabel")
        mBinding.txtAreAtFairStep.setHtmlText(
            viewModel.labelsRepository.getLabel("invitationSupportStepsLabel")
        )
        mBinding.btnScanCode.text =
            viewModel.labelsRepository.getLabel("invitationSupportAtFairCTA")
    }

    /**
     * Setting the target fragment lets the dialog report to this fragment, which implements the
     * click and dismiss listeners.
     */
    private fun showDialog(builder: ScanResultDialog.Builder) {
        val scanResultDialog = builder.build()
        scanResultDialog.setTargetFragment(this, 0)
        scanResultDialog.show(activity?.supportFragmentManager)
    }

    override fun onDismiss(dialogId: Int, cancelled: Boolean, extraData: Parcelable?) {
    }

    /**
     * Any dismissal reported here closes the hosting activity.
     */
    override fun onDismissed() {
        activity?.finish()
    }

    override fun onCancelled() {
    }

    /**
     * status is tested first, so "SUCCESS" wins whatever errorCode holds. A 400 shows the server
     * message, or nothing at all if that message is null. A 404 shows the invalid-voucher dialog.
     * Anything else, e.g. status "FAILED" with code 500, shows the generic label.
     */
    override fun onFinishWithResult(status: String, errorCode: Int, errorMessage: String?) {
        when {
            status == "SUCCESS" -> showRedeemSuccess()
            errorCode == 400 -> errorMessage?.let { message ->
                showRedeemError(message)
            }
            errorCode == 404 -> showInvalidVoucherError()
            else -> showRedeemError(viewModel.labelsRepository.getLabel("voucherUnidentifiedErrorMessage"))
        }
    }

    override fun onPermissionDenied(permissionResult: PermissionResult) {
    }

    override fun onButtonClick(dialogId: Int, which: Int, extraData: Parcelable?) {
        when(which) {
            // Closes the hosting activity.
            2 -> {
                activity?.finish();
            }
            3 -> {
                val intent = Intent(requireContext(), MainActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops the
                // activities above it. This screen is then finished as well.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
                activity?.finish()
            }
            4 -> {// my vouchers
                contextOf()?.let {
                    // Unlike the branch above, this opens the voucher list without finishing the
                    // current activity.
                    val intent = VoucherListIntent(it)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onPermissionGranted(permissionResult: PermissionResult) {
        // Only scan-initiated requests set pendingScan, so other grants are ignored here.
        if (pendingScan) {
            showQrScanner()
        }
    }

    override fun onPermissionPending(permissionResult: PermissionResult) {
        // Labels here come from UserSession rather than the view model. OK and Cancel clicks
        // return through onButtonClick because of the target fragment.
        contextOf()?.let { c ->
            MessageDialogFragment.Builder(
                1
            ).setTitle(
                UserSession.getLabel("vouchersAlertCameraPermissionTitleLabel")
            ).setMessage(
                UserSession.getLabel("alertCameraPermissionMsgLabels")
            ).setNoImage().setPositiveButtonText(
                UserSession.getLabel("vouchersAlertButtonOkLabel")
            ).setNegativeButtonText(
                UserSession.getLabel("vouchersAlertButtonCancelLabel")
            ).build().apply {
                setTargetFragment(this@VoucherFragment, 0)
            }.show(activity?.supportFragmentManager)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mBinding = VipInvitationSupportBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindInvitationTexts()
        mBinding.btnEmailSupport.setOnClickListener { onSupportButtonClick(it) }
        mBinding.btnScanCode.setOnClickListener { onScanClick(it) }
    }
}
