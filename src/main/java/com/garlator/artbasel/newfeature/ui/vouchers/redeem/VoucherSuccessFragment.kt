/*
 * Shows the result of a voucher scan as a dialog, built through Builder, which stores every
 * setting in the arguments Bundle. onCreateView reads the scanSuccess flag to choose the success
 * or failure layout, and onViewCreated insists on a dialogId argument before readArguments copies
 * the texts into fields and populateViews fills the views and wires the clicks. The close view
 * reports code 3 and the positive button code 2 to a new ButtonClickListener before dismissing; on
 * success, a delayed runnable reports code 4 and dismisses. onResume logs success or failure to
 * analytics, and onDestroyView cancels any pending auto-dismiss.
 */
package com.garlator.artbasel.newfeature.ui.vouchers.redeem

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.garlator.artbasel.fragments.BaseDialogFragment
import com.garlator.artbasel.extensions.FragmentArgs
import app.widgets.KeyboardUtils
import analytics.AnalyticsTracker2 as AnalyticsTracker
import com.mch.artbasel.R

class VoucherSuccessFragment : BaseDialogFragment() {

    companion object

    @BindView(R.id.title_tv)
    lateinit var mTitleTv: TextView

    @BindView(R.id.description_tv)
    lateinit var mDescTv: TextView

    @BindView(R.id.btnPositive)
    lateinit var mBtnPositiveTv: TextView

    @BindView(R.id.imgScanQrCodeClose)
    lateinit var mCloseView: View

    /**
     * These fields stay null or false until readArguments runs, and stay so when the key is absent
     * from the Bundle.
     */
    private var title: String? = null
    private var description: String? = null
    private var positiveButtonText: String? = null
    private var positiveButtonUnderline = false
    private var scanSuccess = false
    /**
     * A single runnable instance is needed so that onDestroyView can remove exactly the one that
     * was posted.
     */
    private val dismissRunnable = Runnable { notifyAndDismiss() }

    private fun readArguments() {
        // With no arguments every field keeps its default, so the views get null texts and no
        // underline.
        val args = getArguments()
        if (args != null) {
            title = args.getString("title")
            description = args.getString("description")
            positiveButtonText = args.getString("positiveButtonText")
            positiveButtonUnderline = args.getBoolean("positiveButtonUnderline")
        }
    }

    private fun populateViews() {
        mTitleTv!!.text = title
        mDescTv!!.text = description
        mBtnPositiveTv!!.text = positiveButtonText
        if (positiveButtonUnderline) {
            // The span runs from 0 to the full length, underlining the whole label and replacing
            // the plain text set just above.
            val content = SpannableString(positiveButtonText)
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            mBtnPositiveTv!!.text = content
        }
        mCloseView!!.setOnClickListener {
            val listener = ButtonClickListener()
            listener.onClick(
                null,
                3
            )
            dismiss()
        }
        // With null or empty positive text no listener is attached, so tapping the button does
        // nothing.
        if (!TextUtils.isEmpty(positiveButtonText)) {
            mBtnPositiveTv!!.setOnClickListener {
                val listener = ButtonClickListener()
                listener.onClick(
                    null,
                    2
                )
                dismiss()
            }
        }
        // After a successful scan the dialog closes itself after 2000 ms, reporting code 4 first;
        // the close is removed with the view.
        if (scanSuccess) {
            // Posting on a view of this dialog lets onDestroyView cancel it with removeCallbacks
            // on the same view.
            mTitleTv.postDelayed(
                dismissRunnable,
                2000
            )
        }
    }

    private fun notifyAndDismiss() {
        val listener = ButtonClickListener()
        listener.onClick(null, 4)
        // The app may have gone to the background within the 2000 ms.
        this.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // This is read before inflating because the layout depends on it; a missing key defaults
        // to false and shows the failed layout.
        scanSuccess = FragmentArgs.requireArgs(this).getBoolean(
            "scanSuccess",
            false
        )
        val view: View
        if (scanSuccess) {
            view = inflater.inflate(
                R.layout.layour_voucher_scan_success,
                container, false
            )
        } else {
            view = inflater.inflate(
                R.layout.layour_voucher_scan_failed,
                container, false
            )
        }
        ButterKnife.bind(this, view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The flag is read again here, so the matching analytics event is sent on every resume,
        // including a return from the background.
        scanSuccess = FragmentArgs.requireArgs(this).getBoolean(
            "scanSuccess",
            false
        )
        if (scanSuccess) {
            AnalyticsTracker.trackVoucherScanSuccess(
                this
            )
        } else {
            AnalyticsTracker.trackVoucherScanFailed(
                this
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The view is present here because onCreateView always returns an inflated view before
        // onStart.
        KeyboardUtils.hideKeyboard(activity, view!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only Builder puts dialogId into the arguments, so an instance created any other way
        // fails at this point.
        if (!FragmentArgs.requireArgs(this).containsKey("dialogId")) {
            throw IllegalStateException("Use the builder class to generate this dialog.")
        }
        // Swallow clicks on the dialog's root view
        view.setOnClickListener { }
        readArguments()
        populateViews()
    }

    override fun onDestroyView() {
        // Without this, the delayed close could still fire after the view is gone.
        mTitleTv.removeCallbacks(dismissRunnable)
        super.onDestroyView()
    }

    /**
     * Each setter writes into the same Bundle and returns the builder for chaining; the keys must
     * match those read by readArguments and onCreateView.
     */
    class Builder(dialogId: Int) {
        private val args: Bundle

        init {
            this.args = Bundle()
            args.putInt("dialogId", dialogId)
        }


        fun build(): VoucherSuccessFragment {
            val dialog: VoucherSuccessFragment = VoucherSuccessFragment()
            dialog.setArguments(this.args)
            return dialog
        }

        /**
         * If this is never called, the dialog shows the failed layout and never closes itself.
         */
        fun setScanSuccess(scanSuccess: Boolean): Builder {
            args.putBoolean("scanSuccess", scanSuccess)
            return this
        }

        fun setTitle(title: String?): Builder {
            args.putString("title", title)
            return this
        }

        fun setDescription(description: String?): Builder {
            args.putString("description", description)
            return this
        }

        fun setPositiveButton(
            text: String,
            underline: Boolean
        ): Builder {
            args.putString("positiveButtonText", text)
            args.putBoolean(
                "positiveButtonUnderline",
                underline
            )
            return this
        }
    }
}
