/*
 * Shows a gallery's online events as a pager of child fragments, one page per event. onViewCreated
 * observes the labels view model and then loads the online showroom labels. When the labels are
 * reported loaded, the event source taken from the presenter in onPresenterCreated subscribes to
 * events. bindOnlineShows then fills a FragmentListPagerAdapter with GalleryOnlineShowFragment
 * pages. Login success and request 103 reload the labels, which runs the subscription again. The
 * host's galleryCallback is told when the online shows become visible or hidden.
 */
package app.gallery.online

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.PagerIndicatorBinding
import app.callbacks.EventsCatalogueFragment
import app.event.list.BaseEventPresenter
import app.event.list.OnlineEventsSource
import app.ext.hide
import app.ext.requireArgs
import app.ext.show
import app.fragments.BaseFragment
import app.intents.CollectionIntents
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.createEvent
import com.garlator.artbasel.model.createEventShareURL
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import onlineshows.GalleryCallback
import org.parceler.Parcels

/**
 * The presenter source treats this fragment as its online events view, and each page fragment uses
 * it as its pager callback.
 */
class ZalreVexFragment : EventsCatalogueFragment(), LoadState, ArtworkRepository2 {

    private val viewModel: LabelsViewModel by viewModel()

    private lateinit var binding: PagerIndicatorBinding

    /**
     * This is read once at construction. When it is null, onActivityResult skips the login check
     * but still reloads the labels.
     */
    private val appComponent = ArtBaselApplication.get()?.appComponentOrNull()

    private var eventsSource : OnlineEventsSource? = null

    private var galleryCallback: GalleryCallback? = null

    private fun createOnlineShowFragment(position: Int,
                                         eventList: ArrayList<JEvent>?,
                                         jOnlineShowList: ArrayList<JOnlineShow>,
                                         gallery: JGalleryDetailed) : BaseFragment{

        // A null event list gives each page a fresh createEvent(). Every page receives the first
        // online show, so jOnlineShowList must not be empty, because index 0 of an empty list
        // throws.
        val fragment = GalleryOnlineShowFragment.newInstance(eventList?.get(position) ?: createEvent(),
                                          jOnlineShowList[0], gallery)

        // The position lets the page fragment identify itself when it calls back into this
        // fragment.
        fragment.setPagerCallback(this, position)
        return fragment
    }

    private fun consumeTouch(v: View?, event: MotionEvent?) : Boolean {
        // Returning true consumes every touch, which blocks swiping on a single-page pager.
        return true
    }

    /**
     * The layout is inflated through data binding in onCreateView rather than from this id.
     */
    override fun getLayoutResId() = 0

    override fun onPresenterCreated(eventsPresenter: BaseEventPresenter) {
        super.onPresenterCreated(eventsPresenter)

        // The cast is unchecked, so a presenter that is not an OnlineEventsSource throws
        // ClassCastException here.
        eventsSource = eventsPresenter as OnlineEventsSource
        eventsSource?.setOnlineEventsView(this)
    }

    // This screen has no empty state to refresh
    override fun refreshEmptyState() {

    }

    override fun onFirstPageBound() {
        //Get Device Size
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)

        // ViewPager Layout
        val params = binding.viewPager.layoutParams
        val deviceWidth = displayMetrics.widthPixels
        val deviceHeight = displayMetrics.heightPixels

        val deviceWidthDouble = deviceWidth.toDouble()
        val deviceHeightDouble = deviceHeight.toDouble()

        // Apply Height
        if (deviceHeightDouble <= deviceWidthDouble + 0.7 * deviceWidthDouble) {
            params.height = (deviceHeightDouble * 0.9).toInt()
        } else {
            params.height = (deviceHeightDouble * 0.8).toInt()
        }

        binding.viewPager.layoutParams = params
    }

    override fun onShareItems(elementId: String?) {
        val userLoggedIn = localization.isUserLoggedIn()
        if(userLoggedIn) {
            val bundle = CollectionBundle(
                collectionMode = CollectionMode.SAVE_TO_POPUP_MODE,
                artBaselType = getSelectedItemType(),
                commaSeparatedIds = elementId)
            startActivityForResult(CollectionIntents.newTransparentIntent(context, bundle), 111)
        }else{
            startOnBoarding()
        }
    }

    override fun onItemShare(itemPos: Int) {
        if(itemPos >= 0)
        {
            val show = eventsAdapter.getItem(mPinDialog.selectedPosition.toInt()) as JEvent?
            val activity = activity
            if (show != null && activity != null) {
                ShareCompat.IntentBuilder.from(activity)
                    .setText(show.createEventShareURL())
                    .setType("text/plain")
                    .startChooser()
            }
        }
    }

    override fun bindOnlineShows(jEventList: ArrayList<JEvent>?, jOnlineShowList: ArrayList<JOnlineShow>) {
        binding.titleText.text = viewModel.labels.getLabel("zalreVexTitle")

        // A null or empty event list hides both the pager and its indicator. galleryCallback is
        // not notified in this case.
        if(jEventList.isNullOrEmpty())
        {
            //No events: hide the pager and its indicator
            binding.viewPager.hide()
            binding.pageIndicator.hide()
        } else
        {
            galleryCallback?.setOnlineShowsVisible(true)
            binding.viewPager.show()
            var fragments = ArrayList<Fragment>()

            // Get gallery from the fragment arguments
            val gallery: JGalleryDetailed = Parcels.unwrap(requireArgs().getParcelable<Parcelable>("ARG_GALLERY"))
            for(i in 0..jEventList.size - 1)
            {
                val fragment = createOnlineShowFragment(i, jEventList, jOnlineShowList, gallery)
                fragments.add(fragment)
            }

            // A new adapter replaces any earlier one each time shows are bound.
            binding.viewPager.adapter = FragmentListPagerAdapter(
                childFragmentManager,
                fragments
            )

            // Setting the limit to the page count keeps every page fragment alive instead of
            // rebuilding off-screen pages.
            binding.viewPager.offscreenPageLimit = jEventList.size
            binding.pageIndicator.setViewPager(binding.viewPager)

            // The dot indicator appears only for two or more pages.
            if(jEventList.size > 1)
            {
                binding.pageIndicator.show()
            }
            else
            {
                //If there is only one page then disallow the user to change page
                binding.viewPager.setOnTouchListener{v, event ->  consumeTouch(v, event) }

                //If there is only one page we dont want pagedot
                binding.pageIndicator.hide()
            }
        }
    }

    fun setGalleryCallback(galleryOnlineCallback: GalleryCallback) {
        galleryCallback = galleryOnlineCallback
    }

    override fun getAppName(): String {
        return viewModel.labels.getLabel("eventAndExhibitionLabel")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 103 is handled here. A logged-in user then has the online shows
        // hidden, and in every case the labels reload, which triggers another subscription.
        if(requestCode == 103) {
            appComponent?.userSession?.let {
                if(it.isLoggedIn()) {
                    galleryCallback?.setOnlineShowsVisible(false)
                }
            }
            viewModel.loadLabel(LabelScreen.APPS_ONLINE_SHOWROOMS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_online_show_room, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Once the labels are loaded, start listening for events
        viewModel.liveData.observe(viewLifecycleOwner) {
            (it.data as Boolean?)?.let{ labelsLoaded ->
                if (labelsLoaded) eventsSource?.subscribeEvents()
            }
        }
        viewModel.loadLabel(LabelScreen.APPS_ONLINE_SHOWROOMS)
    }

    override fun onLoginSuccess() {
        // Reloading the labels after login runs the observer again, so the events are subscribed
        // anew.
        viewModel.loadLabel(LabelScreen.APPS_ONLINE_SHOWROOMS)
    }

}
