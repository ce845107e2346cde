package vipcard.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import app.binding.VipCardConfirmationBinding
import app.ext.contextOf
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Dialog confirming that the VIP card is active.
 */
class VipConfirmationDialog : DialogFragment() {

    /**
     * Represents the [LabelsViewModel] bound to this [Fragment].
     *
     * This attribute is lazily initialized.
     */
    private val viewModel by viewModel<LabelsViewModel>()

    /**
     * Represents the [VipCardConfirmationBinding] of this dialog.
     *
     * This attribute can be used to reference elements that are declared
     * within the UI.
     */
    private lateinit var mBinding: VipCardConfirmationBinding

    /**
     * Initializes the [Fragment] with the dialog theme and makes it non-cancelable.
     *
     * @param savedInstanceState Represents the state of the [VipConfirmationDialog]
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.VipCardConfirmationDialogTheme)

        // Back presses and outside touches do not dismiss the dialog. The confirm button is the
        // only way to close it.
        isCancelable = false
    }

    /**
     * Create the [Dialog] of the VipCardConfirmationDialog fragment using binding to bind fetched values
     *
     * @param savedInstanceState Bundle containing persisted data.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Create a new [Dialog] instance using the
        // super implementation
        val dialog = super.onCreateDialog(savedInstanceState)

        val inflater = LayoutInflater.from(contextOf())
        // Inflated with no parent and attachToParent false. setContentView below attaches the
        // root.
        mBinding = VipCardConfirmationBinding.inflate(inflater, null, false)

        //Banner Message
        mBinding.confirmationMessage.text =
            viewModel.labelsRepository.getLabel(LabelScreen.APP_VIP_CARD_MODULE, "activeLabel")

        // OK button
        mBinding.confirmButton.text =
            viewModel.labelsRepository.getLabel(
                LabelScreen.APP_VIP_CARD_MODULE,
                "vipOkActionLabel"
            )
        // Dismisses the dialog only. Nothing is saved or returned to the caller.
        mBinding.confirmButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.setContentView(mBinding.root)
        return dialog
    }
}
