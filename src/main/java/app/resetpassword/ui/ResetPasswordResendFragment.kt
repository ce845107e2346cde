/*
 * Requests another password-reset email for the address supplied by the hosting
 * ResetPasswordResendActivity. onViewCreated reads the email, binds the labels, including the
 * email inside the HTML description and toolbar accessibility text, then observes the reset result
 * and wires the resend button. A click starts the request with a loading state on the button. When
 * the result emits, loading stops; success shows a snackbar, while failure shows the view model's
 * error through LoadingView or, when it has none, a snackbar with fixed text.
 */
package app.resetpassword.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth3.AuthViewModel
import app.binding.ResetPasswordResendBinding
import app.collections.SnackbarData
import app.ext.setHtmlText
import app.fragments.BaseFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import com.garlator.artbasel.newfeature.ui.onboarding.resetpassword.ResetPasswordResendActivity
import app.loading.LoadingView
import localization.AccessibilityStrings
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResetPasswordResendFragment : BaseFragment() {
    lateinit var binding: ResetPasswordResendBinding

    /**
     * Set in onAttach only when the host implements LoadingView; null otherwise, so its calls are
     * skipped.
     */
    private var listener: LoadingView? = null
    private var email: String? = null

    private val labelViewModel: LabelsViewModel by viewModel()
    private val resetViewModel: AuthViewModel by viewModel()

    private fun onResendClick() {
        listener?.onRequestStarted()

        // A null email becomes an empty string, so null and blank addresses send nothing and leave
        // the button idle.
        email.orEmpty().let { e ->
            if (e.isNotBlank()) {
                setLoading(true)
                resetViewModel.requestPasswordReset(e)
            }
        }
    }

    private fun observeSendResult() {
        // Tied to viewLifecycleOwner, so each new view gets exactly one live observer.
        resetViewModel.resetPasswordResult.observe(viewLifecycleOwner) { success ->
            handleSendResult(success)
        }
    }

    private fun handleSendResult(success: Boolean) {
        setLoading(false)

        if (success) {
            SnackbarData.SnackbarBuilder(requireContext())
                .withSubtitle(labelViewModel.labelsRepository.getScreenLabel(LabelScreen.APP_GENERIC_MESSAGES, "linkExpiredSnackbarMessageLabel"))
                .withDuration(0)
                .build()
        } else {
            // A null or empty view model message picks the snackbar branch; any other message goes
            // to the host.
            if (resetViewModel.errorMessage.isNullOrEmpty()) {
                SnackbarData.SnackbarBuilder(requireContext())
                    .withSubtitle("Too Many Requests")
                    .withDuration(0)
                    .build()
            } else {
                listener?.showError(resetViewModel.errorMessage)
            }
        }
    }

    fun setLoading(show: Boolean) {
        if (show) binding.sendResetButton.showLoading()
        else binding.sendResetButton.hideLoading()
    }


    fun bindLabels() {
        val title = labelViewModel.labelsRepository.getLabel("changePwdScreenTitleLabel")
        val voiceOverTitle = AccessibilityStrings.getLabel("resetPasswordConfirmVoiceOverTitle")

        // Inside apply the receiver is the activity; only a ResetPasswordResendActivity host also
        // gets toolbar accessibility text and focus, other hosts get just the title.
        activity?.apply {
            activity?.title = title
            if(this is ResetPasswordResendActivity) {
                setToolbarChildContentDescription(title, voiceOverTitle)
                this.focusToolbar()
            }
        }

        binding.run {
            titleText.text = labelViewModel.labelsRepository.getLabel("resentPwdEmailTitleLabel")

            // The label is rendered as HTML after #{email} is replaced; with a null email the
            // placeholder text is left as is.
            descText.setHtmlText(
                labelViewModel.labelsRepository.getScreenLabel(LabelScreen.ACCESS_FOR_MOBILE, "resentPwdEmailDescLabel")
                    .let { if (email != null) it.replace("#{email}", email as String) else it }
            )

            sendResetButton.text = labelViewModel.labelsRepository.getLabel("resentPwdEmailCTALabel")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? LoadingView
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ResetPasswordResendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before bindLabels, which puts this email into the description.
        email = (activity as ResetPasswordResendActivity).getEmail()

        labelViewModel.run {
            bindLabels()
        }

        observeSendResult()

        binding.sendResetButton.setOnClickListener {
            onResendClick()
        }
    }
}
