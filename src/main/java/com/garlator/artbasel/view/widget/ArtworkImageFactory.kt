/*
 * Builds ArtworkImageView instances for an ArtworkImagesCustomLayout. It routes every view
 * callback back to the layout and shows the image at the layout's maximum dimensions in fitWidth
 * mode.
 */
package com.garlator.artbasel.view.widget

internal class ArtworkImageFactory(private val layout: ArtworkImagesCustomLayout) : (Image) -> ArtworkImageView {
    override fun invoke(image: Image): ArtworkImageView {
        return createImageView(image)
    }

    private fun createImageView(
        image: Image,
    ): ArtworkImageView =
        ArtworkImageView(layout.context).apply {
            onImageLoaded = { bitmap -> layout.setImageBitmapFor(bitmap) }
            onPosUpdate = { pos -> layout.setCurrentPosition(pos) }
            onDimensChanged = { dimens -> layout.updateDimens(dimens) }
            onImageSizeUpdate = { size -> layout.setViewportHeight(size) }
            // With fitWidth the view never applies decorations, so onDimensChanged stays silent
            // and size reaches the layout through onImageSizeUpdate.
            showImage(image, layout.getMaxDimens(), fitWidth = true)
        }
}
