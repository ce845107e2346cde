/*
 * Builds ArtworkImageView instances for an ArtworkImagesLayout. Only sizing is reported back, and
 * since fitWidth stays false the view sizes itself from the layout's maximum dimensions.
 */
package com.garlator.artbasel.view.widget

internal class LayoutImageFactory(private val layout: ArtworkImagesLayout) : (Image) -> ArtworkImageView {
    override fun invoke(image: Image): ArtworkImageView {
        return createImageView(image)
    }

    private fun createImageView(
        image: Image,
    ): ArtworkImageView =
        ArtworkImageView(layout.context).apply {
            onDimensChanged = { dimens -> layout.updateDimens(dimens) }
            showImage(image, layout.getMaxDimens())
        }
}
