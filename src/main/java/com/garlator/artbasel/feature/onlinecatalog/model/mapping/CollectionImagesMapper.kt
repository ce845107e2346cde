/*
 * Turns a collection entry into the Image list shown for it. apply uses the full item's images
 * plus an optional video, while applySummery uses only the summary image; each call builds a new
 * list.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import android.graphics.Color
import android.text.TextUtils
import app.widgets.ColorParser
import com.garlator.artbasel.model.collections.items.CollectionItemResp
import com.garlator.artbasel.view.widget.Image
import com.garlator.artbasel.view.widget.Image.VideoType
import mapping.Mapper

class CollectionImagesMapper : Mapper<CollectionItemResp, List<Image>> {

    // region methods =================================================================================
    fun applySummery(collectionItemsResp: CollectionItemResp): List<Image> {
        // Always returns exactly one entry, even when summary or its image is null, with zero
        // dimensions and a transparent placeholder.
        val imageList: MutableList<Image> = ArrayList()
        val summary = collectionItemsResp.summary
        val imageItem =
            Image(summary?.image, Image.Dimens(0, 0), Color.TRANSPARENT)
        imageList.add(imageItem)
        return imageList
    }

    override fun apply(collectionItemsResp: CollectionItemResp): List<Image> {
        val imageList: MutableList<Image> = ArrayList()
        if (collectionItemsResp.item?.images != null) {
            for (imageJsonModel in collectionItemsResp.item.images.orEmpty()) {
                // When ColorParser.parseColor returns null, 0 is used, which is the same value as
                // Color.TRANSPARENT.
                val imageItem = Image(
                    imageJsonModel.url,
                    Image.Dimens(
                        imageJsonModel.width,
                        imageJsonModel.height
                    ),
                    ColorParser.parseColor(imageJsonModel.placeholderColor) ?: 0
                )
                imageList.add(imageItem)
            }
        }
        // The video becomes an Image whose url slot holds the video id and whose isVideo flag is
        // set.
        if (!TextUtils.isEmpty(collectionItemsResp.item?.videoId)) {
            val imageItem = Image(
                collectionItemsResp.item?.videoId,
                Image.Dimens(0, 0),
                Color.TRANSPARENT
            ).apply { isVideo = true }

            // the video type is stored as the ordinal of VideoType
            imageItem.videoType =
                VideoType.values().find { it.ordinal == collectionItemsResp.item?.videoType }
                    ?: VideoType.UNDEFINED

            // Position 0 puts the video first; any other value, including null, appends it. With
            // two images and position 0, the list is video, image, image.
            if (collectionItemsResp.item?.videoPosition == 0) {
                imageList.add(0, imageItem)
            } else {
                imageList.add(imageItem)
            }
        }

        return imageList
    }
    // endregion ======================================================================================


}
