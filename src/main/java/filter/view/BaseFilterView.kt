/*
 * Abstract filter row that inflates a single-choice layout into itself, stacks it vertically and
 * sends taps on the choice text to the subclass's onSelected. The two setters put visible text on
 * the label and choice views. Each also gives its view a content description that adds a localized
 * screen-reader hint after a newline.
 */
package filter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.SingleChoiceItemBinding
import localization.AccessibilityStrings

abstract class BaseFilterView : LinearLayout {
    var mBinding: SingleChoiceItemBinding

    constructor(context: Context?) : super(context) {
        mBinding = SingleChoiceItemBinding.inflateInto(LayoutInflater.from(this.context), this)
        orientation = VERTICAL

        mBinding.choiceText.setOnClickListener {
            onSelected()
        }
    }

    /**
     * Repeats the setup of the one-argument constructor, because neither constructor delegates to
     * the other; any change must be made in both.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        mBinding = SingleChoiceItemBinding.inflateInto(LayoutInflater.from(this.context), this)
        orientation = VERTICAL

        mBinding.choiceText.setOnClickListener { onSelected() }
    }

    abstract fun onSelected()

    /**
     * A null choice reaches the description as the text "null", followed by the hint.
     */
    fun setChoiceLabel(choice: String?) {
        mBinding.choiceText.text = choice
        val hintMessage = AccessibilityStrings.getLabel("filterTypeVoiceOverText")
        mBinding.choiceText.contentDescription = "$choice \n $hintMessage"
    }

    fun setLabel(labelText: String) {
        mBinding.labelText.text = labelText
        val hintMessage = AccessibilityStrings.getLabel("filterVoiceOverText")
        mBinding.labelText.contentDescription = "$labelText \n $hintMessage"
    }
}
