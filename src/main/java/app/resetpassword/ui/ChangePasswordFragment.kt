/*
 * Sends a password-reset email to the address supplied by the hosting ResetPasswordActivity, on a
 * screen whose texts come from the labels repository. onViewCreated reads the email, binds the
 * labels, starts observing the view model's reset result and wires the send button. A click starts
 * the request and puts the button into its loading state. When resetPasswordResult emits, loading
 * stops and either a bottom sheet confirms the send, whose button opens the resend screen with the
 * same email, or an error is handed to the hosting LoadingView.
 */
package app.resetpassword.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth3.AuthViewModel
import app.binding.ResetPasswordBinding
import app.ext.contextOf
import app.fragments.BaseFragment
import app.intents.ResetPasswordResendIntents
import app.labels2.LabelsViewModel
import com.garlator.artbasel.newfeature.ui.onboarding.resetpassword.ResetPasswordActivity
import com.mch.artbasel.R
import dialog.VoucherBottomSheetDialog
import app.loading.LoadingView
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : BaseFragment() {
    lateinit var binding: ResetPasswordBinding

    /**
     * Set in onAttach only when the host context implements LoadingView; otherwise it stays null
     * and the start and error callbacks are skipped by the safe calls.
     */
    private var listener: LoadingView? = null
    /**
     * Filled in onViewCreated and reused for the request, the email field, the sheet's #{email}
     * placeholder and the resend intent.
     */
    private var email: String? = null

    private val resetViewModel: AuthViewModel by viewModel()

    private val labelViewModel: LabelsViewModel by viewModel()

    private fun onSubmitClick() {
        listener?.onRequestStarted()
        // orEmpty turns a null email into an empty string, so null and blank addresses both skip
        // the request and the loading state.
        email.orEmpty().let { e ->
            if (e.isNotBlank()) {
                setLoading(true)
                resetViewModel.requestPasswordReset(e)
            }
        }
    }

    private fun observeSendResult() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and a
        // new view registers a fresh one.
        resetViewModel.resetPasswordResult.observe(viewLifecycleOwner) { success ->
            onSendResult(success)
        }
    }

    private fun onSendResult(success: Boolean) {
        setLoading(false)

        if (success) {
            showSuccessSheet()
        } else {
            // The view model's own error text wins; null or empty falls back to the generic label.
            if (resetViewModel.errorMessage.isNullOrEmpty()) {
                listener?.showError(labelViewModel.labelsRepository.getLabel("somethingWentWrongLabel"))
            } else {
                listener?.showError(resetViewModel.errorMessage)
            }
        }
    }

    private fun showSuccessSheet() {
        VoucherBottomSheetDialog.Builder(10)
            .withIconDrawable(R.drawable.ic_scan_voucher_redeem_success)
            .withTitle(labelViewModel.labelsRepository.getLabel("changePwdEmailPopUpTitleLabel"))
            .withDescription(
                labelViewModel.labelsRepository.getLabel("changePwdEmailPopUpDescLabel")
                    .let { if (email != null) it.replace("#{email}", email as String) else it }
            )
            .withPositiveButton(
                labelViewModel.labelsRepository.getLabel("changePwdEmailPopUpCTALabel"),
                underline = false
            )
            .build().apply {
                // The positive action passes the current email to the resend screen; the secondary
                // action does nothing.
                setCallback(object : VoucherBottomSheetDialog.Callback {
                    override fun onPositiveAction(voucherCode: String?, status: String?) {
                        // Open the resend screen from this fragment, not from the dialog
                        this@ChangePasswordFragment.contextOf()?.let {
                            this@ChangePasswordFragment.startActivity(
                                ResetPasswordResendIntents.newIntent(it, email)
                            )
                        }
                    }

                    override fun onSecondaryAction() {
                    }
                })
            }
            .show(activity!!.supportFragmentManager, "VoucherMessageBottomSheetFragment")
    }

    /**
     * Loading is switched on when a request starts and off when any result arrives.
     */
    fun setLoading(show: Boolean) {
        if (show) binding.btnSendResetPasswordMail.showLoading()
        else binding.btnSendResetPasswordMail.hideLoading()
    }

    fun bindLabels() {
        val title = labelViewModel.labelsRepository.getLabel("changePwdScreenTitleLabel")
        activity?.title = title
        binding.run {
            createOrChangePasswordTitle.text =
                labelViewModel.labelsRepository.getLabel("changePwdTitleLabel")
            createOrChangePasswordDesc.text =
                labelViewModel.labelsRepository.getLabel("changePwdDescLabel")
            btnSendResetPasswordMail.text = labelViewModel.labelsRepository.getLabel("changePwdCTALabel")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null instead of throwing when the host is not a LoadingView.
        listener = context as? LoadingView
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ResetPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes the host is ResetPasswordActivity; any other host makes this cast throw
        // ClassCastException.
        email = (activity as ResetPasswordActivity).getEmail()

        bindLabels()
        observeSendResult()

        // This code enables the send button only for a non-blank email; for null or blank it never
        // enables it.
        email?.apply {
            binding.txtEmailId.setText(this)
            if (this.isNotBlank()) {
                binding.btnSendResetPasswordMail.isEnabled = true
            }
        }

        binding.btnSendResetPasswordMail.setOnClickListener {
            onSubmitClick()
        }
    }
}
