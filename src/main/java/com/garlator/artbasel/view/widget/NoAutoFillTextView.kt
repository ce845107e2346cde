package com.garlator.artbasel.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

// Auto-complete text view that never replaces the typed text with a selected suggestion
class NoAutoFillTextView(context: Context, attrs: AttributeSet?) : AppCompatAutoCompleteTextView(context, attrs) {
    /**
     * Skipping the superclass call leaves the field text unchanged when a suggestion is chosen.
     */
    override fun replaceText(text: CharSequence?) {
        // do nothing
    }
}
