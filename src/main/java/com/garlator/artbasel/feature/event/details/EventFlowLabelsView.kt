/*
 * Renders an event's labels as rounded text chips in a wrapping flow layout. setLabels first
 * removes all existing chips. It then drops any access label whose title matches the localized
 * "publicLabel" text, ignoring case, and adds one chip per remaining label in list order. Access
 * labels get white text on a solid dark-grey shape, and the others get black text on an outlined
 * shape.
 */
package com.garlator.artbasel.feature.event.details

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garlator.artbasel.model.java.JEventLabel
import com.mch.artbasel.R
import com.nex3z.flowlayout.FlowLayout
import app.ext.getDimensionPixelSize
import app.labels2.LabelsViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.widgets.FontHelper
import app.widgets.TypefaceCache

class EventFlowLabelsView(context: Context, attrs: AttributeSet) : FlowLayout(context, attrs), KoinComponent {

    /**
     * Resolved on first use without synchronization, so it must be read from a single thread only.
     */
    private val mLabelsVM: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)

    fun setLabels(labels: List<JEventLabel>?) {
        val accessLabel = mLabelsVM.labelsRepository.getLabel("publicLabel")
        removeAllViews()
        // A null list leaves the layout empty, because the old views are already removed; a
        // non-access label titled like publicLabel is still shown.
        labels?.filterNot {
            // Filter out public access labels
            it.accessLabel && it.title.equals(accessLabel, ignoreCase = true)
        }?.forEach { addLabelView(it) }
    }

    private fun addLabelView(jEventLabel: JEventLabel) {
        val textView: TextView = FontHelper.createDefaultTextView(context, R.style.ArtBaselTextStyle_Label_LabelsView)
        context?.let {
            // Each chip gets 12 dp of padding on the sides and 6 dp above and below, converted to
            // pixels.
            val horizontalPadding = it.getDimensionPixelSize(R.dimen.dp_12)
            val verticalPadding = it.getDimensionPixelSize(R.dimen.dp_6)
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
        textView.text = jEventLabel.title
        textView.gravity = Gravity.CENTER
        textView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView.isAllCaps = false

        textView.typeface = TypefaceCache.getTitleTypeface(resources)

        if (jEventLabel.accessLabel) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.MCH_White))
            textView.setBackgroundResource(R.drawable.shape_round_solid_dark_grey)
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.MCH_Black))
            textView.setBackgroundResource(R.drawable.shape_round_stroke_dark_grey)
        }

        addView(textView)
    }
}
