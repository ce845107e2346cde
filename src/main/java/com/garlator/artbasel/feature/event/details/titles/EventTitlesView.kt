/*
 * Vertical compound view that shows an event title and an optional HTML subtitle.
 */
package com.garlator.artbasel.feature.event.details.titles

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.EventTitlesBinding
import app.ext.hide
import app.ext.setHtmlText
import app.ext.show

class EventTitlesView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding: EventTitlesBinding

    init {
        binding = EventTitlesBinding.inflate(LayoutInflater.from(context), this)
        orientation = LinearLayout.VERTICAL
    }

    /**
     * The subtitle is set as HTML, with null treated as empty, and is hidden whenever it is null
     * or empty; the title is set as plain text even when null.
     */
    fun setTitles(title: String?, subtitle: String?) {
        binding.eventTitle.text = title
        val subtitleTextView = binding.eventSubtitle
        subtitleTextView.setHtmlText(subtitle ?: "")
        if (TextUtils.isEmpty(subtitle)) {
            subtitleTextView.hide()
        } else {
            subtitleTextView.show()
        }
    }
}
