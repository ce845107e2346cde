package app.fragments

import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode

/**
 * Receives what a collection sheet or dialog did (created, moved, deleted, dismissed...), with
 * the collection it concerns.
 */
interface CollectionActionListener {
    fun onCollectionModeChanged(collectionMode: CollectionMode?, collectionBundle: CollectionBundle? = null)
}
