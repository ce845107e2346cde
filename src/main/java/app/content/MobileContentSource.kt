package app.content

import com.garlator.artbasel.feature.content.modules.json.JsonContentPage

/**
 * The mobile-content source that the show, showroom and event screens resolve from Koin
 * (MobileContentRepository); they call nothing on it yet.
 */
interface MobileContentSource

/** A mobile-content page as MobileContentRepository keeps it in memory, by page id. */
typealias MobileContentBundle = JsonContentPage
