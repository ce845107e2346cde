/*
 * Runs a camera barcode scanner inside a full-height bottom sheet and turns a scanned code into
 * either an invitation login or a voucher redemption. Detected barcodes arrive through
 * onBarcodeTracked and are normalised into scannedCode. An eight-character code is sent to
 * AuthViewModel for login, and any other code goes straight to a result sheet. LiveData observers
 * then chain the steps: login success fetches the profile, the profile decides between the result
 * sheet and the terms screen, and the result sheet's buttons call redeemVoucher, which restarts
 * MainActivity, redeems through VoucherRedeemViewModel or opens email entry. Outcomes are
 * forwarded to an optional BottomSheetCallback, and the shared isProcessing flag stops a second
 * scan from starting while one is in flight.
 */
package dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import app.account.UserProfileViewModel
import app.auth3.AuthViewModel
import app.ext.argumentsOf
import app.ext.contextOf
import app.ext.hide
import app.ext.show
import app.fragments.BaseBottomSheetDialogFragment
import app.intents.EnterEmailIntents
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.permissions.PermissionChecker
import app.resource.Resource
import app.resource.ResourceStatus
import app.rooms.ContentViewModel
import app.scanner.BarcodeTrackerFactory
import app.scanner.PlayServicesErrorDialog
import app.session.Session
import app.voucher.redeem.RedeemVoucherFragment.Factory.VOUCHER_TERM_CONDITION_REDEEM_CODE
import app.voucher.redeem.VoucherRedeemViewModel
import analytics.AnalyticsTracker2 as AnalyticsTracker
import localization.AccessibilityStrings
import app.binding.BarcodeScanBinding
import com.garlator.artbasel.feature.user.model.JsonProfile
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.intents.TnCIntent
import com.garlator.artbasel.model.enums.SnackBarMassageType
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent.inject

/**
 * The class implements BottomSheetCallback as well as the tracker listener, so it receives barcode
 * events and also relays finish, cancel and dismiss outcomes to the callback set by the host.
 */
class BarcodeScanBottomSheet: BaseBottomSheetDialogFragment(), BarcodeTrackerFactory.BarcodeTrackListener, BottomSheetCallback {
    companion object Factory{
        /**
         * Declared in the companion, so one flag is shared by every instance of the sheet. It is
         * set when a barcode is accepted and cleared by onCreate, onCancelled, onDismissed,
         * redeemVoucher and the observers' fallback branches.
         */
        private var isProcessing = false

        /**
         * Stores the flag under "IS_OPEN_FROM_HOME", the key setupViews reads back;
         * Bundle.getBoolean yields false when the key is absent.
         */
        fun newInstance(isOpenFromHome:Boolean): BarcodeScanBottomSheet {
            val data = Bundle().apply {
                putBoolean("IS_OPEN_FROM_HOME",isOpenFromHome)
            }
            return BarcodeScanBottomSheet().apply { arguments = data }
        }
    }

    /**
     * Defaults to true but is overwritten in setupViews. It decides whether redeemVoucher saves
     * the invitation key or clears it.
     */
    private var isOpenedFromHome: Boolean = true
    /**
     * Stays null until setBottomSheetCallback is called. Every forward uses a safe call, so
     * without a host callback the outcomes go nowhere.
     */
    private var callback : BottomSheetCallback? = null
    override fun getLayoutId(): Int = R.layout.fragmet_bottom_sheet_barcode_scan

    lateinit var mBinding: BarcodeScanBinding
    private var cameraSource:CameraSource?=null
    private var isCameraRunning = false
    val sessionViewModel by viewModel<LabelsViewModel>()
    private val userSessionStore: UserSession by inject(UserSession::class.java)
    private val invitationViewModel by viewModel<AuthViewModel> ()
    private val redeemViewModel by viewModel<VoucherRedeemViewModel> ()
    private val profileViewModel by viewModel<UserProfileViewModel> ()
    private val analyticsTracker by viewModel<ContentViewModel> ()
    /**
     * Holds the normalised content of the last accepted barcode. It stays empty until a scan,
     * which is why the analytics calls check its length first.
     */
    private var scannedCode:String = ""
    /**
     * Captured once in setupViews, so redeemVoucher decides by the login state at the time the
     * sheet opened.
     */
    private var isLoggedIn: Boolean = false


    /**
     * Follows the invitation login started by onCodeScanned. Success does not hide the loader; the
     * profile observer hides it and picks the next screen. An error records analytics only when a
     * security error is present, then shows the failure sheet for the scanned code.
     */
    private val loginObserver = Observer<Resource<*>> { resource ->
        when(resource.state){
            ResourceStatus.SUCCESS->{
                if(scannedCode.length>0){
                    analyticsTracker.saveElement(24, scannedCode)
                }
                sessionViewModel.userService.setSnackBarType(SnackBarMassageType.IS_LOGIN)
                profileViewModel.fetchProfile()
            }
            ResourceStatus.ERROR->{
                if(resource.securityError != null ){
                    if(scannedCode.length>0){
                        analyticsTracker.saveElement(25, scannedCode, resource.securityError.resolveMessage())
                    }
                }
                showProgress(false)
                showResultSheet(scannedCode,"FAIL")
            }

            ResourceStatus.LOADING->{
                showProgress(true)
            }
            else->{
                isProcessing = false
                showProgress(false)
            }
        }
    }

    /**
     * Follows redeemViewModel.redeem, which only redeemVoucher calls, for a logged-in user with a
     * code that is not eight characters long. Success and error both end in onFinishWithResult,
     * which also dismisses the sheet.
     */
    private val redeemObserver = Observer<Resource<*>> { resource ->
        when(resource.state){
            ResourceStatus.SUCCESS->{
                if(scannedCode.length > 0 ){
                    analyticsTracker.saveElement(22, scannedCode)
                }
                showProgress(false)
                onFinishWithResult("SUCCESS",0)
            }

            ResourceStatus.ERROR->{
                showProgress(false)
                resource.securityError?.resolveMessage()?.let { message ->
                    if(scannedCode.length > 0 ){
                        analyticsTracker.saveElement(23, scannedCode,message)
                    }
                }
                // The HTTP status is read only when the security error wraps a Retrofit
                // HttpException. Any other failure leaves errorCode null and falls to the generic
                // branch.
                var errorCode = (resource.securityError?.getThrowable() as? HttpException)?.code()
                // 404 and 400 are passed through to the callback, and only 400 carries the server
                // message. For example, a 500 response reports "FAIL" with code 0.
                when(errorCode){
                    404->{
                        onFinishWithResult("FAIL",404)
                    }
                    400->{
                        onFinishWithResult("FAIL",400,resource.securityError?.resolveMessage())
                    }
                    else->{
                        onFinishWithResult("FAIL",0)
                    }
                }

            }

            ResourceStatus.LOADING->{
                showProgress(true)
            }
            else->{
                isProcessing = false
                showProgress(false)
            }
        }
    }

    /**
     * The order matters here. The binding cast must come before anything touches mBinding, and the
     * camera source is built before startCameraPreview tries to attach it, because canStartCamera
     * refuses a null source.
     */
    override fun setupViews() {
        isOpenedFromHome = argumentsOf().getBoolean("IS_OPEN_FROM_HOME")
        isLoggedIn = sessionViewModel.isUserLoggedIn()
        this.mBinding = binding as BarcodeScanBinding
        // Labels load asynchronously, so the texts are refreshed each time the labels LiveData
        // emits, in addition to the immediate refreshTexts call below.
        sessionViewModel.liveData.observe(viewLifecycleOwner){
            refreshTexts()
        }
        mBinding.scanFrameTextView.contentDescription = AccessibilityStrings.getLabel("scanQRVoiceOverTitle")
        mBinding.scanFrameTextView.requestFocus()
        sessionViewModel.loadLabel(LabelScreen.VOUCHERS)
        refreshTexts()
        bindClickListeners()
        initCameraSource()
        startCameraPreview()
        observeViewModels()
    }

    fun setBottomSheetCallback(bottomSheetCallback: BottomSheetCallback) {
        callback = bottomSheetCallback
    }

    /**
     * Forwards first and then dismisses, so the host sees the result before the sheet goes away.
     * isProcessing is left as it is here.
     */
    override fun onFinishWithResult(status: String, errorCode: Int, errorMessage: String?) {
        callback?.onFinishWithResult(status,errorCode,errorMessage)
        dismiss()
    }

    /**
     * Unlike onDismissed, this keeps the sheet open, so the user can scan again once the lock is
     * released.
     */
    override fun onCancelled() {
        callback?.onCancelled()
        isProcessing = false
    }

    /**
     * Releases the lock before notifying the host, then closes the sheet.
     */
    override fun onDismissed() {
        isProcessing = false
        callback?.onDismissed()
        dismiss()
    }

    private fun observeViewModels(){
        redeemViewModel.liveData.observe(viewLifecycleOwner,redeemObserver)
        invitationViewModel.liveData.observe(viewLifecycleOwner,loginObserver)

        // The profile arrives after a successful login, and its email is stored on the user
        // service. The accepted-terms flag decides whether the success sheet shows now or only
        // after the terms screen returns in onActivityResult.
        profileViewModel.profileData.observe(viewLifecycleOwner) { profile ->
            val jsonProfile = profile as JsonProfile
            showProgress(false)
            profileViewModel.userService.emailId = jsonProfile.email
            if (jsonProfile.termConditionAccepted) {
                showResultSheet(scannedCode, "SUCCESS")
            } else {
                openTnc()
            }
        }
        // A failed profile fetch is shown to the user the same way as a failed login.
        profileViewModel.profileError.observe(viewLifecycleOwner) {
            showProgress(false)
            showResultSheet(scannedCode, "FAIL")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The terms screen opened by openTnc: result 122 counts as acceptance. RESULT_CANCELED
        // clears the stored invitation data and restarts MainActivity with the back stack cleared
        // above it.
        if (requestCode == VOUCHER_TERM_CONDITION_REDEEM_CODE && resultCode == 122) {
            showResultSheet(scannedCode, "SUCCESS")
         } else  if (requestCode == VOUCHER_TERM_CONDITION_REDEEM_CODE && resultCode == Activity.RESULT_CANCELED) {
            clearLoginSession()
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            activity?.finish()
        }
    }

    /**
     * Setting the peek height to the screen height together with full height makes the sheet open
     * fully expanded. Clearing the shared lock here means a flag left set by an earlier instance
     * does not block this one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPeekHeight(context?.resources?.displayMetrics?.heightPixels)
        setFullHeight(true)
        isProcessing = false
        setStyle(STYLE_NORMAL, R.style.BlackBaseBottomSheetDialogTheme)
    }

    /**
     * The camera is released along with the view, and isCameraRunning is reset so a recreated view
     * can attach a source again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mBinding.preview.releaseCamera()
        isCameraRunning = false
    }

    private fun openTnc() {
        val intent = TnCIntent(context, true)
        startActivityForResult(intent, VOUCHER_TERM_CONDITION_REDEEM_CODE)
    }

    fun refreshTexts() {
        mBinding.scareFrameBelowLabel.text = sessionViewModel.getLabelsRepository().getLabel( LabelScreen.VOUCHERS, "voucherScanPlaceHolderLabel")
        mBinding.gettingThingsLbl.text = sessionViewModel.getLabelsRepository().getLabel( LabelScreen.APP_GENERIC_MESSAGES, "appLoadingLabel")
    }

    /**
     * Barcodes flow from the detector through a MultiProcessor into BarcodeTrackerFactory, which
     * calls onBarcodeTracked on this sheet. The back camera is requested at full screen width and
     * half the screen height, so a 1080 x 2340 display requests a 1080 x 1170 preview.
     */
    private fun initCameraSource(){
        val barcodeDetector = BarcodeDetector.Builder(requireContext()).build()
        val barcodeTracker = BarcodeTrackerFactory(this)
        barcodeDetector.setProcessor(MultiProcessor.Builder(barcodeTracker).build())
        cameraSource = CameraSource.Builder(activity!!.applicationContext, barcodeDetector)
            .setFacing(CameraSource.CAMERA_FACING_BACK)
            .setRequestedPreviewSize(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels / 2)
            .setAutoFocusEnabled(true).build()

    }

    /**
     * The overlay view and its ripple animation are switched on and off together.
     */
    private fun showProgress(showLoader: Boolean) {
        if(showLoader){
            mBinding.progressView.show()
            mBinding.rippleLoader.start()
        }else{
            mBinding.progressView.hide()
            mBinding.rippleLoader.stop()
        }
    }

    private fun bindClickListeners() {
        mBinding.imgScanQrCodeClose.setOnClickListener { closeSheet() }

    }


    /**
     * Drops empty reads and any barcode that arrives while a previous one is still being handled,
     * so a code held in front of the camera starts only one login at a time.
     */
    override fun onBarcodeTracked(barcodes: Barcode) {
        if(barcodes?.rawValue.isNullOrEmpty() || isProcessing) return
        isProcessing = true
        // Whitespace is removed before the length check. For example, a display value " AB12 CD34
        // " becomes "AB12CD34", which has eight characters and is treated as an invitation code.
        scannedCode = barcodes!!.displayValue.trim()
        scannedCode = scannedCode.replace(" ","")
        onCodeScanned(scannedCode)
    }

    /**
     * The length of eight characters is the only rule that separates an invitation code, which is
     * logged in by code, from anything else. Any other code is shown as found, with status "NULL",
     * for the user to confirm.
     */
    private fun onCodeScanned(code: String) {
        if (code.length == 8) invitationViewModel.logInWithLoginCode(null, null, code, AnalyticsTracker.CodeType.CODE)
        else showResultSheet(scannedCode,"NULL")


    }

    /**
     * Clears the stored invitation code, its source marker and the handled flag, undoing what
     * saveInvitationKey stores.
     */
    fun clearLoginSession() {
        sessionViewModel.userService.setInvitationCode("")
        sessionViewModel.userService.fromWhereInvitationKeyRedeem = ""
        sessionViewModel.userService.setInvitationKeyHandled(false)
    }

    /**
     * Play services availability is checked before each attach. If it is unavailable, an error
     * dialog is shown instead, and the camera starts only when canStartCamera agrees.
     */
    private fun startCameraPreview() {
        val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            activity!!.applicationContext
        )
        if (code == ConnectionResult.SUCCESS) {
            if (canStartCamera()) {
                mBinding.preview.attachCameraSource(cameraSource!!)
                isCameraRunning = true
            }
        } else {
            PlayServicesErrorDialog.newInstance(code).show(childFragmentManager, PlayServicesErrorDialog::class.java.simpleName)
        }
    }

    /**
     * Guarded by isCameraRunning, so pausing twice, or pausing before a successful start, does
     * nothing.
     */
    private fun stopCameraPreview() {
        if(isCameraRunning){
            mBinding.preview.stopPreview()
            isCameraRunning = false
        }
    }

    /**
     * All three conditions must hold: the source was built, the camera permission is granted and
     * no preview is running. A missing context counts as false.
     */
    private fun canStartCamera(): Boolean {
        return cameraSource != null && // Check if init.
            contextOf()?.let {
                PermissionChecker.hasPermission(it, Manifest.permission.CAMERA) &&//Check if has permission
                        isCameraRunning.not()//Check if it's not already running.
            } ?: false
    }

    /**
     * Stopping on pause and starting on resume means the camera is held only while the fragment is
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        stopCameraPreview()
    }

    /**
     * setupViews has already tried to start the preview, and the running check in canStartCamera
     * keeps this call from attaching the source a second time.
     */
    override fun onResume() {
        super.onResume()
        startCameraPreview()
    }

    /**
     * Called from the result sheet's positive button. An eight-character code is an invitation: it
     * is saved or cleared depending on where the sheet was opened, any existing session is reset
     * when the user was logged in, and MainActivity is restarted on top of a cleared stack.
     */
    open fun redeemVoucher(redeemedCode:String?){
        isProcessing = false
        if(redeemedCode?.length == 8){
            if(isOpenedFromHome){
                saveInvitationKey()
            }else{
                clearLoginSession()
            }
            // The login and logout session updates are cleared only for a user who was logged in
            // when the sheet opened. The same flag is then stored on the user service.
            if(isLoggedIn){
                Session.updateLogin(null)
                Session.updateLogout(null)
            }
            sessionViewModel.userService.setRedeemedWhileLoggedIn(isLoggedIn)
            val intent = Intent(requireContext(), MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            activity?.finish()
        }else if(isLoggedIn){
            clearLoginSession()
            redeemViewModel.redeem(scannedCode)
        }else{
            sessionViewModel.userService.setLoginCompleted(false)
            saveInvitationKey()
            startActivity(EnterEmailIntents.newIntentWithSideMenu(requireContext(),true))
            this.onDismissed()
        }
    }
    private fun closeSheet() {
        dismiss()
    }

    /**
     * Stores scannedCode, not the argument passed to redeemVoucher, marks its source as the home
     * screen and flags it as not yet handled.
     */
    fun saveInvitationKey() {
        sessionViewModel.userService.setInvitationCode(scannedCode)
        sessionViewModel.userService.fromWhereInvitationKeyRedeem = "REDEEM_INVITATION_KEY_FROM_HOME"
        sessionViewModel.userService.setInvitationKeyHandled(false)
    }


    /**
     * Builds the confirmation sheet, and nothing is shown when the fragment has no context.
     * Eight-character codes get invitation success or failure texts, while any other code is shown
     * as the title with a found message.
     */
    private fun showResultSheet(code: String, operationStatus:String) {
        contextOf()?.let {
            val isInvitation: Boolean = code.length == 8
            val resultSheet = VoucherBottomSheetDialog.Builder(10).apply {
                if (isInvitation) {
                    if(operationStatus == "SUCCESS"){
                        withIconDrawable(R.drawable.ic_scan_voucher_redeem_success)
                        withTitle(sessionViewModel.getLabelsRepository().getLabel(LabelScreen.VOUCHERS, "invitationScanSuceesPopupTitleLabel"))
                        withDescription(sessionViewModel.getLabelsRepository().getLabel(LabelScreen.VOUCHERS, "invitationScanSuccessPopupDescLabel"))
                        withPositiveButton(sessionViewModel.getLabelsRepository().getLabel(LabelScreen.VOUCHERS, "invitationScanSuccessPopupCTA"), false)
                    }else{
                        withIconDrawable(R.drawable.ic_scan_voucher_redeem_fail)
                        withTitle(sessionViewModel.getLabelsRepository().getLabel(LabelScreen.VOUCHERS, "invitationScanFailPopupTitleLabel"))
                        withDescription(sessionViewModel.getLabelsRepository().getLabel(LabelScreen.VOUCHERS, "invitationScanFailPopupDescLabel"))
                        withPositiveButton(sessionViewModel.getLabelsRepository().getLabel(LabelScreen.VOUCHERS, "invitationScanFailPopupTryAgainCTA"), false)
                        withSecondaryButton(sessionViewModel.getLabelsRepository().getLabel(LabelScreen.VOUCHERS, "invitationScanFailPopupCancelCTA"))
                    }
                } else {
                    withIconDrawable(R.drawable.ic_scan_voucher_redeem_success)
                    withTitle(code)
                    withDescription(sessionViewModel.getLabelsRepository().getLabel(LabelScreen.VOUCHERS, "invitationKeyFoundBottomDialogLabel"))
                    withPositiveButton(sessionViewModel.getLabelsRepository().getLabel(LabelScreen.VOUCHERS, "invitationKeyFoundBottomDialogCTALabel"), false)

                }
                withVoucherCodeAndStatus(code,operationStatus)
            }.build()

            // For an eight-character code, the positive button redeems only when the reported
            // status is "SUCCESS"; otherwise it calls onCancelled, which matches the try-again
            // label on the failure sheet. Any other reported code is passed to redeemVoucher as it
            // is.
            resultSheet.setCallback(object : VoucherBottomSheetDialog.Callback {
                override fun onPositiveAction(voucherCode: String?,operationStatus:String?) {
                    voucherCode?.let {
                        if(it.length==8){
                            if (operationStatus != null) {
                                if(operationStatus == "SUCCESS"){
                                    redeemVoucher(code)
                                }else{
                                    onCancelled()
                                }
                            }
                        }else{
                            redeemVoucher(voucherCode)
                        }
                    }
                }

                override fun onSecondaryAction() {
                    onDismissed()
                }
            })
            // The result sheet is shown on the activity's fragment manager rather than
            // childFragmentManager, so it is not tied to this sheet's lifetime when
            // onFinishWithResult or onDismissed dismisses it.
            resultSheet.show(activity?.supportFragmentManager!!, "VoucherMessageBottomSheetFragment")
        }
    }

}
