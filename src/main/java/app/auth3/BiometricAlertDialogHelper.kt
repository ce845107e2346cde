/*
 * Shows one reusable, non-cancelable alert dialog for biometric and smart-lock errors. It picks
 * the title and message by matching substrings of the error text against known phrases, then looks
 * the wording up in the labels repository. The first call builds the dialog with its context, and
 * later calls reuse it, overwriting title, message and button. setButtonClickListener must be
 * called before the user taps the button, because the click handler reads the lateinit field.
 */
package app.auth3

import android.app.AlertDialog
import android.content.Context
import android.text.Html
import android.text.Spanned
import app.labels2.LabelsViewModel
import com.mch.artbasel.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BiometricAlertDialogHelper : KoinComponent {
    private lateinit var alertDialog: AlertDialog
    private val viewModel by inject<LabelsViewModel>()

    /**
     * Read only inside the button handlers; a tap before setButtonClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onDialogButtonClick: DialogButtonClickListener

    fun setButtonClickListener(onDialogButtonClick: DialogButtonClickListener) {
        this.onDialogButtonClick = onDialogButtonClick
    }

    fun showErrorDialog(context: Context, error: String) {
        val title: String
        val message: String?
        val ok = viewModel.labelsRepository.getLabel("biometricAlertOkTitle")

        // Matching is case-sensitive and the first hit wins. "Too many attempts. Try later." picks
        // the too-many-attempts labels, while unmatched text such as "SDK Not Available" falls
        // through and is shown verbatim under the generic failed title.
        if (error.contains("Too many attempts")) {
            title = viewModel.labelsRepository.getLabel("tooManyFailedAttempsTitle")
            message = viewModel.labelsRepository.getLabel("tooManyFailedAttempsSubTitle")
        } else if (error.contains("Authentication Not Available")) {
            title = viewModel.labelsRepository.getLabel("biometricAuthenticationFailedTitle")
            message = viewModel.labelsRepository.getLabel("enableBiometricSubtitleAndroid")
        } else {
            title = viewModel.labelsRepository.getLabel("biometricAuthenticationFailedTitle")
            message = error
        }

        // Built once with the first caller's context and theme; a later call with another context
        // still shows this same dialog.
        if (!this::alertDialog.isInitialized)
            alertDialog = AlertDialog.Builder(context, R.style.AlertDialogTheme).create()

        alertDialog.setCancelable(false)
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            ok,
            { dialog, which ->
                onDialogButtonClick.onPositiveClick()
            })

        alertDialog.show()
        if (!alertDialog.isShowing) alertDialog.show()
    }

    fun showSmartLockErrorDialog(context: Context, type: String, error: String) {
        val title = viewModel.labelsRepository.getLabel("smartLockErrorTitle")
        val ok = viewModel.labelsRepository.getLabel("biometricAlertOkTitle")

        val message: String?
        if (type == "TYPE_SAVE_CREDENTIAL") {
            if (error.contains("Android Autofill")) {
                message = viewModel.labelsRepository.getLabel("smartLockSyncAutofillError")
            } else if (error.contains("save prompt is disabled")) {
                message = viewModel.labelsRepository.getLabel("smartLockSyncAppInDeclineListError")
            } else if (error.contains("Cannot find an eligible account")) {
                message = viewModel.labelsRepository.getLabel("smartLockSyncSavePasswordToggleOff")
            } else {
                message = viewModel.labelsRepository.getLabel("loaderErrorTitleLabel")
            }

        } else {
            if (error.contains("blocked due to too many canceled")) {
               message = viewModel.labelsRepository.getLabel("smartLockSyncTooManyAttempts")
            }
            else if (error.contains("Cannot find a matching credential.")) {
               message = viewModel.labelsRepository.getLabel("smartLockCredentiaRetrievelFail")
            }
            else {
               message = viewModel.labelsRepository.getLabel("loaderErrorTitleLabel")
            }
        }

        if (!this::alertDialog.isInitialized)
            alertDialog = AlertDialog.Builder(context, R.style.AlertDialogTheme).create()
        // Unlike in showErrorDialog, the message is parsed as HTML, so markup in a label is
        // rendered instead of shown literally.
        val messageText: Spanned? =
            Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
        alertDialog.setCancelable(false)
        alertDialog.setTitle(title)
        alertDialog.setMessage(messageText)
        // This single button reports onNegativeClick, while the one in showErrorDialog reports
        // onPositiveClick, so the listener can tell which dialog was closed.
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            ok,
            { dialog, which ->
                onDialogButtonClick.onNegativeClick()
            })
        alertDialog.show()
        if (!alertDialog.isShowing) alertDialog.show()
    }

    interface DialogButtonClickListener {
        fun onPositiveClick()

        fun onNegativeClick()
    }
}
