/*
 * Inflates the get-directions layout into this linear layout and, once during construction, sets
 * the button caption from the labels view model that Koin supplies.
 */
package com.garlator.artbasel.feature.event.details.location.directions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.GetDirectionsBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.labels2.LabelsViewModel

class ExhibitionGetDirectionsView(
    context: Context?,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), KoinComponent {

    private val labelsVM by lazy(LazyThreadSafetyMode.NONE) { get<LabelsViewModel>() }

    private val binding = GetDirectionsBinding.inflate(LayoutInflater.from(getContext()), this, true)

    init {
        // This runs after binding is set, because Kotlin runs property initializers and init
        // blocks in declaration order; the caption is not refreshed later.
        binding.getDirectionsButton.text = labelsVM.labels.getLabel("uberRideCTALabel")
    }
}
