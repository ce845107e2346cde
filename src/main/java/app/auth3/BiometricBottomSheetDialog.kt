/*
 * Bottom sheet with an optional icon, title, description and two buttons, all configured from
 * fragment arguments written by newInstance. setupViews reads the arguments, hides every view,
 * then shows only those with a usable value. It also wires both buttons to the callback set by
 * setButtonsCallback. A button click reports to the callback and dismisses the sheet, but only
 * once a callback is set.
 */
package app.auth3

import android.os.Bundle
import app.binding.LoadingButtonLayoutBinding
import app.ext.requireArguments as argumentsBundle
import app.ext.hide
import app.ext.show
import app.fragments.BaseBottomSheetDialogFragment
import app.labels2.LabelsViewModel
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class BiometricBottomSheetDialog : BaseBottomSheetDialogFragment() {

    private val viewModel by viewModel<LabelsViewModel>()

    /**
     * Optional; while it is unset, taps on either button do nothing and the sheet stays open.
     */
    lateinit var biometricDialogButtonsCallback: BiometricDialogButtonsCallback
    private var iconResId: Int? = null
    private var titleLabel: String? = null
    private var descLabel: String? = null
    private var primaryButtonLabel: String? = null
    private var secondaryButtonLabel: String? = null

    fun setButtonsCallback(biometricDialogButtonsCallback: BiometricDialogButtonsCallback) {
        this.biometricDialogButtonsCallback = biometricDialogButtonsCallback
    }

    lateinit var mBinding: LoadingButtonLayoutBinding

    override fun getLayoutId(): Int = R.layout.biometric_bottom_sheet_dialog

    override fun setupViews() {
        // getInt yields 0 when the key is missing, but newInstance always writes it, so the value
        // is whatever the caller passed.
        iconResId = argumentsBundle().getInt("EXTRA_IMAGE_ICON")
        titleLabel = argumentsBundle().getString("EXTRA_TITLE_LABEL")
        descLabel = argumentsBundle().getString("EXTRA_DESC_LABEL")
        primaryButtonLabel = argumentsBundle().getString("EXTRA_PRIMARY_BUTTON_LABEL")
        secondaryButtonLabel = argumentsBundle().getString("EXTRA_SECONDARY_BUTTON_LABEL")
        mBinding = getBinding() as LoadingButtonLayoutBinding

        // Everything starts hidden, so a missing argument leaves its view hidden instead of
        // showing whatever the layout holds.
        mBinding.icon.hide()
        mBinding.actionText.hide()
        mBinding.subtitle.hide()
        mBinding.loadButton.hide()
        mBinding.title.hide()

        // -1 means no icon: newInstance(-1, ...) keeps the icon hidden, and any other id is shown.
        iconResId.takeIf { it != -1 }?.let {
            mBinding.icon.show()
            mBinding.icon.setImageResource(it)
        }

        // Null and empty labels are treated the same: both leave the view hidden.
        titleLabel.takeIf { it?.isNotEmpty() ?: false }?.let {
            mBinding.actionText.show()
            mBinding.actionText.text = it
        }

        descLabel.takeIf { it?.isNotEmpty() ?: false }?.let {
            mBinding.subtitle.show()
            mBinding.subtitle.text = it
        }

        primaryButtonLabel.takeIf { it?.isNotEmpty() ?: false }?.let {
            mBinding.loadButton.show()
            mBinding.loadButton.setText(it)
        }

        // The secondary action is rendered in the title view, which also serves as the second
        // button below.
        secondaryButtonLabel.takeIf { it?.isNotEmpty() ?: false }?.let {
            mBinding.title.show()
            mBinding.title.text = it
        }

        mBinding.loadButton.setOnClickListener {
            if (this::biometricDialogButtonsCallback.isInitialized) {
                biometricDialogButtonsCallback.onPrimaryClick()
                dismiss()
            }
        }

        mBinding.title.setOnClickListener {
            if (this::biometricDialogButtonsCallback.isInitialized) {
                biometricDialogButtonsCallback.onSecondaryClick()
                dismiss()
            }
        }
    }

    /**
     * Passing values as arguments lets the framework restore them when the fragment is recreated.
     * The callback is not part of the bundle and must be set again.
     */
    companion object Factory {

        fun newInstance(
            iconResId: Int,
            titleLabel: String?,
            descLabel: String?,
            primaryButtonLabel: String?,
            secondaryButtonLabel: String?
        ): BiometricBottomSheetDialog {
            val bundle = Bundle().apply {
                putInt("EXTRA_IMAGE_ICON", iconResId)
                putString("EXTRA_TITLE_LABEL", titleLabel)
                putString("EXTRA_DESC_LABEL", descLabel)
                putString("EXTRA_PRIMARY_BUTTON_LABEL", primaryButtonLabel)
                putString("EXTRA_SECONDARY_BUTTON_LABEL", secondaryButtonLabel)
            }

            val dialog = BiometricBottomSheetDialog()
            dialog.arguments = bundle

            return dialog
        }
    }

    interface BiometricDialogButtonsCallback {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }

}
