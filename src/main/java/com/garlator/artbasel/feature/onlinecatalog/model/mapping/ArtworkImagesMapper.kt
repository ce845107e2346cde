/*
 * Builds an artwork's media list: one Image per JSON image, in order, followed by an optional
 * video entry. The video is put first when videoPosition is 0 and last for any other value.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import android.text.TextUtils
import app.widgets.ColorParser
import com.garlator.artbasel.json.model.JsonArtwork
import com.garlator.artbasel.view.widget.Image
import io.reactivex.functions.Function

class ArtworkImagesMapper : Function<JsonArtwork, List<Image>> {

    override fun apply(jsonArtwork: JsonArtwork): List<Image> {
        val images = ArrayList<Image>()

        jsonArtwork.images?.forEach { artworkImage ->
            val url = artworkImage.url
            val dimens = Image.Dimens(artworkImage.width, artworkImage.height)
            // When ColorParser returns null, the placeholder color falls back to 0.
            val color = ColorParser.parse(artworkImage.placeholderColor) ?: 0
            val image = Image(url, dimens, color)

            images.add(image)
        }


        // A null or empty videoId means the artwork has no video, so only the images are returned.
        if (TextUtils.isEmpty(jsonArtwork.videoId)) {
            return images
        }

        val video = Image(jsonArtwork.videoId, Image.Dimens(0, 0), 0)
        video.isVideo = true
        // The video type is matched by enum ordinal. For example, a value of 1 selects the second
        // constant, and any value outside the range gives UNDEFINED.
        video.videoType = Image.VideoType.values().firstOrNull { it.ordinal == jsonArtwork.videoType }
            ?: Image.VideoType.UNDEFINED

        if (jsonArtwork.videoPosition == 0) {
            images.add(0, video)
        } else {
            images.add(video)
        }

        return images
    }
}
