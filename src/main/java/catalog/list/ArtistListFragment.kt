/*
 * Shows the artist catalog as a vertical list with dividers, loads more as the user scrolls, and
 * opens online details for a tapped artist. On view creation it attaches the pin menu dialog to
 * the list's ArtistAdapter and turns pin enable and disable into onFilterToggled calls.
 * createAdapter builds that adapter with letter headers only in catalog mode 0, and its click
 * listener routes back to onItemClick, which maps the tapped view to an adapter position and then
 * to an artist.
 */
package catalog.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker2
import app.ext.contextOf
import com.garlator.artbasel.feature.onlinecatalog.model.repository.CatalogOnlineRepository
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtistCompact
import com.garlator.artbasel.model.java.JArtistDetailed
import com.mch.artbasel.R
import adapters.LoadingAdapter
import pinmenu.PinDialogCallback
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

internal class ArtistListFragment : CatalogFragment<JArtistCompact, JArtistDetailed>() {

    /**
     * Built from the share URL of the artist at the pin menu's selected position, or of position 0
     * when there is no dialog or no selection.
     */
    override val shareText: String
        get() = "https://www.fairguide.example" + ((binding.recyclerview.getAdapter() as ArtistAdapter).getItem(pinMenuDialog?.selectedPosition?.toInt() ?: 0) as JArtistCompact?)?.shareUrl

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen is tracked again.
        AnalyticsTracker2.trackArtistListScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addEndlessScrollListener()
        // The cast expects the list to already hold the ArtistAdapter from createAdapter and
        // throws for any other adapter.
        pinMenuDialog?.attachTo(binding.recyclerview, binding.recyclerview.getAdapter() as ArtistAdapter)
        pinMenuDialog?.setCallback(object : PinDialogCallback {

            override fun onPinEnabled() {
                onFilterToggled(true)
            }

            override fun onPinDisabled() {
                onFilterToggled(false)
            }

        })

        // activity!! throws if the fragment is detached when the view is created.
        binding.recyclerview.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(activity!!)
                .colorResId(R.color.artbasel_veryLight)
                .marginResId(R.dimen.margin_16dp)
                .build()
        )
    }

    private fun onItemClick(view: View) {
        // Position of the tapped row within the adapter, not within the visible children.
        val pos = binding.recyclerview.getChildAdapterPosition(view)
        // A missing adapter or a null item ends the click with no navigation.
        val artist = (binding.recyclerview.getAdapter() as? ArtistAdapter)?.getItem(pos) as JArtistCompact? ?: return
        // Nothing starts when contextOf() gives null; the intent carries the artist id and the
        // presenter's show id.
        contextOf()?.let { startActivity(CatalogDetailsOnlineIntent(it, ArtBaselType.ARTIST, artist.id, presenter.showId)) }
    }

    override fun createAdapter(): LoadingAdapter {
        // letter headers are shown only for catalog mode 0
        val showSectionHeaders = catalogMode == 0
        // catalogMode is also passed on as the adapter's headerCount.
        return ArtistAdapter(View.OnClickListener { onItemClick(it) }, showSectionHeaders, catalogMode)
    }

    /**
     * Treats itemId as an adapter position and returns the id of the artist there, or 0 when that
     * item is null.
     */
    override fun getItemPosition(itemId: Long): Long {
        val artistAdapter = binding.recyclerview.getAdapter() as ArtistAdapter
        val item = artistAdapter.getItem(itemId.toInt()) as JArtistCompact?
        return item?.id ?: 0
    }

    override fun createRepository(): CatalogOnlineRepository<*, *> {
        // The !! throws if the component supplies no artist repository.
        return catalogComponent.getArtistRepository()!!
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

}
