/*
 * Shows a gallery's addresses in a list and, once a location is known, orders them nearest first.
 * The gallery and addresses travel through the fragment arguments via Parceler and are unwrapped
 * in onCreate. The list is built only after the labels load: a true emission from the labels
 * LiveData runs setupRecyclerView, which sorts the addresses field and creates the adapter. Each
 * location the presenter delivers to onLocation re-sorts the list and swaps it into the existing
 * adapter.
 */
package app.location2

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentListWithLoadingBinding
import app.ext.requireArguments as argumentsBundle
import app.fragments.BasePageFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.permissions.LocationPermission
import app.placedetails.EventListView
import com.garlator.artbasel.model.java.JAddress
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.mch.artbasel.R
import com.patloew.rxlocation.RxLocation
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

class GalleryLocationsFragment : BasePageFragment<LocationView, LocationPresenter>(), LocationView, EventListView {


    private lateinit var mBinding: FragmentListWithLoadingBinding


    private var addresses: List<JAddress> = listOf()
    private var lastLocation: Location? = null
    private var gallery: JGalleryDetailed? = null
    private var adapter: AddressListAdapter? = null

    private val viewModel : LabelsViewModel by viewModel()


    companion object {
        private const val ARG_GALLERY = "ARG_GALLERY"
        private const val ARG_ADDRESSES = "addresses"
        private const val ARG_TITLE_NAME = "ARG_TITLE_NAME"


        // Copies the addresses into an ArrayList before wrapping them; titleName may be null, and
        // getAppName then falls back to an empty string.
        fun newInstance(gallery: JGalleryDetailed,
                        addresses: List<JAddress>,
                        titleName: String?): GalleryLocationsFragment {
            val fragment = GalleryLocationsFragment()

            val bundle = Bundle()
            bundle.putParcelable(ARG_GALLERY, Parcels.wrap(gallery))

            bundle.putParcelable(ARG_ADDRESSES, Parcels.wrap(ArrayList(addresses)))
            bundle.putString(ARG_TITLE_NAME, titleName)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getMvpView(): LocationView = this

    override fun getAppName(): String = argumentsBundle().getString(ARG_TITLE_NAME) ?: ""

    fun refreshEventList() {
        //not used in this Fragment
    }

    fun subscribePermissions() {
        presenter?.observePermissions()
    }

    /** Once the presenter is attached, a granted location permission sorts the list by distance. */
    override fun onStart() {
        super.onStart()
        subscribePermissions()
    }

    override fun createPresenter(): LocationPresenter = LocationPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, addresses stays empty and gallery stays null, so setupRecyclerView
        // later creates no adapter.
        if (arguments != null) {
            addresses = Parcels.unwrap<List<JAddress>>(arguments?.getParcelable(ARG_ADDRESSES))
            gallery = Parcels.unwrap<JGalleryDetailed>(arguments?.getParcelable(ARG_GALLERY))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mBinding = FragmentListWithLoadingBinding.inflate(inflater, container, false)
        addPermissible(LocationPermission())
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadLabels(LabelScreen.APPS_GALLERY_LOCATION,
                LabelScreen.APP_GENERIC_MESSAGES)

        // Only a data value of true builds the list; false or null leave the progress bar showing,
        // and each further true emission rebuilds the list.
        viewModel.liveData.observe(viewLifecycleOwner, Observer {
            resource ->
            when(resource.data) {
                true -> {
                    refreshLocations()
                }
            }
        })
    }

    /**
     * When no adapter exists yet, the safe-call assignment skips its right side, so nothing is
     * sorted here; setupRecyclerView uses the stored location once the labels arrive.
     */
    override fun onLocation(currentLocation: Location) {
        lastLocation = currentLocation
        clearAdapterList()
        adapter?.addresses = sortAddressesByDistance()
        adapter?.notifyDataSetChanged()
    }

    private fun clearAdapterList() {
        adapter?.run {
            this.addresses = listOf()
            this.notifyDataSetChanged()
        }
    }

    /**
     * Replaces the addresses field with a sorted copy and returns it, so distances of 500, 120 and
     * 900 m give the order 120, 500, 900; sortedBy is stable, so equal distances keep their order.
     * Without a location, or with fewer than two addresses, the list comes back unchanged.
     */
    private fun sortAddressesByDistance(): List<JAddress> =
            lastLocation?.run {
                when {
                    addresses.size > 1 -> {
                        addresses = addresses.sortedBy {
                            it.getDistanceInMeters(this)
                        }
                        addresses
                    }

                    // a single address is not sorted, only its distance is computed
                    addresses.size == 1 -> {
                        addresses.first().getDistanceInMeters(this)
                        addresses
                    }
                    else -> addresses
                }
            } ?: addresses


    // Fetch location with RxLocation
    @SuppressLint("MissingPermission")
    override fun getClient(): RxLocation {
        // Throws if the fragment is not attached to an activity.
        return RxLocation(activity!!)
    }

    private fun setupRecyclerView() {
        // The return value is ignored because the call already reorders the addresses field that
        // the new adapter receives.
        sortAddressesByDistance()
        gallery?.run {
            adapter = AddressListAdapter(this@GalleryLocationsFragment.addresses, this)
            mBinding.list.adapter = adapter
        }

        val layoutManager = LinearLayoutManager(context)
        mBinding.list.layoutManager = layoutManager
        // Setup runs once per true labels emission and would otherwise add another divider each
        // time.
        if (mBinding.list.itemDecorationCount == 0) {
            mBinding.list.addItemDecoration(HorizontalDividerItemDecoration.Builder(activity)
                    .colorResId(R.color.artbasel_veryLight)
                    .marginResId(R.dimen.margin_16dp)
                    .build())
        }
        // The progress bar is hidden and the page flagged visible even when gallery is null and no
        // adapter was set.
        mBinding.progressBar.hide()

        flagPageVisible()
    }

    private fun refreshLocations() {
        setupRecyclerView()
    }
}
