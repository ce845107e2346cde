/*
 * Shows a bottom sheet with an icon, a subtitle, an HTML description and up to two buttons, all
 * set from a Bundle that the nested Builder fills and passes as the fragment arguments. setupViews
 * reads those arguments into fields, then renders them by hiding every view and showing only those
 * whose value is set, then wires the buttons. Either button reports to the registered Callback, if
 * there is one, and then dismisses the sheet. The callback is kept only in a field, not in the
 * arguments, so the host must call setCallback itself.
 */
package dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.annotation.DrawableRes
import app.binding.LoadingActionBinding
import app.ext.hide
import app.ext.requireArgs
import app.ext.setHtmlText
import app.ext.show
import app.fragments.BaseBottomSheetDialogFragment
import com.mch.artbasel.R
import localization.AccessibilityStrings

class VoucherBottomSheetDialog : BaseBottomSheetDialogFragment(){
    /**
     * Assigned in setupViews by casting the base class binding, so any access before setupViews
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: LoadingActionBinding

    override fun getLayoutId(): Int = R.layout.fragment_voucher_bottom_sheet_dialog

    private var voucherCode: String? = null
    private var status: String? = null
    private var title: String? = null
    private var description: String? = null
    private var positiveButtonText: String? = null
    private var secondaryButtonText: String? = null
    private var iconDrawable: Int? = null
    private var positiveButtonUnderline = false
    private var contentDescription: String? = ""
    private var callback: Callback? = null

    companion object{
        private const val EXTRA_DIALOG_ID = "dialogId"
        /**
         * These keys are private, so only the nested Builder can write the voucher code and
         * status.
         */
        private const val EXTRA_VOUCHER_CODE = "EXTRA_VOUCHER_CODE"
        private const val EXTRA_STATUS = "EXTRA_STATUS"
    }

    /**
     * The order is required: renderStatus needs both mBinding and the fields that readArguments
     * fills in.
     */
    override fun setupViews() {
        mBinding = binding as LoadingActionBinding
        readArguments()
        renderStatus()
        bindListeners()
    }

    private fun bindListeners() {
        mBinding.primaryButton.setOnClickListener {
            // When the code is null or empty, both values are reported as null, even if a status
            // was given.
            if (!voucherCode.isNullOrEmpty()) {
                dispatchPositiveAction(voucherCode, status)
            } else {
                dispatchPositiveAction(null, null)
            }
        }

        mBinding.secondaryButton.setOnClickListener {
            dispatchSecondaryAction()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set in onCreate so it applies before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BaseBottomSheetDialogTheme)
    }

    private fun readArguments() {
        // With no arguments nothing is read and the fields keep their defaults, so renderStatus
        // leaves every view hidden.
        arguments?.apply {
            voucherCode = requireArgs().getString(EXTRA_VOUCHER_CODE)
            status = requireArgs().getString(EXTRA_STATUS)
            title = getString(Builder.EXTRA_TITLE)
            description = getString(Builder.EXTRA_DESCRIPTION)
            // Falls back to an empty string, so whenever arguments exist the primary button is
            // shown, with empty text if no label was set.
            positiveButtonText = getString(Builder.EXTRA_POSITIVE_BUTTON_TEXT) ?: ""
            positiveButtonUnderline = getBoolean(Builder.EXTRA_POSITIVE_BUTTON_UNDERLINE)
            secondaryButtonText = getString(Builder.EXTRA_SECONDARY_BUTTON_TEXT)
            // getInt returns 0 when the key is absent, so this field is non-null whenever
            // arguments exist.
            iconDrawable = getInt(Builder.EXTRA_ICON_DRAWABLE)
            contentDescription = getString(Builder.EXTRA_CONTENT_DESCRIPTION)
        }
    }

    /**
     * Hiding all five views first means each one shows only when its value is set, so the method
     * can run again without leaving stale views visible.
     */
    fun renderStatus() {

        mBinding.iconImage.hide()
        mBinding.subtitleText.hide()
        mBinding.titleText.hide()
        mBinding.primaryButton.hide()
        mBinding.secondaryButton.hide()


        iconDrawable?.let {
            mBinding.iconImage.show()
            mBinding.iconImage.setImageResource(it)
        }

        title?.let {
            mBinding.subtitleText.show()
            // The subtitle appears only when a title is set, even if it then shows the code. For
            // example, "ABCD1234" shows the title with no spacing, "AB12" shows "AB12" spaced out,
            // and a null or empty code shows the title.
            if(!voucherCode.isNullOrEmpty()) {
                // An 8-character code shows the title; other codes are shown spaced out
                if (voucherCode?.length==8) {
                    mBinding.subtitleText.letterSpacing = 0f
                    mBinding.subtitleText.text = title
                }else{
                    mBinding.subtitleText.letterSpacing = 1f
                    mBinding.subtitleText.text = voucherCode
                }
            }else{
                mBinding.subtitleText.letterSpacing = 0f
                mBinding.subtitleText.text = title
            }

        }

        description?.let {
            mBinding.titleText.show()
            mBinding.titleText.setHtmlText(it)
        }


        positiveButtonText?.let {
            mBinding.primaryButton.show()
            if (positiveButtonUnderline) {
                // The underline spans the whole label, from index 0 to its length.
                val spannableString = SpannableString(it)
                spannableString.setSpan(
                    UnderlineSpan(),
                    0,
                    spannableString.length,
                    0
                )
                mBinding.primaryButton.text = spannableString
            } else {
                mBinding.primaryButton.text = it
            }
        }
        secondaryButtonText?.let {
            mBinding.secondaryButton.show()
            mBinding.secondaryButton.text = it
            // Showing a secondary button also moves focus to the container and gives it the
            // "scanQrErrorVoiceOverTitle" accessibility label.
            mBinding.container.requestFocus()
            mBinding.container.contentDescription = AccessibilityStrings.getLabel("scanQrErrorVoiceOverTitle")
        }
    }
    /**
     * The callback runs before dismiss, and the sheet closes even when no callback was set.
     */
    private fun dispatchPositiveAction(qrCode: String?, status: String?) {
        callback?.apply {
            onPositiveAction(qrCode, status)
        }
        dismiss()
    }

    private fun dispatchSecondaryAction() {
        callback?.apply {
            onSecondaryAction()
        }
        dismiss()
    }

    fun setCallback(bottomSheetCallback: Callback) {
        callback = bottomSheetCallback
    }

    /**
     * Each with method stores values in one Bundle and returns the builder for chaining, and build
     * attaches that Bundle as the new dialog's arguments.
     */
    class Builder(dialogId: Int) {
        private val args = Bundle().apply {
            putInt(EXTRA_DIALOG_ID, dialogId)
        }

        fun withVoucherCodeAndStatus(voucherCode: String?,status:String) = apply {
            args.putString(EXTRA_VOUCHER_CODE, voucherCode)
            args.putString(EXTRA_STATUS, status)
        }

        fun withTitle(title: String?) = apply {
            args.putString(EXTRA_TITLE, title)
        }

        fun withDescription(description: String?) = apply {
            args.putString(EXTRA_DESCRIPTION, description)
        }

        fun withPositiveButton(text: String, underline: Boolean) = apply {
            args.putString(EXTRA_POSITIVE_BUTTON_TEXT, text)
            args.putBoolean(EXTRA_POSITIVE_BUTTON_UNDERLINE, underline)
        }

        fun withSecondaryButton(text: String) = apply {
            args.putString(EXTRA_SECONDARY_BUTTON_TEXT, text)
        }

        fun withIconDrawable(@DrawableRes iconRes: Int) = apply {
            args.putInt(EXTRA_ICON_DRAWABLE, iconRes)
        }


        fun build() = VoucherBottomSheetDialog().apply {
            arguments = args
        }


        /**
         * These are public so the enclosing dialog can read the same keys the builder writes.
         */
        companion object {
            const val EXTRA_TITLE = "title"
            const val EXTRA_DESCRIPTION = "description"
            const val EXTRA_ICON_DRAWABLE = "iconDrawable"
            const val EXTRA_POSITIVE_BUTTON_TEXT = "positiveButtonText"
            const val EXTRA_POSITIVE_BUTTON_UNDERLINE = "positiveButtonUnderline"
            const val EXTRA_SECONDARY_BUTTON_TEXT = "secondaryButtonText"
            const val EXTRA_CONTENT_DESCRIPTION = "contentDesctiption"
        }
    }

    /**
     * onPositiveAction gets the voucher code and status, or two nulls when there was no code.
     */
    interface Callback {
        fun onPositiveAction(qrCode: String?, vnCode: String?)

        fun onSecondaryAction()

    }

}
