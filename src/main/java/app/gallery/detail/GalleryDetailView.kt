package app.gallery.detail

/**
 * A gallery detail host whose pages can ask it to switch to the show catalog tab.
 */
interface GalleryDetailView {
    fun showCatalogTab()
}
