package app.main

import com.garlator.artbasel.model.enums.ArtBaselType

/**
 * A screen with one page a content type, told by its pages how many items a type holds and when
 * a type has none left, so that it retitles or removes the page.
 */
interface CollectionCountListener {
    fun onCollectionCountChanged(collectionType: ArtBaselType, size: Int)

    fun removeFragment(artBaselType: ArtBaselType)
}
