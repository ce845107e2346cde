/*
 * Bottom sheet showing a title, subtitle and status line with a single cancel button. Tapping the
 * button dismisses the sheet and reports onAuthenticationCancelled to the callback given at
 * construction.
 */
package app.auth3

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mch.artbasel.R

class BottomSheetMessageDialog(context: Context, callback: BiometricCallback?) :
    BottomSheetDialog(context, R.style.BottomSheetDialogTheme), View.OnClickListener {

    private var listener: BiometricCallback? = null
    private var titleView: TextView? = null
    private var statusView: TextView? = null
    private var subtitleView: TextView? = null
    private var cancelButton: Button? = null

    private fun setupViews() {
        val view = layoutInflater.inflate(R.layout.view_bottom_sheet, null)
        setContentView(view)

        cancelButton = view.findViewById(R.id.btn_cancel)
        cancelButton?.setOnClickListener(this)
        titleView = view.findViewById(R.id.item_title)
        statusView = view.findViewById(R.id.item_status)
        subtitleView = view.findViewById(R.id.item_subtitle)
        // The status starts empty, so it shows nothing until setStatus is called.
        setStatus("")
    }

    fun setCancelButtonText(text: String?) {
        if (cancelButton != null)
            cancelButton!!.text = text
    }

    fun resetTitle(text: String?) {
    }

    fun setSubtitle(text: String?) {
        if (subtitleView != null)
            subtitleView!!.text = text
    }

    fun setTitle(text: String?) {
        if (titleView != null)
            titleView!!.text = text
    }

    fun setStatus(text: String?) {
        if (statusView != null)
            statusView!!.text = text
    }

    /**
     * Dismisses before notifying, so the listener runs after the sheet has been dismissed.
     */
    override fun onClick(v: View?) {
        dismiss()
        listener?.onAuthenticationCancelled()
    }

    /**
     * This block must stay below the property declarations. Kotlin runs initializers in order, so
     * a block placed earlier would have its listener and views reset to null by them.
     */
    init {
        listener = callback
        setupViews()
    }
}
