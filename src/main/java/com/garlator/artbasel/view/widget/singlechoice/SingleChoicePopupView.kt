/*
 * Shows a single-choice dialog of the options set on this view, titled with the text of its label
 * child, when the popup is requested. The current selection index and the listener go to the
 * dialog builder. setOptions resets the selection to 0, and the listener is cleared on detach.
 */
package com.garlator.artbasel.view.widget.singlechoice

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.mch.artbasel.R
import com.garlator.artbasel.util.ActivityUtils
import com.garlator.artbasel.json.model.JSearch

class SingleChoicePopupView : BaseCustomView {

    private var options: ArrayList<JSearch>? = null
    var selection: Int = 0
    var listener: ((Int) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun showPopup() {
        val activity = context as? AppCompatActivity ?: return
        val fm = ActivityUtils.fragmentManager(activity) ?: return
        // Copied to a local so the null-or-empty check smart-casts; with no options, no dialog
        // opens.
        val options = this.options
        if (options.isNullOrEmpty()) return
        val dialog = SingleChoiceDialog.Builder()
                .title(findViewById<TextView>(R.id.label).text.toString())
                .options(options, selection, listener)
                .build()
        // The label text also serves as the fragment tag.
        dialog.show(fm, findViewById<TextView>(R.id.label).text.toString())
    }

    override fun onDetachedFromWindow() {
        listener = null
        super.onDetachedFromWindow()
    }

    fun setOptions(options: ArrayList<JSearch>) {
        this.options = options
        // An index from the previous list may not fit the new one, so selection restarts at the
        // first option.
        selection = 0
    }

}
