/*
 * Parcelable image description with pixel dimensions and a color, plus video flags that are set
 * after construction.
 */
package com.garlator.artbasel.view.widget

import org.parceler.Parcel

@Parcel
data class Image(
        val url: String?,
        val dimens: Image.Dimens,
        val color: Int
) {
    @Parcel
    data class Dimens(
            val width: Int,
            val height: Int
    ) {
        fun isVertical(): Boolean = height > width
    }

    enum class VideoType {
        YOUTUBE,
        VIMEO,
        UNDEFINED
    }

    /**
     * These are declared in the body, so equals, hashCode and copy ignore isVideo and videoType.
     */
    var isVideo: Boolean = false
    var videoType: VideoType = VideoType.YOUTUBE
}
