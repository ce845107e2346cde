package content.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import analytics.AnalyticsTracker2.TrackableScreen
import com.garlator.artbasel.feature.content.ContentType

/**
 * Makes the rows of a [ContentAdapter]: a view type for each module type, and the view holders of
 * the module rows and of the title row. [ContentItemFactory] is the default one.
 */
interface ContentViewFactory {
    fun viewTypeFor(moduleType: Long): Int

    fun createItemViewHolder(
        trackableScreen: TrackableScreen,
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
        contentType: ContentType
    ): ItemViewHolder

    fun createTitleViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder
}
