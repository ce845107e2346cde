/*
 * Shows the details of an event that is not an exhibition, on top of DetailsFragment. onCreateView
 * inflates the layout and binds the annotated views, and onViewCreated sets up the image loader
 * and the directions label. The overridden bind callbacks then fill those views from a JEvent.
 * bindEvent covers time and place, image, tags, recommender, organizer and the RSVP summary.
 * bindAddress fills the addresses and turns on the add-to-calendar button, which forwards clicks
 * to the presenter. The network image manager lives from onViewCreated until onDestroy releases
 * it.
 */
package com.garlator.artbasel.feature.event.details

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.catalog.viewmodel.CatalogViewModel
import com.garlator.artbasel.core.strings.model.LocalizationSection
import com.garlator.artbasel.extensions.attachFragment
import com.garlator.artbasel.extensions.childManager
import app.ext.hide
import app.ext.show
import com.garlator.artbasel.feature.event.details.recommendation.EventOrganizedByView
import com.garlator.artbasel.feature.event.details.recommendation.EventRecommendedByView
import com.garlator.artbasel.feature.event.details.timeplace.EventTimePlaceView
import com.garlator.artbasel.feature.event.ui.RsvpSummaryFragment
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.newfeature.utils.customview.address.EventAddressView
import app.widgets.KeyboardUtils
import com.garlator.artbasel.view.NetworkImageManager
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class EventDetailsFragment : DetailsFragment() {

    @BindView(R.id.image)
    lateinit var mImageView: AppCompatImageView

    @BindView(R.id.rsvp_container)
    lateinit var mRsvpContainer: ViewGroup

    @BindView(R.id.add_to_calendar)
    lateinit var mAddToCalendar: TextView

    @BindView(R.id.tags)
    lateinit var mTagsView: EventFlowLabelsView

    @BindView(R.id.event_time_place)
    lateinit var mTimePlaceView: EventTimePlaceView

    @BindView(R.id.addresses)
    lateinit var mAddressesView: EventAddressView

    @BindView(R.id.recommendedBy)
    lateinit var recommendedBy: EventRecommendedByView

    private val viewModel: CatalogViewModel by viewModel()

    /**
     * Hides the image for a null or blank URL. Otherwise a case-sensitive suffix test picks the
     * loader: "a/b.gif" goes to Glide with requestOptions, while "a/b.GIF" or "a/b.gif?w=1" goes
     * to networkImageManager. That manager is lateinit, so this only works after onViewCreated.
     */
    private fun loadEventImage(imageUrl: String?) {
        if (imageUrl.isNullOrBlank()) {
            mImageView.hide()
        } else {
            mImageView.show()
            // GIFs are loaded with Glide, other images through the network image manager
            if (imageUrl.endsWith(".gif")) {
                Glide.with(this).load(imageUrl).apply(requestOptions).into(mImageView)
            } else {
                networkImageManager.loadImage(imageUrl)
            }
        }
    }

    /**
     * Shows the RSVP summary only when the event has a non-blank RSVP sub-event GUID. A summary
     * fragment already found under TAG_RSVP_CONTENT is reloaded rather than recreated, so binding
     * again does not stack a second fragment in the container. eventId is used only when the first
     * summary is attached.
     */
    private fun bindRsvpSummary(eventId: Long, rsvpGuid: String?) {
        if (rsvpGuid.isNullOrBlank()) {
            mRsvpContainer.hide()
        } else {
            with(mRsvpContainer) {
                show()
                val existsRsvpFragment = childManager().findFragmentByTag(TAG_RSVP_CONTENT)
                if (existsRsvpFragment is RsvpSummaryFragment) {
                    existsRsvpFragment.reload()
                } else {
                    childManager().attachFragment(R.id.rsvp_container, TAG_RSVP_CONTENT) {
                        RsvpSummaryFragment.create(eventId)
                    }
                }
            }
        }
    }

    /**
     * Hides the button after the base class has done its own hiding; a later bindAddress shows it
     * again.
     */
    override fun hideAddToCalendar() {
        super.hideAddToCalendar()
        mAddToCalendar.hide()
    }

    override fun bindAddress(event: JEvent) {
        super.bindAddress(event)
        mAddressesView.bindEvent(event)
        mAddToCalendar.text = viewModel.stringRepository.getStringById(KEY_ADD_TO_CALENDAR_LABEL)
        mAddToCalendar.show()
        // The presenter is fetched at click time, and the click does nothing if getPresenter()
        // returns null then.
        mAddToCalendar.setOnClickListener { this.getPresenter()?.addToCalendar() }
    }

    /**
     * Returns false here, where ExhibitionDetailsFragment returns true.
     */
    override fun isExhibition() = false

    /**
     * Parses the string into a Uri and lets KeyboardUtils open it with this fragment's context.
     */
    override fun openUrl(virtualUrl: String) {
        KeyboardUtils.openUri(context, Uri.parse(virtualUrl))
    }

    override fun bindEvent(event: JEvent) {
        super.bindEvent(event)

        // The online-location label is read from the EVENTS_AND_EXHIBITIONS section and passed in
        // together with the presenter.
        mTimePlaceView.bind(event, getPresenter(), viewModel.stringRepository.getStringById(LocalizationSection.EVENTS_AND_EXHIBITIONS, KEY_ONLINE_LOCATION_LABEL))

        loadEventImage(event.eventImage)
        mTagsView.setLabels(event.eventTagsLabels)
        recommendedBy.setRecommender(event.recommender)
        // The organizer view has no bound field and is looked up on each bind; view!! throws if
        // bindEvent runs while the fragment has no view.
        view!!.findViewById<EventOrganizedByView>(R.id.organizedBy).setOrganizer(event.organiser?.name)

        // Runs last, so the RSVP container is shown or hidden only after the other views are
        // filled.
        bindRsvpSummary(event.id, event.rsvpSubEventGuid)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView = inflater.inflate(R.layout.fragment_event_details, container, false)
        ButterKnife.bind(this, fragmentView)
        return fragmentView
    }

    override fun onDestroy() {
        // Releases the image manager created in onViewCreated before the base teardown runs.
        networkImageManager.release()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Merges fit-center scaling into the Glide options that loadEventImage uses for GIFs.
        requestOptions = requestOptions.apply(RequestOptions().optionalFitCenter())
        // The manager is tied to mImageView, which ButterKnife bound in onCreateView.
        networkImageManager = NetworkImageManager(mImageView)

        val directionsLabelView = view.findViewById<TextView>(R.id.label_directions_tv)
        directionsLabelView.text = viewModel.stringRepository.getStringById(KEY_DIRECTIONS_LABEL)
    }

    private var requestOptions = RequestOptions()

    private lateinit var networkImageManager: NetworkImageManager

    companion object {

        /**
         * Tag under which bindRsvpSummary finds or attaches the RSVP summary child fragment.
         */
        private const val TAG_RSVP_CONTENT = "tag-rsvp-content"

        /**
         * Keys looked up in the string repository for the button and label texts.
         */
        private const val KEY_ADD_TO_CALENDAR_LABEL = "addToCalendarLabel"
        private const val KEY_ONLINE_LOCATION_LABEL = "onlineLocationLabel"
        private const val KEY_DIRECTIONS_LABEL = "directionsLabel"
    }
}
