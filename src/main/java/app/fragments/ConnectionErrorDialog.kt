/*
 * Shows a connection error with a retry button, using texts from the labels repository of a
 * LabelsViewModel injected through Koin. Builder collects options as keys in one Bundle, and
 * build() attaches that Bundle as the new dialog's arguments. Pressing the button reports a
 * positive click to a ButtonClickListener and then dismisses the dialog.
 */
package app.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.NetworkErrorDialogBinding
import app.labels2.LabelsViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class ConnectionErrorDialog : ClickDialogFragment() {
    private val viewModel by viewModel<LabelsViewModel>()
    private lateinit var mBinding: NetworkErrorDialogBinding

    /**
     * This is the nested builder class.
     */
    class Builder(dialogId: Int) {
        /**
         * Every setter writes into this Bundle and returns the Builder, so options can be chained
         * in any order before build().
         */
        private val args: Bundle

        init {
            args = Bundle()
            args.putInt("dialogId", dialogId) // Set by Builder()
        }

        fun build(): ConnectionErrorDialog {
            val dialogFragment = ConnectionErrorDialog()
            dialogFragment.arguments = args
            return dialogFragment
        }


        /**
         * Storing only the id here means the layout is resolved wherever the arguments are later
         * read.
         */
        fun setContentViewId(contentViewId: Int): Builder {
            args.putInt("contentViewId", contentViewId)
            return this
        }


        fun enableActivityClickListener(): Builder {
            args.putBoolean("activityClickListener", true)
            return this
        }

        /**
         * Makes the back button dismiss the dialog.
         */
        fun setDismissOnBackPressed(): Builder {
            args.putBoolean("dismissOnBackPressed", true)
            return this
        }

    }

    /**
     * Field containing listener for responding to positive interface
     * button click.
     */
    private var dismissListener: ClickDialogFragment.ButtonClickListener? = null

    private fun onRetryClick(view: View) {
        // The dialog argument is null because no DialogInterface is passed on.
        dismissListener?.onClick(null, DialogInterface.BUTTON_POSITIVE)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = NetworkErrorDialogBinding.inflate(inflater, container, false)

        // A new listener is created on every view creation, replacing any earlier one.
        dismissListener = ButtonClickListener()

        // Edit label keys from here
        mBinding.titleText.text = viewModel.labelsRepository.convert("connectionErrorTitleLabel")
        mBinding.messageText.text = viewModel.labelsRepository.convert("connectionErrorDescLabel")
        mBinding.dialogButton.text = viewModel.labelsRepository.convert("tryAgainGenericLabel")

        mBinding.dialogButton.setOnClickListener {
            onRetryClick(it)
        }

        return mBinding.root
    }
}
