package app.content.sections

import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator

/**
 * A tile that opens the online catalog of [catalogType] (artworks, artists, galleries) for the
 * show [showId], narrowed to the sector [catalogId] when it has one.
 */
class CatalogContentModule(
    id: Long,
    imageUrl: String?,
    title: String?,
    description: String?,
    val catalogType: String?,
    val showId: String?,
    val catalogId: String?
) : ContentSection(id, imageUrl, title, description, SupportedModuleConfigurator.CATALOG.moduleTypeId)
