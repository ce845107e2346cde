/*
 * Shows the outcome of a voucher scan as a dialog whose layout, texts and button behavior come
 * from arguments set by its Builder. onCreateView picks the success or failure binding from the
 * scanSuccess flag, onViewCreated reads the other arguments and binds that view, and onResume logs
 * the matching analytics screen. On success, a runnable posted on the title view closes the dialog
 * after two seconds; onStart reposts it and onStop removes it. Clicks go to ButtonClickListener
 * before dismissing, passing 2 for the positive button, 3 for close and 4 for auto close.
 */
package app.voucher.redeem

import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.AnalyticsTracker2 as AnalyticsTracker
import app.binding.VoucherScanFailedBinding
import app.binding.VoucherScanSuccessBinding
import app.di2.KoinResolver
import app.ext.hide
import app.ext.requireArgs
import app.fragments.ClickDialogFragment
import app.intents.EnterEmailIntents
import app.widgets.AndroidUtils
import com.garlator.artbasel.feature.user.UserSession

class ScanResultDialog : ClickDialogFragment() {

    private lateinit var failedBinding: VoucherScanFailedBinding
    private lateinit var successBinding: VoucherScanSuccessBinding

    private var title: String? = null
    private var description: String? = null
    private var highlightDescriptionLink = false
    private var positiveButtonText: String? = null
    private var positiveButtonUnderline = false
    private var scanSuccess = false
    private var closeAfterSuccess = false

    /**
     * Set when a description link is attached. The failure view's close button then dismisses
     * without reporting 3.
     */
    private var linkClicked = false

    /**
     * Posted on the success title view, so it runs on the main thread and is cancelled with
     * removeCallbacks on that same view.
     */
    private val autoCloseRunnable = Runnable { closeDialog() }

    private val userSession: UserSession by KoinResolver.inject(UserSession::class.java)
    private fun onRootClick(view: View?) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the binding inflated here gets initialized and the other lateinit stays unset, so
        // later code must branch on scanSuccess before touching either.
        requireArgs().getBoolean("scanSuccess", false).let {
            scanSuccess = it

            return if (it) {
                userSession.setLastRefresh = 1000L
                VoucherScanSuccessBinding.inflate(inflater, container, false)
                    .also { binding -> successBinding = binding }
                    .root
            } else {
                VoucherScanFailedBinding.inflate(inflater, container, false)
                    .also { binding ->
                        failedBinding = binding
                    }
                    .root
            }
        }
    }

    override fun onResume() {
        super.onResume()

        requireArgs().getBoolean("scanSuccess", false).let {
            scanSuccess = it
            if (scanSuccess) AnalyticsTracker.trackVouchersSuccessScreen(this)
            else AnalyticsTracker.trackVouchersFailureScreen(this)
        }
    }

    override fun onStart() {
        super.onStart()

        // view!! relies on onStart running after onCreateView has returned a view.
        val view = this.view!!
        val context = requireContext()
        AndroidUtils.hideKeyboardFromView(context, view)

        if (scanSuccess) {
            // Removing first keeps a single pending close, since bindSuccessView already posted
            // one before the first onStart.
            successBinding.titleTv.removeCallbacks(autoCloseRunnable)
            successBinding.titleTv.postDelayed(autoCloseRunnable, 2000)
        }
    }

    override fun onStop() {
        if (scanSuccess) successBinding.titleTv.removeCallbacks(autoCloseRunnable)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws IllegalStateException when the arguments lack the dialog id, which Builder's init
        // always puts.
        check(requireArgs().containsKey(KEY_DIALOG_ID)) { "Use the builder class to generate this dialog." }

        // 'Eat' all touch events
        view.setOnClickListener { v: View? -> onRootClick(v) }

        readArguments()
        if (scanSuccess) bindSuccessView()
        else bindFailedView()
    }

    private fun closeDialog() {
        ButtonClickListener().onClick(null, 4)
        dismiss()
    }

    private fun readArguments() {
        val arguments = arguments
        if (arguments != null) {
            // Missing strings become empty, so the later isEmpty check treats an absent button
            // text like a blank one and hides the button.
            title = arguments.getString(KEY_TITLE) ?: ""
            description = arguments.getString(KEY_DESC) ?: ""
            highlightDescriptionLink = arguments.getBoolean(KEY_DESC_HIGHLIGHT)
            positiveButtonText = arguments.getString(KEY_POS_TEXT) ?: ""
            positiveButtonUnderline = arguments.getBoolean(KEY_POS_UNDERLINE)
            closeAfterSuccess = arguments.getBoolean(KEY_CLOSE_AFTER)
        }
    }

    private fun applyLinks(textView: TextView, vararg links: Pair<String, View.OnClickListener>) {
        val spanTxt =
            SpannableString(textView.text)
        // Each search starts one past the previous match, so repeated link texts are found in
        // order: two links "x" in "x or x" get indexes 0 and then 5.
        var startIndexOfLink = -1
        for (link in links) {
            val clickableSpan = LinkClickableSpan(link)
            // find the start index of the string that needs to be clicked
            startIndexOfLink =
                textView.text.toString().indexOf(link.first, startIndexOfLink + 1)
            // should always check for -1
            spanTxt.setSpan(
                clickableSpan, startIndexOfLink,
                startIndexOfLink + link.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod is needed for taps on a ClickableSpan to reach its onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spanTxt, TextView.BufferType.SPANNABLE)
    }

    private fun bindFailedView(): TextView {

        failedBinding.titleTv.text = title
        failedBinding.btnPositive.text = positiveButtonText
        if (positiveButtonUnderline) {
            val content = SpannableString(positiveButtonText)
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            failedBinding.btnPositive.text = content
        }
        failedBinding.imgScanQrCodeClose.setOnClickListener { v: View? ->
            if (!linkClicked) {
                ButtonClickListener().onClick(null, 3)
            }
            dismiss()
        }

        if (!TextUtils.isEmpty(positiveButtonText)) {
            failedBinding.btnPositive.setOnClickListener { v: View? ->
                ButtonClickListener().onClick(null, 2)
                // With closeAfterSuccess set, the button reports its click but leaves the dialog
                // open.
                if (!closeAfterSuccess) {
                    dismiss()
                }
            }
        } else {
            failedBinding.btnPositive.hide()
        }

        val descTv = failedBinding.descriptionTv
        var linkToBeAdded = ""
        // The text after the first single quote, up to the next one, becomes the link: for "Please
        // 'add email' now" the link is "add email", and the shown text drops the quotes.
        if (description != null && description!!.contains("'")) {
            linkToBeAdded = description!!.split("'")[1]
        }
        descTv.text = description?.replace("'", "")

        // The link is attached only when highlighting was requested and the unquoted text still
        // contains it.
        if (highlightDescriptionLink) {
            if (linkToBeAdded.isNotEmpty()) {
                if (descTv.text.toString().contains(linkToBeAdded)) {
                    linkClicked = true
                    applyLinks(
                        descTv,
                        Pair(
                            linkToBeAdded,
                            View.OnClickListener { v: View? ->
                                val context = requireContext()
                                startActivity(EnterEmailIntents.newIntent(context))
                                dismiss()
                            }
                        )
                    )
                }
            }
        }
        return descTv
    }


    private fun bindSuccessView(): Boolean {
        successBinding.titleTv.text = title
        successBinding.descriptionTv.text = description
        successBinding.positiveButton.text = positiveButtonText
        if (positiveButtonUnderline) {
            val content = SpannableString(positiveButtonText)
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            successBinding.positiveButton.text = content
        }
        successBinding.imgScanQrCodeClose.setOnClickListener { v: View? ->
            ButtonClickListener().onClick(null, 3)
            dismiss()
        }

        if (!TextUtils.isEmpty(positiveButtonText)) {
            successBinding.positiveButton.setOnClickListener { v: View? ->
                ButtonClickListener().onClick(null, 2)
                if (!closeAfterSuccess) {
                    dismiss()
                }
            }
        } else {
            successBinding.positiveButton.hide()
        }
        // Returns whether the two-second auto close was queued on the view's message queue.
        return successBinding.titleTv.postDelayed(autoCloseRunnable, 2000)
    }

    /**
     * Collects arguments into a Bundle that always carries the dialog id. Each setter returns the
     * builder for chaining.
     */
    class Builder(dialogId: Int) {
        private val arguments: Bundle = Bundle()

        init {
            arguments.putInt(KEY_DIALOG_ID, dialogId)
        }

        fun build() = ScanResultDialog().let {
            it.arguments = arguments
            it
        }

        fun setScanSuccess(success: Boolean) = apply {
            arguments.putBoolean(KEY_SCAN_SUCCESS, success)
        }

        fun setCloseAfterSuccess(closeAfter: Boolean) = apply {
            arguments.putBoolean(KEY_CLOSE_AFTER, closeAfter)
        }

        /**
         * The highlight flag turns quoted text in the description into a clickable link in the
         * failure view.
         */
        fun setDescription(description: String?, descriptionHighlights: Boolean = false) = apply {
            arguments.putString(KEY_DESC, description)
            arguments.putBoolean(KEY_DESC_HIGHLIGHT, descriptionHighlights)
        }

        fun setPositiveButton(text: String, underline: Boolean) = apply {
            arguments.putString(KEY_POS_TEXT, text)
            arguments.putBoolean(KEY_POS_UNDERLINE, underline)
        }

        fun setTitle(text: String?) = apply {
            arguments.putString(KEY_TITLE, text)
        }
    }

    private class LinkClickableSpan(private val pair: Pair<String, View.OnClickListener>) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            val tv = widget as TextView
            // Collapses the selection to the start so the tapped span does not stay highlighted,
            // then redraws and runs the listener.
            Selection.setSelection(tv.text as Spannable, 0)
            tv.invalidate()
            pair.second.onClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = true
        }
    }
    companion object {
        /**
         * KEY_SCAN_SUCCESS must match the literal "scanSuccess" that onCreateView and onResume
         * read directly.
         */
        private const val KEY_DIALOG_ID = "dialogId"
        private const val KEY_TITLE = "title"
        private const val KEY_DESC = "description"
        private const val KEY_DESC_HIGHLIGHT = "description_link_highlight"
        private const val KEY_POS_TEXT = "positiveButtonText"
        private const val KEY_POS_UNDERLINE = "positiveButtonUnderline"
        private const val KEY_SCAN_SUCCESS = "scanSuccess"
        private const val KEY_CLOSE_AFTER = "closeAfterSuccess"
    }
}
