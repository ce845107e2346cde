/*
 * Shows a gallery's addresses as a list ordered by distance from the user's latest known location.
 * newInstance packs the gallery, addresses and title into the arguments bundle, and onCreate
 * unpacks the gallery and addresses. The list and its adapter are built only once the view model
 * reports its localization sections as loaded. Each onLocationChanged call stores the new location
 * and refills the adapter with a re-sorted copy of the addresses, so a location received before
 * setup is still applied when the list is first built.
 */
package com.garlator.artbasel.feature.onlinecatalog.details.gallery.locations

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import butterknife.BindView
import butterknife.ButterKnife
import com.garlator.artbasel.core.localization.section.LocalizationSection
import app.catalog.viewmodel.CatalogViewModel
import com.garlator.artbasel.extensions.FragmentArgs
import com.garlator.artbasel.fragments.BaseMvpFragment2
import com.garlator.artbasel.model.java.JAddress
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.garlator.artbasel.util.permission.DefaultPermissionChecker
import com.garlator.artbasel.view.LocationAware
import com.mch.artbasel.R
import com.patloew.rxlocation.FusedLocation
import com.patloew.rxlocation.RxLocation
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

class GalleryLocationsFragment : BaseMvpFragment2<GalleryLocationsView, GalleryLocationsPresenter>(), GalleryLocationsView,
    LocationAware {

    @BindView(R.id.progressBar)
    lateinit var progressBar: ContentLoadingProgressBar
    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    private val viewModel : CatalogViewModel by viewModel()
    /**
     * Keeps the argument order until a location is known, then is replaced by a sorted copy.
     */
    private var addresses: List<JAddress> = emptyList()
    private var gallery: JGalleryDetailed? = null
    private var adapter: GalleryLocationsAdapter? = null
    /**
     * Stays null until the first onLocationChanged, and sorting is skipped while it is null.
     */
    private var lastLocation: Location? = null

    /**
     * Does nothing when the adapter has not been created yet.
     */
    private fun clearItems() {
        adapter?.setItems(listOf())
        adapter?.notifyDataSetChanged()
    }

    private fun setUpRecyclerView() {
        // Sorting before the adapter is built lets a location that arrived earlier shape the first
        // list.
        sortAddressesByDistance()
        adapter = GalleryLocationsAdapter(addresses, gallery)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        // setUpRecyclerView can run on every true emission, so this check stops dividers from
        // stacking up.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(activity)
                    .colorResId(R.color.artbasel_veryLight)
                    .marginResId(R.dimen.margin_16dp)
                    .build()
            )
        }
        progressBar.hide()
        setLoading()
    }

    /**
     * Returns the current addresses. They are reordered only when a location is known and there
     * are at least two of them, so with no location the argument order comes back unchanged.
     */
    private fun sortAddressesByDistance(): List<JAddress> {
        lastLocation?.let { it ->
            when {
                addresses.size > 1 -> {
                    addresses = addresses.sortedWith(DistanceComparator(it))
                }
                addresses.size == 1 -> addresses[0].getDistanceInMeters(it)
            }
        }
        return addresses
    }

    /**
     * Falls back to an empty string when no title was stored; newInstance accepts a null title.
     */
    override fun getTitleName(): String = FragmentArgs.get(this).getString(ARG_TITLE_NAME) ?: ""


    /**
     * Does nothing while no presenter exists.
     */
    override fun retry() {
        presenter?.loadLocations()
    }

    override fun onEmptyLocations() {
    }

    override fun createPresenter(): GalleryLocationsPresenter {
        return GalleryLocationsPresenter()
    }

    override fun getLocationsView() = this

    /**
     * Before setup the adapter is null, so only lastLocation is stored, and setUpRecyclerView
     * applies it later.
     */
    override fun onLocationChanged(currentLocation: Location) {
        lastLocation = currentLocation
        clearItems()
        adapter?.setItems(sortAddressesByDistance())
        adapter?.notifyDataSetChanged()
    }

    override fun getRxLocation(): FusedLocation {
        // activity!! throws if the fragment is not attached.
        return RxLocation(activity!!).location()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys must match those written in newInstance, including the literal "addresses".
        arguments?.let { args ->
            addresses = Parcels.unwrap(args.getParcelable("addresses"))
            gallery = Parcels.unwrap(args.getParcelable(ARG_GALLERY))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_list_with_loading, container, false)
        ButterKnife.bind(this, view)
        setPermissionChecker(DefaultPermissionChecker())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.load(LocalizationSection.APPS_GALLERY_LOCATION, LocalizationSection.APP_GENERIC_MESSAGES)
        // Because the observer is bound to the view lifecycle, it is dropped when the view is
        // destroyed and re-added with the next view.
        viewModel.liveData.observe(viewLifecycleOwner, Observer {
            // Comparing with true also rules out a null value.
            if(it.data == true) {
                setUpRecyclerView()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val ARG_GALLERY = "ARG_GALLERY"
        private const val ARG_TITLE_NAME = "ARG_TITLE_NAME"

        /**
         * The addresses are copied into an ArrayList before wrapping, and onCreate unwraps both
         * parcels again.
         */
        fun newInstance(gallery: JGalleryDetailed, addresses: List<JAddress>, title: String?): GalleryLocationsFragment {
            val frag = GalleryLocationsFragment()
            val args = Bundle()
            args.putParcelable(ARG_GALLERY, Parcels.wrap(gallery))
            args.putParcelable("addresses", Parcels.wrap(ArrayList(addresses)))
            args.putString(ARG_TITLE_NAME, title)
            frag.arguments = args
            return frag
        }
    }
}
