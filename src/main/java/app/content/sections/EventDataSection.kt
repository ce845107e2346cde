/*
 * A data-only content module of the EVENTDATA type, with an enabled flag, related gallery, title
 * and preview type.
 */
package app.content.sections

import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator
import content.ContentModule

class EventDataSection(
	pk: Long,
    val enabled: Boolean,
    val relatedGallery: String,
    val eventTitle: String,
    val previewType: String) : ContentModule(pk, SupportedModuleConfigurator.EVENTDATA.moduleTypeId)
