package app.ui.common

import com.garlator.artbasel.model.java.JGalleryDetailed

/**
 * Implemented by the activity that hosts a gallery detail screen: told once the gallery's details
 * have loaded, e.g. to show its profile image in the collapsing toolbar.
 */
interface GalleryDetailListener {
    fun onGalleryLoaded(gallery: JGalleryDetailed)
}
