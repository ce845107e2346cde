/*
 * Shows a summary sheet for one JEvent with its image, account name, title, type label, date and
 * venue, and opens the full event details screen when tapped. The event arrives as a
 * Parceler-wrapped Parcelable in the fragment arguments, written by newInstance and unwrapped in
 * onCreate, so the fragment must be built through newInstance. onCreateView inflates the binding
 * and onViewCreated then fills it through bindEvent, which needs both the event and the binding to
 * be set. Label texts come from the labels repository of a LabelsViewModel that is resolved lazily
 * on first use.
 */
package event

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsTracker2 as AnalyticsTracker
import app.binding.EventMapInfoSheetBinding
import app.di.viewmodel.getViewModel
import app.ext.contextOf
import app.ext.invisible
import app.ext.loadPlaceholder
import app.ext.onSizeKnown
import app.ext.show
import app.fragments.BaseFragment
import app.imageloader.ImageLoader
import app.labels2.LabelsViewModel
import app.scope.ViewModelStoreHolder
import com.garlator.artbasel.intents.EventDetailsIntent
import com.garlator.artbasel.model.JEvent
import com.mch.artbasel.R
import event.details.EventDetailsFormatter
import event.details.FormattedEventDetails
import org.parceler.Parcels

class EventDetailFragment : BaseFragment() {
    private lateinit var event: JEvent
    private lateinit var binding: EventMapInfoSheetBinding
    /**
     * Resolved on first access in bindEvent and scoped to this fragment, which acts as both store
     * owner and saved-state owner; NONE skips locking, so read it only from the main thread.
     */
    private val viewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.create(this, this) }, LabelsViewModel::class, null)
    }

    companion object {
        private const val ARG_EVENT = "arg_event"

        fun newInstance(event: JEvent): EventDetailFragment {
            return EventDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_EVENT, Parcels.wrap(event))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments mean the fragment was not created through newInstance, so this fails
        // fast instead of leaving event uninitialised.
        val arguments = arguments
                ?: throw IllegalArgumentException("You should provide a JEvent object to this Fragment")
        event = Parcels.unwrap(arguments.getParcelable<Parcelable>(ARG_EVENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EventMapInfoSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEvent(view)
    }

    private fun bindEvent(view: View) {
        val image = binding.imageviewEvent
        val imageLoader = ImageLoader(contextOf(this))
        // A null or blank image URL takes the else branch and loads the bundled placeholder
        // drawable.
        if (event.eventImage?.isNotBlank() == true) {
            image.show()
            // Waits until the view has been measured, so the placeholder and the resize use the
            // real pixel size of the image view.
            image.onSizeKnown { width, height ->
                imageLoader.loadUrl(event.eventImage)
                        .placeholder(contextOf(this)?.let { it.loadPlaceholder(width, height) })
                        ?.resize(width, height)
                        ?.centerCrop()
                        ?.into(image)
            }
            image.contentDescription = event.title
        } else {
            imageLoader.loadResource(R.drawable.placeholder_images)
                    .into(image)
        }
        // Exhibitions show the owner account name. Other events show the owner account name only
        // when that account has an id, and otherwise the organiser name; for example, with no
        // owner id and organiser "X", the text is "X". Missing names fall back to "".
        binding.textviewAccountName.text = if (event.exhibition) event.ownerAccount?.name ?: "" else
            if (event.ownerAccount?.id != null)
                event.ownerAccount?.name
            else
                event.organiser?.name ?: ""
        // An empty name hides the view; any other name shows it.
        if (binding.textviewAccountName.text.isEmpty()) {
            binding.textviewAccountName.invisible()
        } else {
            binding.textviewAccountName.show()
        }
        val venue = event.venue
        binding.textviewEventVenue.text = venue?.toString()
        binding.textviewEventTitle.text = event.title
        // Exhibitions use ExhibitionFormatter, other events FallbackDateFormatter with the
        // "eventsNotAvailableLabel" text. The result is null when the fragment has no context.
        val formattedText: FormattedEventDetails? = if (event.exhibition) {
            contextOf(this)?.let { EventDetailsFormatter.ExhibitionFormatter(it).format(event) }
        } else {
            contextOf(this)?.let {
                EventDetailsFormatter.FallbackDateFormatter(it, viewModel.labelsRepository.getLabel("eventsNotAvailableLabel")).format(event)
            }
        }
        // The type label text comes from "mapExhibitionLabel" or "mapEventLabel", chosen by the
        // same exhibition flag.
        binding.textviewEventLabel.text = if (event.exhibition)
            viewModel.labelsRepository.getLabel("mapExhibitionLabel")
        else
            viewModel.labelsRepository.getLabel("mapEventLabel")
        binding.textviewEventDate.text = formattedText?.date
        // Overwrites the venue text set earlier; when formattedText is null, both date and venue
        // end up null.
        binding.textviewEventVenue.text = formattedText?.venue
        // Tapping anywhere on the root view opens the details screen, tagged with the GLOBAL_GUIDE
        // entry point.
        view.setOnClickListener {
            contextOf(this)?.let {
                // Null when the event has no opening date-times or the list is empty.
                val openingTimeId = event.openingDateTimes?.firstOrNull()?.id
                startActivity(EventDetailsIntent(it, event.id, openingTimeId, event.exhibition, AnalyticsTracker.EntryPoint.GLOBAL_GUIDE))
            }
        }
    }

}
