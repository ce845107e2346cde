package com.garlator.artbasel.newfeature.ui.onboarding.scan

import app.account.UserProfileViewModel
import analytics.AnalyticsTracker2
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.auth3.AuthViewModel
import app.binding.RippleLoadingBinding
import com.garlator.artbasel.feature.user.model.JsonProfile
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.TnCIntent
import com.mch.artbasel.R
import app.voucher.redeem.ScanResultDialog
import app.fragments.BaseFragment
import app.fragments.ClickDialogFragment
import app.labels.LabelScreen
import app.main.DrawerPosition
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resource.Resource
import app.resource.ResourceStatus
import app.labels2.LabelsViewModel
import vipcard.ui.VipCardCache

/**
 * Signs in with the access code from its arguments, then fetches the profile and opens either the
 * home screen or the terms screen; the error dialogs it shows lead back to closing the host
 * activity.
 */
class VipAccessCodeLoginFragment : BaseFragment(), ClickDialogFragment.ClickListener {

    private lateinit var mBinding: RippleLoadingBinding

    private val accessCodeViewModel by viewModel<AuthViewModel>()
    private val profileViewModel by viewModel<UserProfileViewModel>()
    private val userSessionViewModel by viewModel<LabelsViewModel>()

    /**
     * Read from the "access_code" argument in onViewCreated and empty when that argument is
     * missing; goToHomeScreen stores it after a successful login.
     */
    private var accessCode: String = ""
    /**
     * Captured once, before the login request is made, so it reflects the session state prior to
     * using this code; it decides whether cached VIP cards are cleared and whether the error
     * dialog gets a description.
     */
    private var userLoggedIn: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_vip_access_code_login
    }

    /**
     * Positive, negative and the values 2 and 3 all close the host activity without animation; any
     * other value is ignored.
     */
    override fun onButtonClick(dialogId: Int, which: Int, extraData: Parcelable?) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                finishActivity()
            }
            DialogInterface.BUTTON_NEGATIVE, 2, 3 -> {
                finishActivity()
            }
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment is started, as
     * the Activity Result API requires.
     */
    private val tncLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleActivityResult(11234, it!!)
    }

    /**
     * Only request code 11234 together with result code 122 leads home; any other result from the
     * terms screen leaves this fragment showing its loader.
     */
    fun handleActivityResult(requestCode: Int, result: ActivityResult) {
        if (requestCode == 11234 && result.resultCode == 122) {
            goToHomeScreen()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = DataBindingUtil.bind(view)!!

        // Read before logInWithLoginCode is called below, so the value describes the state before
        // this login.
        userLoggedIn = userSessionViewModel.isUserLoggedIn()

        mBinding.rippleLoader.start()

        // Observers use viewLifecycleOwner, so they stop receiving updates once this fragment's
        // view is destroyed.
        observeViewModels()

        accessCode = arguments?.getString("access_code") ?: ""

        // A missing argument still sends a request, with an empty code.
        accessCodeViewModel.logInWithLoginCode(null, null, accessCode, AnalyticsTracker2.CodeType.CODE)
    }

    private fun finishActivity() {
        // Passing zero for both animations disables the transition as the activity finishes.
        requireActivity().overridePendingTransition(0, 0)
        requireActivity().finish()
    }


    /**
     * A successful login only starts the profile fetch, whose result is handled by the profileData
     * observer; an error without a securityError shows nothing, and all other states are ignored.
     */
    private fun onResourceChanged(resource: Resource<*>) {
        when(resource.state) {
            ResourceStatus.SUCCESS -> {
                profileViewModel.fetchProfile()
            }
            ResourceStatus.ERROR -> {
                resource.securityError?.let { error ->
                    // server codes for an access code that was already used
                    if (error.getServerErrorCode() == 15 || error.getServerErrorCode() == 16) {
                        showAlreadyUsedError()
                    } else {
                        showAccessCodeError()
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun observeViewModels() {

        accessCodeViewModel.liveData.observe(viewLifecycleOwner, resourceObserver)

        // A profile that isn't a JsonProfile, or whose termConditionAccepted is null or false,
        // sends the user to the terms screen.
        profileViewModel.profileData.observe(viewLifecycleOwner) { profile ->
            if ((profile as? JsonProfile)?.termConditionAccepted == true) {
                goToHomeScreen()
            } else {
                launchTermsActivity()
            }
        }

        profileViewModel.profileError.observe(viewLifecycleOwner) {
            showAccessCodeError()
        }
    }

    /**
     * Created as a property initializer during construction, so it already exists when
     * observeViewModels runs from onViewCreated.
     */
    private val resourceObserver = Observer<Resource<*>> {
        onResourceChanged(it)
    }

    private fun showAlreadyUsedError() {
        val title =
                userSessionViewModel.labelsRepository.getLabel(
                        LabelScreen.APP_GENERIC_MESSAGES,
                        "deeplinkAccessCodeAlreadyUsedTitleLabel"
                )
        val desc =
                userSessionViewModel.labelsRepository.getLabel(
                        LabelScreen.APP_GENERIC_MESSAGES,
                        "deeplinkAccessCodeAlreadyUsedDescLabel"
                )

        // Routed through showDialog so this fragment is set as the dialog's target.
        showDialog(
                ScanResultDialog.Builder(13)
                        .setTitle(title)
                        .setDescription(desc)
                        .setPositiveButton("", false)
        )
    }

    private fun goToHomeScreen() {
        // The access code and the deep-link action are saved before the main screen is started, so
        // they are stored by the time it opens.
        userSessionViewModel.userService.saveAccessCode(accessCode)
        userSessionViewModel.userService.saveDeepLinkAction("REDEEM_INVITATION_KEY_FROM_HOME")
        userSessionViewModel.userService.setWasLoggedIn(userLoggedIn)

        // Cached VIP card data is cleared only when a session existed before this login.
        if (userLoggedIn) {
            VipCardCache.apply {
                saveVipCardByGuid(null)
                saveVipCard(null)
            }
        }

        this.startActivity(MainScreenIntent(requireContext(), DrawerPosition.POSITION_HOME))

        // Finishing after starting the main screen keeps this screen off the back stack.
        finishActivity()
    }

    private fun launchTermsActivity() {
        // The result returns through tncLauncher to handleActivityResult.
        tncLauncher.launch(TnCIntent(context, true))
    }

    private fun showAccessCodeError() {
        val title =
                userSessionViewModel.labelsRepository.getLabel(
                        LabelScreen.APP_GENERIC_MESSAGES,
                        "deeplinkAccessCodeErrorTitleLabel"
                )

        // A user who was already logged in gets a dialog with a title and an empty description.
        val desc = if (userLoggedIn) {
            ""
        } else {
            userSessionViewModel.labelsRepository.getLabel(
                    LabelScreen.APP_GENERIC_MESSAGES,
                    "deeplinkAccessCodeErrorDescLabel"
            )
        }

        showDialog(
                ScanResultDialog.Builder(13)
                        .setTitle(title)
                        .setDescription(desc)
                        .setPositiveButton("", false)
        )
    }

    private fun showDialog(builder: ScanResultDialog.Builder) {
        val fragment: ScanResultDialog = builder.build()
        // The target is this fragment, which implements ClickDialogFragment.ClickListener.
        fragment.setTargetFragment(this, 0)
        fragment.show(activity?.supportFragmentManager)
    }

    companion object {

        /**
         * Stores the code under "access_code", the key that onViewCreated reads.
         */
        fun newInstance(accessCode: String): VipAccessCodeLoginFragment {
            return VipAccessCodeLoginFragment().apply {
                arguments = Bundle().apply {
                    putString("access_code", accessCode)
                }
            }
        }
    }
}
