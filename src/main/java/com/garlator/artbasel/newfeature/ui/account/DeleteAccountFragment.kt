/*
 * Shows the final confirmation step of account deletion and triggers the delete request. Pressing
 * continue puts the button into its loading state, logs an analytics event and asks
 * DeleteAccountViewModel to delete. The LiveData result clears loading and then either opens the
 * main screen flagged as account-deleted and finishes the host activity, or shows a generic error
 * toast. The fragment assumes its host is DeleteAccountActivity and casts to it to hide Skip, set
 * the toolbar description and close the screen.
 */
package com.garlator.artbasel.newfeature.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import analytics.AnalyticsTracker2
import app.account.DeleteAccountViewModel
import app.binding.ConfirmDeleteAccountBinding
import app.ext.setHtmlText
import app.fragments.BaseFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.main.DrawerPosition
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.intents.MainScreenIntent
import localization.AccessibilityStrings
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountFragment : BaseFragment() {

	private lateinit var mBinding: ConfirmDeleteAccountBinding

	private val deleteViewModel by viewModel<DeleteAccountViewModel>()

	private val accountViewModel by viewModel<LabelsViewModel>()

	private var reason = ""

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View = with(ConfirmDeleteAccountBinding.inflate(inflater, container, false)) {
		mBinding = this
		root
	}

	/**
	 * Runs on every resume, including a return to this step, so Skip stays hidden while the
	 * confirmation is visible.
	 */
	override fun onResume() {
		super.onResume()
		(requireActivity() as DeleteAccountActivity).setSkipEnabled(false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		bindTexts()

		if (activity is DeleteAccountActivity)
			(activity as? DeleteAccountActivity)?.apply {
				showDescription(AccessibilityStrings.getLabel("deleteAccountConfirmVoiceOverTitle"))
				(activity as? DeleteAccountActivity)?.focusToolbar()
			}

		// Observed with the view lifecycle owner, so results stop arriving once the view is
		// destroyed; loading is cleared for either outcome.
		deleteViewModel.getResult().observe(viewLifecycleOwner) { confirmed ->
			setLoading(false)
			if (confirmed) {
				val newIntent = MainScreenIntent(requireContext(), DrawerPosition.POSITION_HOME).apply {
					putExtra("EXTRA_ACCOUNT_DELETED", true)
				}
				startActivity(newIntent)
				requireActivity().finish()
			}else{
				Toast.makeText(requireActivity(), accountViewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES, "somethingWentWrongLabel"), Toast.LENGTH_SHORT).show()
			}
		}

		with(mBinding) {
			// Cancel finishes the whole activity rather than popping back to the reason list.
			cancelButton.setOnClickListener {
				with(requireActivity() as DeleteAccountActivity) {
					closeScreen()
				}
			}
			continueButton.setOnClickListener {
				validateReason()
				deleteAccount()
			}
		}
	}

	private fun validateReason() {
		val reasonSize = reason.length
	}

	private fun deleteAccount() {
		setLoading(true)
		// Falls back to an empty email when the session holds none.
		val email = accountViewModel.userService.emailId ?: ""
		AnalyticsTracker2.trackCrmEventDefaults(email, "", "", "delete_account_flow")
		deleteViewModel.deleteAccount()
	}

	/**
	 * The loading state lives on the continue button, through its startLoading and stopLoading
	 * methods.
	 */
	private fun setLoading(loading: Boolean) {
		if (loading){
			mBinding.continueButton.startLoading()
		}else{
			mBinding.continueButton.stopLoading()
		}
	}

	private fun bindTexts() {
		with(mBinding){
			confirmTitle.text = accountViewModel.labelsRepository.getLabel(
				LabelScreen.APP_ACCOUNT, "deleteAccountConfirmationTitle")
			confirmDescription.setHtmlText(accountViewModel.labelsRepository.getLabel(
				LabelScreen.APP_ACCOUNT, "deleteAccountConfirmationDesc"))
			continueButton.text = accountViewModel.labelsRepository.getLabel(
				LabelScreen.APP_ACCOUNT, "confirmToDeleteCTA")
			cancelButton.text = accountViewModel.labelsRepository.getLabel(
				LabelScreen.APP_ACCOUNT, "deleteAccountCancelCTA")
		}
	}

	/**
	 * Called by the host activity before the fragment transaction, so the reason is kept in a
	 * plain field.
	 */
	fun setReason(reason: String) {
		this.reason = reason
	}

	companion object {

		fun newInstance() = DeleteAccountFragment()
	}

}
