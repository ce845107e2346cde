/*
 * Shows a bottom-sheet message whose title, HTML description, confirm label and cancel label come
 * from arguments that the Factory's newInstance writes. setupViews reads those arguments back,
 * shows only the views that have text and wires the two buttons. The confirm button calls the
 * registered DismissCallback before it dismisses, while the cancel text only dismisses.
 * setCallback must therefore run before the user taps confirm, or the callback will not fire.
 */
package dialog

import android.os.Bundle
import android.view.View
import app.ext.requireArguments as argumentsBundle
import app.ext.hide
import app.ext.setHtmlText
import app.ext.show
import app.fragments.BaseBottomSheetDialogFragment
import app.labels2.LabelsViewModel
import app.binding.CommonDialogBinding
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MessageBottomSheet : BaseBottomSheetDialogFragment() {

    private var title: String? = null
    private var description: String? = null

    private var ctaLabel: String? = null
    private var cancelLabel: String? = null

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LabelsViewModel>()
    }

    lateinit var mBinding: CommonDialogBinding

    private var callback: DismissCallback? = null
    private var changeDescColor: Boolean = false

    /**
     * The safe call skips a null callback, so the sheet still closes when no callback was set.
     */
    private fun dismissWithCallback() {
        callback?.onDismiss()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onPositiveClicked(view: View) {
        dismissWithCallback()
    }

    override fun getLayoutId() = R.layout.fragment_comman_message_bottom_sheet

    override fun setupViews() {

        // These keys must match the ones newInstance writes. A missing string reads as null, and a
        // missing boolean reads as false.
        title = argumentsBundle().getString("EXTRA_MESSAGE_DIALOG_TITLE")
        description = argumentsBundle().getString("EXTRA_MESSAGE_DIALOG_DESC")

        ctaLabel = argumentsBundle().getString("EXTRA_MESSAGE_DIALOG_CTA_LABEL")
        changeDescColor = argumentsBundle().getBoolean("EXTRA_CHANGE_DESC_COLOR")
        cancelLabel = argumentsBundle().getString("EXTRA_MESSAGE_DIALOG_CTA_CANCEL_LABEL")
        mBinding = binding as CommonDialogBinding

        // A null title leaves the view as the layout defines it, but an empty title still shows
        // the view.
        title?.let {
            mBinding.secondaryText.show()
            mBinding.secondaryText.text = it
        }

        // Unlike the title, an empty description is treated like null, and the view is not shown.
        if (description?.isNotEmpty() == true) {
            mBinding.tertiaryText.show()
            mBinding.tertiaryText.setHtmlText(description!!)
        }

        ctaLabel?.let {
            mBinding.submitButton.show()
            mBinding.submitButton.setText(it)
        }

        // The default cancel label, an empty string, takes the else branch and hides the cancel
        // text. A null label does the same.
        if (cancelLabel?.isNotEmpty() == true) {
            cancelLabel?.let {
                mBinding.primaryText.show()
                mBinding.primaryText.text = it
            }
            // The cancel listener is attached only when a label exists, so a hidden cancel view
            // has no click handling.
            mBinding.primaryText.setOnClickListener(::onCancelClicked)
        } else {
            mBinding.primaryText.hide()
        }

        // The confirm listener is attached even when ctaLabel is null and the button stays in its
        // layout state.
        mBinding.submitButton.setOnClickListener(::onPositiveClicked)
    }

    companion object Factory {
        /**
         * cancelLabel defaults to an empty string, so by default the sheet shows no cancel option.
         */
        fun newInstance(
            title: String?,
            description: String?,
            ctaLabel: String?,
            changeDescColor: Boolean = false,
            cancelLabel: String? = ""
        ): MessageBottomSheet {
            val bottomSheet = MessageBottomSheet()
            val args = Bundle()
            args.putString("EXTRA_MESSAGE_DIALOG_TITLE", title)
            args.putString("EXTRA_MESSAGE_DIALOG_DESC", description)
            args.putString("EXTRA_MESSAGE_DIALOG_CTA_LABEL", ctaLabel)
            args.putBoolean("EXTRA_CHANGE_DESC_COLOR", changeDescColor)
            args.putString("EXTRA_MESSAGE_DIALOG_CTA_CANCEL_LABEL", cancelLabel)
            bottomSheet.arguments = args
            return bottomSheet
        }

    }

    fun setCallback(bottomSheetCallback: DismissCallback) {
        callback = bottomSheetCallback
    }
}
