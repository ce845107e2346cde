/*
 * Attaches event-list settings to a fragment's arguments before the fragment is shown. Each helper
 * reuses the fragment's existing Bundle or creates one, so chained calls add keys side by side and
 * return the same instance for further chaining. Calling a helper again for the same key
 * overwrites the earlier value. The extension functions at the end forward to these helpers so
 * Kotlin callers can chain them.
 */
package app.event.ui

import analytics.AnalyticsTracker2
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garlator.artbasel.feature.content.modules.AppEventModule
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.model.JEventType
import com.garlator.artbasel.model.java.JGalleryDetailed
import org.parceler.Parcels

object FragmentArguments {
    @JvmStatic
    fun <F : Fragment> withEventType(
        instance: F,
        eventType: JEventType,
        gallery: JGalleryDetailed? = null,
        titleName: String? = null,
    ): F {
        val args = instance.arguments ?: Bundle()
        // Event type and gallery are wrapped with Parceler, so readers must unwrap them with
        // Parcels.unwrap rather than read them as plain Parcelables.
        args.putParcelable("ARG_EVENT_TYPE", Parcels.wrap(eventType))
        // A null gallery or title adds no key, so a value set by an earlier call stays in place.
        if (gallery != null) {
            args.putParcelable("ARG_GALLERY", Parcels.wrap(gallery))
        }
        if (titleName != null) {
            args.putString("ARG_TITLE_NAME", titleName)
        }
        instance.arguments = args
        return instance
    }

    @JvmStatic
    fun <F : Fragment> withAppEventModule(instance: F, module: AppEventModule?): F {
        val args = instance.arguments ?: Bundle()
        // Unlike gallery and title, a null module is still written, replacing any earlier value
        // with null.
        args.putParcelable("ARG_APP_EVENT_MODULE", module)
        instance.arguments = args
        return instance
    }

    @JvmStatic
    fun <F : Fragment> withEventFilters(instance: F, filters: EventFilters?): F {
        val args = instance.arguments ?: Bundle()
        args.putParcelable("ARG_EVENT_FILTERS", filters)
        instance.arguments = args
        return instance
    }

    @JvmStatic
    fun <F : Fragment> withEventSource(instance: F, entryPoint: AnalyticsTracker2.EntryPoint?): F {
        val args = instance.arguments ?: Bundle()
        // The entry point is stored as Serializable, so it has to be read back with
        // getSerializable.
        args.putSerializable("ARG_EVENT_SOURCE", entryPoint)
        instance.arguments = args
        return instance
    }
}

/** The same helpers in the extension form that the pagers and tabs call. */
fun <F : Fragment> F.withEventType(eventType: JEventType, gallery: JGalleryDetailed? = null, titleName: String? = null) =
    FragmentArguments.withEventType(this, eventType, gallery, titleName)

fun <F : Fragment> F.withAppEventModule(module: AppEventModule?) = FragmentArguments.withAppEventModule(this, module)

fun <F : Fragment> F.withEventFilters(filters: EventFilters?) = FragmentArguments.withEventFilters(this, filters)

fun <F : Fragment> F.withEventSource(entryPoint: AnalyticsTracker2.EntryPoint?) = FragmentArguments.withEventSource(this, entryPoint)
