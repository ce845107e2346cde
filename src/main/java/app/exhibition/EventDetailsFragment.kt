/*
 * Shows one event's details on screen as the view side of EventDetailsPresenter. Layout views are
 * inflated once and handed to the base-class fields in bindViews. After that, the base class and
 * the presenter drive the screen through showEvent, bindGetDirections and hideMiniMap. showEvent
 * fills the time/place block, image, tags, recommender, organizer and RSVP area. Taps are routed
 * back by casting the inherited presenter, and label texts come from the Koin-provided
 * LabelsViewModel's repository.
 */
package app.exhibition

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.EventDetailsBinding2
import app.callbacks.RsvpFragment2
import app.ext.childManagerOf
import app.ext.hide
import app.ext.replaceFragment
import app.ext.show
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.placedetails.ImageLoader
import app.widgets.AndroidUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garlator.artbasel.feature.event.details.timeplace.TimePlaceBinding
import com.garlator.artbasel.model.JEvent
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Details page of an event.
 */
class EventDetailsFragment : AbstractEventDetailFragment() {

    /**
     * Resolved lazily on the first access through the viewModel property below.
     */
    private val viewModelLazy: Lazy<LabelsViewModel> = viewModel()

    private lateinit var binding: EventDetailsBinding2
    private lateinit var networkImageManager: ImageLoader

    private val viewModel: LabelsViewModel
        get() = viewModelLazy.value

    /**
     * Glide options used only for GIF urls; centre cropping is added to them in onViewCreated.
     */
    private var imageTransformation: RequestOptions = RequestOptions()

    private var loaded: Boolean = false

    override val isExhibition: Boolean
        get() = loaded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = EventDetailsBinding2.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * networkImageManager is created here, so loadImage relies on showEvent arriving after this
     * method has run.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        imageTransformation = imageTransformation.apply(RequestOptions().centerCrop())
        networkImageManager = ImageLoader(binding.image)
        binding.labelDirectionsTv.text = viewModel.labelsRepository.getLabel("directionsLabel")
    }

    override fun onDestroy() {
        networkImageManager.clear()
        super.onDestroy()
    }

    private fun bindViews() {
        with(binding) {
            mScrollView = scrollView
            mDirectionsContainer = directionsContainer
            mContentView = contentView
            mLoadingView = loadingIndicator
            mTitlesView = titles
            mDescriptionView = description
            mGetDirectionsView = getDirections
            mAccountName = accountName
            mDisclaimer = disclaimer
            mTypeTextView = typeTv
            mArtworkAttachments = artworkAttachments
        }
    }

    override fun showEvent(event: JEvent) {
        super.showEvent(event)
        // The presenter is cast to TimePlaceListener so date, time, location and online-url taps
        // reach it; EventDetailsPresenter implements that interface.
        binding.eventTimePlace.bind(event, presenter as TimePlaceBinding.TimePlaceListener,
                viewModel.labelsRepository.getLabelForScreen(LabelScreen.EVENTS_AND_EXHIBITIONS, "onlineLocationLabel"))

        loadImage(event.eventImage)
        binding.tags.setLabels(event.eventTagsLabels)
        binding.recommendedBy.setRecommender(event.recommender)
        binding.organizedBy.setOrganizer(event.organiser?.name)

        showRsvp(event.id, event.rsvpSubEventGuid)
    }

    /**
     * A null or blank url hides the image view. Any url containing .gif anywhere, such as a file
     * name ending in .gif or .gif followed by a query, is loaded by Glide with the centre-crop
     * options. Every other url is passed to ImageLoader.
     */
    private fun loadImage(url: String?) {
        if (url.isNullOrBlank()) binding.image.hide()
        else {
            binding.image.show()
            if (url.contains(".gif")) {
                Glide.with(this)
                        .load(url)
                        .apply(imageTransformation)
                        .into(binding.image)
            } else {
                networkImageManager.publishUrl(url)
            }
        }
    }

    /**
     * The RSVP area is shown only when the event has a non-blank sub-event guid. If a child
     * fragment tagged tag-rsvp-content already exists, for example when showEvent runs again after
     * a refresh, submit is called on it instead of adding another. Otherwise a new RsvpFragment2
     * for the event id is placed in rsvp_container under that tag.
     */
    private fun showRsvp(eventId: Long, subEventGuid: String?) {
        if (subEventGuid.isNullOrBlank()) binding.rsvpContainer.hide()
        else {
            binding.rsvpContainer.show()
            val rsvpFragment = childManagerOf(this).findFragmentByTag("tag-rsvp-content")
                    as? RsvpFragment2
            if (rsvpFragment != null) rsvpFragment.submit()
            else childManagerOf(this).replaceFragment(R.id.rsvp_container, "tag-rsvp-content") {
                RsvpFragment2.newInstance(eventId)
            }
        }
    }

    /**
     * The presenter calls this only when the venue has valid coordinates, so the add-to-calendar
     * button is visible only then. Its tap goes to openCalendar, which does nothing until an event
     * is loaded.
     */
    override fun bindGetDirections(event: JEvent) {
        super.bindGetDirections(event)
        binding.addresses.bind(event)
        binding.addToCalendar.show()
        binding.addToCalendar.text = viewModel.labelsRepository.getLabel("addToCalendarLabel")
        binding.addToCalendar.setOnClickListener { (presenter as EventDetailsPresenter?)?.openCalendar() }
    }

    /**
     * Counterpart of bindGetDirections for venues without valid coordinates, so the calendar
     * button is hidden as well.
     */
    override fun hideMiniMap() {
        super.hideMiniMap()
        binding.addToCalendar.hide()
    }

    /**
     * Parses the online location into a Uri and hands it to AndroidUtils.openWebsite.
     */
    override fun openVirtualUrl(virtualUrl: String) {
        AndroidUtils.openWebsite(requireContext(), Uri.parse(virtualUrl))
    }

    private companion object
}
