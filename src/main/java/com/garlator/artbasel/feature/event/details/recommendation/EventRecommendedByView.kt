/*
 * Shows a "recommended by" line for an event, built from a translated label and a format string,
 * with the recommender's name in bold. A null or blank recommender sets empty text.
 */
package com.garlator.artbasel.feature.event.details.recommendation

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.util.AttributeSet
import com.garlator.artbasel.view.widget.AutoHideTextView
import com.mch.artbasel.R
import app.ext.highlightText
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.labels2.LabelsViewModel

class EventRecommendedByView(
    context: Context,
    attrs: AttributeSet?
) : AutoHideTextView(
    context, attrs, R.style.ArtBaselTextStyle_RecommendedBy
), KoinComponent {

    private val labelsVM by lazy(LazyThreadSafetyMode.NONE) { get<LabelsViewModel>() }

    fun setRecommender(recommender: String?) {
        // hide if null or blank string
        text =
            if (recommender.isNullOrBlank()) ""
            else {
                val label: String = labelsVM.labels.getLabel("recommendedByLabel")
                // The label fills the format's first argument and the recommender the second, in
                // that order.
                val text: String = context.getString(R.string.event_recommended_by_prefix, label, recommender)
                // The recommender is passed as the span text, so the bold style targets the name
                // rather than the label.
                text.highlightText(
                    spanText = recommender,
                    styleSpan = StyleSpan(Typeface.BOLD)
                )
            }
    }
}
