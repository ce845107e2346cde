/*
 * Builds city-style pages for the pager, choosing a background image per item and filling the name
 * from the supplied titleProvider while the description takes the item's own title.
 */
package ui.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.article.FeaturedItem
import app.binding.FeaturedCityBinding
import com.garlator.artbasel.feature.jalvovo.data.model.JCity

class FeaturedPagerAdapter(
        private val titleProvider: ((featuredItem: FeaturedItem) -> CharSequence?),
        clickListener: ((position: Int) -> Unit)
): BasePagerAdapter(clickListener) {
    override fun createItemView(
            container: ViewGroup,
            position: Int,
            item: FeaturedItem
    ): View {
        val ui = FeaturedCityBinding.inflate(LayoutInflater.from(container.context), container, false)

        // A JCity uses its featured image unless that is null or blank, then falls back to
        // imageUrl like any other item.
        if (item is JCity) {
            val featuredImageUrl = item.featuredCityImage
            if (featuredImageUrl.isNullOrBlank()) {
                loadImage(container.context, item.imageUrl, ui.backgroundImage)
            } else {
                loadImage(container.context, item.featuredCityImage, ui.backgroundImage)
            }
        } else {
            loadImage(container.context, item.imageUrl, ui.backgroundImage)
        }

        ui.cityDescription.text = item.title
        ui.cityName.text = titleProvider.invoke(item)

        return ui.root
    }
}
