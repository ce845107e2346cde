/*
 * Shows the onboarding sign-in choice as a bottom sheet, offering plain login, access-code entry,
 * a VIP code info sheet and, when enabled, biometric login. Most button handlers pass control to
 * the host activity through the listener captured in onAttach. The host must therefore implement
 * that listener and be an OnBoardingActivity. When biometrics pass, SmartLockActivity is launched
 * to fetch a stored credential, and its reply arrives in onActivityResult. From there the flow may
 * pass through terms and conditions, which returns a second result, before navigateAfterLogin ends
 * onboarding or opens the main screen. All text comes from UserSession.getLabel in this package,
 * not from the imported user service.
 */
package app.onboarding

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsTracker2
import app.auth3.BiometricAlertDialogHelper
import app.auth3.BiometricPromptHelper
import app.binding.OnboardingBinding2
import app.ext.hide
import app.ext.hideKeyboard
import app.ext.show
import app.ext.underline
import app.fragments.BaseBottomSheetDialogFragment
import app.intents.AccountRecoveryIntents
import com.garlator.artbasel.feature.main.MainActivity
import com.garlator.artbasel.feature.user.UserSession as UserService
import com.garlator.artbasel.intents.TnCIntent
import com.garlator.artbasel.model.enums.SnackBarMassageType
import com.garlator.artbasel.newfeature.ui.auth.SmartLockActivity
import com.garlator.artbasel.newfeature.ui.onboarding.OnBoardingActivity
import com.mch.artbasel.R
import dialog.DismissCallback
import onboarding.OnboardingSignInListener as OnboardingListener
import dialog.MessageBottomSheet
import localization.AccessibilityStrings
import org.koin.java.KoinJavaComponent.inject

class OnboardingFragment : BaseBottomSheetDialogFragment(), AnalyticsTracker2.TrackableScreen {
    private val userService: UserService by inject(UserService::class.java)
    private lateinit var viewBinding: OnboardingBinding2
    private var listener: OnboardingListener? = null
    lateinit var biometricHelper: BiometricPromptHelper
    /**
     * Copied from the host's fromSideMenu in onCreate; its only use is deciding whether a
     * credential that needs a password change sets the change-password flag.
     */
    private var voucherFlow = false
    lateinit var biometricErrorMessagesUtil: BiometricAlertDialogHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the attached activity does not implement the listener.
        listener = activity as OnboardingListener?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Precondition: the host is an OnBoardingActivity, otherwise this cast throws.
        voucherFlow = (activity as OnBoardingActivity).fromSideMenu
        biometricErrorMessagesUtil = BiometricAlertDialogHelper()
        biometricErrorMessagesUtil.setButtonClickListener(object : BiometricAlertDialogHelper.DialogButtonClickListener {
            override fun onPositiveClick() {
            }
            override fun onNegativeClick() {
            }
        })
        // Peek height is a share of the screen height: with 1800 px, a small screen peeks at 0.92
        // × 1800 = 1656 px and a taller one at 0.96 × 1800 = 1728 px.
        val heightInPixels = requireActivity().resources.displayMetrics.heightPixels
        setPeekHeight(if (isSmallScreen()) ((0.92 * heightInPixels).toInt())  else ((0.96 * heightInPixels).toInt()))
        biometricHelper = BiometricPromptHelper()
        biometricHelper.setCallback(object : BiometricPromptHelper.BiometricResultCallback {
                // A passed biometric check does not sign in by itself; it asks SmartLockActivity
                // for a saved credential, answered under request code 777 in onActivityResult.
                override fun onSuccess() {
                    val intent = Intent(requireContext(), SmartLockActivity::class.java)
                    intent.putExtra("SMART_LOCK_TYPE", "TYPE_GET_CREDENTIAL")
                    intent.putExtra("AUTO_SELECTED", true)
                    startActivityForResult(intent, 777)
                }
                override fun onFailure() {}

                override fun onError(error: String) {
                    biometricErrorMessagesUtil.showErrorDialog(requireContext(), error)
                }
            })
    }
    /**
     * A screen counts as small when its height is at most 1.7 times its width: 1080 × 1800 is
     * small because the limit is 1836, while 1080 × 2340 is not.
     */
    private fun isSmallScreen(): Boolean {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        return height <= width.toDouble() + (0.70 * width.toDouble())
    }
    override fun setupViews() {}

    override fun getLayoutId(): Int = R.layout.fragment_onboarding

    override fun isFullHeight(): Boolean = true

    override fun isDialogCancelable(): Boolean = true

    /**
     * The sheet is cancelable, so a back press or an outside tap ends here and also forwards a
     * back press to the host, as the close button does.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        requireActivity().onBackPressed()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.viewBinding = OnboardingBinding2.inflate(inflater, container, false)
        // A description plus focus on the root lets screen readers announce the sheet as it opens.
        viewBinding.parentLay.contentDescription = AccessibilityStrings.getLabel("loginRegisterVoiceOverTitle")
        viewBinding.parentLay.requestFocus()
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the window animation and the analytics screen event are applied
        // again each time the sheet comes back.
        dialog?.window?.setWindowAnimations(-1)
        AnalyticsTracker2.trackOnboardingHomeScreen(this)
    }
    override fun onDetach() {
        super.onDetach()
        // Cleared so that clicks arriving after detach reach no activity, because the handlers
        // call it through ?.
        listener = null
    }

    override fun getActivity2(): Activity = requireActivity()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            onBoardingCloseBtn.contentDescription = AccessibilityStrings.getLabel("closeImageVoiceOverLabel")
            onBoardingCloseBtn.setOnClickListener { onBackClicked(this@OnboardingFragment) }
            bindButtons()
            showImg.contentDescription = AccessibilityStrings.getAppLogoLabel()
            vipAccessInfoBtn.setOnClickListener { onVipAccessCodeClicked(this@OnboardingFragment) }
            // The biometric entry is shown only when the user service reports biometrics as
            // enabled, and this is checked once when the view is created.
            if (userService.isBiometricEnabled) {
                layBiometricParent.show()
            } else {
                layBiometricParent.hide()
            }
            txtBiometricLabel.text = UserSession.getLabel("biometricLoginButtonLabelAndroid")
            txtBiometricLabel.underline()
            layBiometric.setOnClickListener { onBiometricClicked(this@OnboardingFragment) }
        }
    }

    fun bindButtons() {
        viewBinding.apply {
            normalLoginBtn.text = UserSession.getLabel("loginRegisterLabel")
            normalLoginBtn.setOnClickListener { onLoginClicked(this@OnboardingFragment) }
            continueWithAccessCodeBtn.text = UserSession.getLabel("continueWithAccessCode")
            continueWithAccessCodeBtn.setOnClickListener { onContinueWithAccessCodeClicked(this@OnboardingFragment) }
            orTv.text = UserSession.getLabel("orLabel")
            vipAccessInfoBtn.text = UserSession.getLabel("vipAccessCodeInfoLabel")
            vipAccessInfoBtn.underline()
        }
    }

    /**
     * Forwards to the host listener and does nothing once the listener is cleared in onDetach; the
     * handler below works the same way.
     */
    private fun onLoginClicked(fragment: OnboardingFragment) {
        fragment.listener?.onSignInSuccess()
    }


    private fun onContinueWithAccessCodeClicked(fragment: OnboardingFragment) {
        fragment.listener?.startGoogleSignIn()
    }

    /**
     * These handlers receive the fragment explicitly because companion members have no instance;
     * they can still reach its private members since they belong to the same class.
     */
    companion object {
        private fun onBiometricClicked(fragment: OnboardingFragment) {
            fragment.biometricHelper.showPrompt(fragment.requireContext(), UserSession.getLabel("biometricDialogTitleLabel"), UserSession.getLabel("biometricDialogDescLabel"), "", UserSession.getLabel("biometricDialogCancelButtonLabel"))
        }
        private fun onVipAccessCodeClicked(fragment: OnboardingFragment) {
            fragment.showVipAccessCodeInfo()
        }

        private fun onBackClicked(fragment: OnboardingFragment) {
            // The closing animation is set before dismiss so it applies to this exit; then the
            // host gets a back press and the snack bar type is reset to BLANK.
            fragment.dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
            fragment.dialog?.dismiss()
            fragment.requireActivity().onBackPressed()
            fragment.userService.setSnackBarType(SnackBarMassageType.BLANK)
        }
    }

    private fun showVipAccessCodeInfo() {
        // Needs the fragment to be attached, since the fragment manager is read from activity with
        // !!.
        hideKeyboard()
        MessageBottomSheet.Factory
            .newInstance(
                UserSession.getLabel("vipAccessCodeInfoLabel"),
                UserSession.getLabel("vipAccessCodeInfoDialogDesc"),
                UserSession.getLabel("vipAccessCodeInfoDialogCTA"),
                true
            )
        .apply {
            setCallback(object : DismissCallback {
                override fun onDismiss() {
                }
            })
        }
        .show(activity?.supportFragmentManager!!, "VoucherMessageBottomSheetFragment")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
       // Request 777 reads the reply extras whatever the result code is, and a null intent is
       // ignored. Only replies of type TYPE_GET_CREDENTIAL are handled.
       if (requestCode == 777) {
           data?.let {
               val status = it.getStringExtra("SMART_LOCK_STATUS")
               val type = it.getStringExtra("SMART_LOCK_TYPE") ?: ""
               val errorMessage = it.getStringExtra("ERROR_MESSAGE") ?: ""
               if (type == "TYPE_GET_CREDENTIAL") {
                   // equals accepts a null status here; a null status matches no branch and so
                   // ends in the error dialog.
                   if (status.equals("SMART_LOCK_SUCCESS")) {
                       val email = it.getStringExtra("EMAIL_ID")
                       userService.emailId = email
                       val changePasswordRequired = it.getBooleanExtra("CHANGE_PASSWORD_REQUIRED", false)
                       userService.setSnackBarType(SnackBarMassageType.IS_LOGIN_SHOW_EMAIL_ID)
                       // The change-password flag is set only when the credential demands it and
                       // the fragment runs in the voucher flow; otherwise it is left as it was.
                       if (changePasswordRequired && voucherFlow) {
                           userService.isChangePasswordRequired = true
                       }
                       val acceptedTnC = it.getBooleanExtra("AFTER_LOGIN_TNC_ACCEPTED", false)
                       // If terms were already accepted the user goes straight on; otherwise the
                       // terms screen runs and its answer comes back under request 11234.
                       if (acceptedTnC) {
                           navigateAfterLogin()
                       } else {
                           startTermsAndConditions()
                       }

                   } else if (status.equals("SMART_LOCK_ERROR_AVOID")) {

                   } else if (status.equals("SMART_LOCK_ERROR_START_RECOVERY")) {
                       // A recovery status carries the account's email, first name and user id
                       // into the recovery screen.
                       val intentEmailId = it.getStringExtra("EMAIL_ID")
                       val intentFirstName = it.getStringExtra("F_NAME")
                       val intentUserId = it.getStringExtra("USER_ID")
                       startAccountRecovery(intentEmailId,intentFirstName,intentUserId)
                   }
                   else {
                       // Any other status, including a missing one, shows an error built from the
                       // reply type and message.
                       biometricErrorMessagesUtil.showSmartLockErrorDialog(requireContext(), type, errorMessage)
                   }
               }
           }
       }
       else if (requestCode == 11234 && resultCode == 122) {
            // Only result code 122 from the terms screen continues the login; any other result for
            // request 11234 does nothing.
            navigateAfterLogin()
        }
    }
    /**
     * The arguments are passed on in the order email, user id, first name, which differs from this
     * method's own parameter order.
     */
    private fun startAccountRecovery( intentEmailId: String?, intentFirstName: String?, intentUserId: String?) {
        startActivity(
            AccountRecoveryIntents.newIntent(
                requireContext(),
                intentEmailId,
                intentUserId,
                intentFirstName

            )
        )
    }

    /**
     * An empty but non-null session key ends onboarding through
     * OnboardingNavigator.finishWithSuccess. A null key gives null?.isEmpty() = null, not true, so
     * it opens MainActivity, as a non-empty key does.
     */
    private fun navigateAfterLogin() {
        // Handle the login success
        if (userService.sessionKey?.isEmpty() == true) {
            activity?.let { activity ->
                OnboardingNavigator.finishWithSuccess(activity)
                activity.finish()
            }
            return
        }
        val intent = Intent(context, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and drops the
            // activities above it; this activity is then finished.
            intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        activity?.finish()


    }
    private fun startTermsAndConditions() {
        // The answer is handled by the 11234 branch in onActivityResult.
        startActivityForResult(TnCIntent(context, true), 11234)
    }




}
