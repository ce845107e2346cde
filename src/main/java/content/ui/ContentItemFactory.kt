package content.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsTracker2.EntryPoint
import analytics.AnalyticsTracker2.TrackableScreen
import com.garlator.artbasel.feature.content.ContentType
import com.garlator.artbasel.feature.content.data.SupportedModuleConfigurator
import com.garlator.artbasel.intents.ShowEventsIntent
import com.mch.artbasel.R
import content.viewholder.TextContentViewHolder

/**
 * A default implementation of [ContentViewFactory]
 */
class ContentItemFactory : ContentViewFactory {

    // Handles item clicks; starts new activities when a relevant [Intent] is obtained from the
    // configurator.
    private fun onItemClick(
        holder: ItemViewHolder,
        module: SupportedModuleConfigurator,
        trackableScreen: TrackableScreen,
        contentType: ContentType,
        context: Context,
        view: View
    ) {
        // Does nothing when the holder has no item yet or the configurator returns no intent.
        holder.getItem()?.let { module.actionIntent(trackableScreen, it, contentType) }?.let {
            // Show events intents are tagged with the SHOW entry point before they are started.
            if (it is ShowEventsIntent) {
                it.source = EntryPoint.SHOW
            }
            context.startActivity(it)
        }
    }

    /**
     * Called by the ContentAdapter to determine the view type of the specified [moduleType]'s item.
     */
    override fun viewTypeFor(moduleType: Long): Int {
        val configurator = SupportedModuleConfigurator.findByModuleTypeId(moduleType)

        // Unknown module types map to -1.
        return when (moduleType) {
            // The title module type maps directly to the title view type.
            -2L -> -2
            else -> configurator?.ordinal ?: -1
        }
    }

    /**
     * Called by the ContentAdapter to create an instance of the [ItemViewHolder]
     * specific to the item in [viewType].
     */
    override fun createItemViewHolder(
        trackableScreen: TrackableScreen,
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
        contentType: ContentType
    ): ItemViewHolder {
        val context = inflater.context
        // viewType must be a configurator ordinal as returned by viewTypeFor; -1 or -2 would be
        // outside the values() array.
        val configurator = SupportedModuleConfigurator.values()[viewType]
        val view = inflater.inflate(configurator.layoutId, parent, false)
        val viewHolder = configurator.viewHolder(view)

        // The item is read when the click happens, so a recycled holder opens its current item,
        // not the one it was created for.
        view.setOnClickListener { onItemClick(viewHolder, configurator, trackableScreen, contentType, context, it) }

        return viewHolder
    }

    /**
     * Called by the ContentAdapter to create an instance of the [ItemViewHolder]
     * specific to the title item.
     */
    override fun createTitleViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
        val view = inflater.inflate(R.layout.content_module_item_title, parent, false)
        // The title row reuses the plain text view holder with its own title layout.
        return TextContentViewHolder(view)
    }
}
