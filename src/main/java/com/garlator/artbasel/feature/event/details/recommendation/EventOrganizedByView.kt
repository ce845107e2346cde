/*
 * Shows an "organized by" line for an event, built from a translated label and a format string,
 * with the organizer's name in bold. A null or blank organizer sets empty text instead.
 */
package com.garlator.artbasel.feature.event.details.recommendation

import android.annotation.SuppressLint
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

class EventOrganizedByView(
    context: Context,
    attrs: AttributeSet?
) : AutoHideTextView(
    context, attrs, R.style.ArtBaselTextStyle_RecommendedBy
), KoinComponent {

    private val labelsVM by lazy(LazyThreadSafetyMode.NONE) { get<LabelsViewModel>() }

    /**
     * The suppression silences the lint check that compares this format string's arguments with
     * the ones passed below.
     */
    @SuppressLint("StringFormatMatches")
    fun setOrganizer(organizer: String?) {
        // hide if null or blank string
        text =
            if (organizer.isNullOrBlank()) ""
            else {
                val label: String = labelsVM.labels.getLabel("eventsOrganizedByLabel")
                // The label fills the format's first argument and the organizer the second, in
                // that order.
                val text: String = context.getString(R.string.event_organized_by_prefix, label, organizer)
                // The organizer is passed as the span text, so the bold style targets the name
                // rather than the label.
                text.highlightText(
                    spanText = organizer,
                    styleSpan = StyleSpan(Typeface.BOLD)
                )
            }
    }
}
