/*
 * Builds an event's display labels from its JSON labels, and puts a label for the access
 * permission at the front when one is set. The permission text is looked up through the labels
 * repository of a LabelsViewModel injected by Koin. accessPermission must be set before apply for
 * that label to appear.
 */
package com.garlator.artbasel.model.mapper

import com.garlator.artbasel.feature.event.model.JsonEventLabel
import com.garlator.artbasel.model.java.JEventLabel
import app.labels.LabelProvider
import app.labels2.LabelsViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EventLabelMapper: KoinComponent {
    var accessPermission: String? = null
    /**
     * Injected lazily without synchronization, so it is resolved on first use in apply.
     */
    private val mLabelsVM: LabelsViewModel by inject(mode = LazyThreadSafetyMode.NONE)
    fun apply(jsonEventLabels: List<JsonEventLabel>?): List<JEventLabel> {
        val eventLabels: MutableList<JEventLabel> = mutableListOf()
        if(jsonEventLabels != null){
            for(eventLabel in jsonEventLabels){
                eventLabels.add(JEventLabel(eventLabel.id, eventLabel.title))
            }
        }

        // Label of the access permission goes first
        if(!accessPermission.isNullOrBlank()){
            val labelProvider: LabelProvider = mLabelsVM.labelsRepository
            val label = labelProvider.getLabel(accessPermission!!)
            // An empty lookup result adds nothing; otherwise the label goes to index 0 with id 0.
            if(label.isNotEmpty())
                eventLabels.add(0, JEventLabel(0L, label, true))
        }


        return eventLabels
    }
}
