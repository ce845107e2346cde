package sections

import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator
import content.ContentModule

/** A divider between two rows of a content page; it has no fields. */
class SeparatorModule(id: Long) : ContentModule(id, SupportedModuleConfigurator.SEPARATOR.moduleTypeId)
