/*
 * A TextView that always truncates at the end with an ellipsis and hands a MaxLinesUpdater for
 * itself to onSizeKnown.
 */
package com.garlator.artbasel.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ext.onSizeKnown

class EllipsizableTextView(
        context: Context,
        attrs: AttributeSet
) : AppCompatTextView(context, attrs) {

    init {
        ellipsize = TextUtils.TruncateAt.END
        onSizeKnown(MaxLinesUpdater(this))
    }
}
