/*
 * Shows the gallery catalog as a vertical list by supplying a GalleryAdapter, a repository and a
 * layout manager to CatalogFragment's hooks. A row click finds the tapped gallery through the
 * adapter. It then opens the details through the host activity, or passes the gallery to a custom
 * listener if one was set. After the view is created, the fragment adds endless scrolling and a
 * divider, and connects the pin menu dialog to the list, whose pin toggles call onFilterToggled.
 * Screen tracking runs on each resume and depends on which activity hosts the fragment.
 */
package catalog.list

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.LoadingAdapter
import analytics.AnalyticsTracker2
import app.decoration.CatalogActionListener
import app.ext.contextOf
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailActivity
import com.garlator.artbasel.feature.onlinecatalog.model.repository.CatalogOnlineRepository
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JGalleryCompact
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.mch.artbasel.R
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import eventfilter.HostListener
import org.parceler.Parcels
import pinmenu.PinDialogCallback

open class GalleryFragment : CatalogFragment<JGalleryCompact, JGalleryDetailed>() {
    /**
     * Set on attach when the host context implements HostListener, otherwise null.
     */
    private var catalogListener: HostListener? = null
    /**
     * When set, this replaces the default details navigation on row clicks. Its Boolean result is
     * not used.
     */
    private var customClickListener: ((JGalleryCompact) -> Boolean)? = null

    /**
     * The share text uses the item at the pin menu's selected position. It falls back to position
     * 0 when there is no dialog or no selection.
     */
    override val shareText: String
        get() = "https://www.fairguide.example${((binding.recyclerview.adapter as GalleryAdapter).getItem(pinMenuDialog?.selectedPosition?.toInt() ?: 0) as JGalleryCompact?)?.mShareUrl}"

    private fun onGalleryClick(view: View) {
        val binding = binding
        // The clicked row view is mapped back to its adapter position. This works because
        // GalleryAdapter sets this handler on each row's root view.
        val selected = (binding.recyclerview.adapter as GalleryAdapter).getItem<JGalleryCompact>(binding.recyclerview.getChildAdapterPosition(view))
        when (customClickListener) {
            null -> contextOf(this)?.let { context ->
                val intent = CatalogDetailsOnlineIntent(context, ArtBaselType.GALLERY, selected?.id ?: 0, presenter.showId)
                // The compact item is sent with the intent, wrapped by Parceler.
                intent.putItem(Parcels.wrap(selected))
                (activity as? CatalogActionListener)?.openCatalogDetails(intent)
            }
            else -> selected?.let { customClickListener?.invoke(it) }
        }
    }

    override fun showNoMatchingResults() {
        super.showNoMatchingResults()
        // After the base class has handled the no-results case, the empty-state view is refreshed.
        updateEmptyState()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        catalogListener = context as? HostListener
    }

    override fun onResume() {
        super.onResume()
        trackScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addEndlessScrollListener()
        pinMenuDialog?.setCallback(object : PinDialogCallback {
            override fun onPinEnabled() {
                onFilterToggled(true)
            }

            override fun onPinDisabled() {
                onFilterToggled(false)
            }
        })
        // activity!! throws if the fragment has no activity at this point.
        binding.recyclerview.addItemDecoration(HorizontalDividerItemDecoration.Builder(activity!!)
                .colorResId(R.color.artbasel_veryLight).marginResId(R.dimen.margin_16dp).build())
        // The cast relies on the adapter installed on the list being the GalleryAdapter that
        // createAdapter returned.
        pinMenuDialog?.attachTo(binding.recyclerview, binding.recyclerview.adapter as GalleryAdapter)
    }

    /**
     * catalogMode is passed as the adapter mode, so only mode 0 turns on the base adapter's flag.
     */
    override fun createAdapter(): LoadingAdapter = GalleryAdapter({ onGalleryClick(it) }, catalogMode)

    /**
     * !! throws if the catalog component returns no gallery repository.
     */
    override fun createRepository(): CatalogOnlineRepository<*, *> = catalogComponent.getGalleryRepository()!!

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    /**
     * Despite its name, this returns the id of the gallery at the given position, or 0 when there
     * is no item.
     */
    override fun getItemPosition(itemPos: Long) = ((binding.recyclerview.adapter as GalleryAdapter).getItem(itemPos.toInt()) as JGalleryCompact?)?.id ?: 0L

    private fun trackScreen() {
        when (activity) {
            is CityDetailActivity -> {
                // Inside CityDetailActivity the screen is tracked only while userVisibleHint is
                // true. Under any other activity it is tracked on every resume.
                if (userVisibleHint) AnalyticsTracker2.trackJalvoVoGalleriesScreen(this)
            }
            else -> AnalyticsTracker2.trackGalleryListScreen(this)
        }
    }

    fun setCustomClickListener(listener: (JGalleryCompact) -> Boolean) { customClickListener = listener }

    /**
     * Turns nested scrolling on or off for the list view.
     */
    fun setScrollingEnabled(value: Boolean) { ViewCompat.setNestedScrollingEnabled(binding.recyclerview, value) }
}
