package content

/**
 * A module of a CMS content page (the mobile content API's structuredContent): its [id] and the
 * type id of its kind, which picks the row's layout and tap action in SupportedModuleConfigurator.
 */
abstract class ContentModule(open val id: Long, val moduleTypeId: Long)
