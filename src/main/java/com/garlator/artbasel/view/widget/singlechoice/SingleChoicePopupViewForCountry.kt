/*
 * A labelled row that shows the current choice and, when tapped, opens a SingleChoiceDialog with
 * its options. The label text serves as both the dialog title and the fragment tag. selection
 * seeds the dialog's highlighted row, and listener receives the picked index. This view does not
 * itself change selection or the choice text after a pick.
 */
package com.garlator.artbasel.view.widget.singlechoice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.binding.SingleChoiceItemBinding2
import com.garlator.artbasel.json.model.JSearch
import app.ext.fragmentManagerOf

class SingleChoicePopupViewForCountry(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    var mBinding: SingleChoiceItemBinding2


    var selection: Int = 0

    private var options: ArrayList<JSearch>? = null
    var listener: ((value: Int) -> Unit)? = null

    init {
        // Inflating with this as the parent attaches the layout directly to this LinearLayout.
        mBinding = SingleChoiceItemBinding2.inflate(LayoutInflater.from(context), this)
        orientation = VERTICAL

        mBinding.choiceText.setOnClickListener {
            showDialog()
        }
    }

    fun showDialog() {
        val act = context as? AppCompatActivity ?: return
        val fm = fragmentManagerOf(act) ?: return

        options?.let { list ->
            if (list.isNotEmpty()) {
                SingleChoiceDialog.Builder()
                    .setTitle(mBinding.labelText.text.toString())
                    .setItems(list, selection, listener)
                    .build()
                    .show(fm, mBinding.labelText.text.toString())
            }
        }
    }

    override fun onDetachedFromWindow() {
        // A dialog opened after detaching gets a null listener, so its rows do nothing when
        // tapped; a dialog that is already open keeps the reference it was given.
        listener = null
        super.onDetachedFromWindow()
    }

    fun setChoiceLabel(labelText: String?) {
        mBinding.choiceText.text = labelText
    }

    fun setLabel(labelText: String) {
        mBinding.labelText.text = labelText
    }

    /**
     * Resets selection to 0, so a new list opens with its first row highlighted.
     */
    fun setOptions(options: ArrayList<JSearch>) {
        this.options = options
        selection = 0
    }
}
