/*
 * Base screen for one event or exhibition, driven by the presenter through the view methods it
 * overrides: showEvent, bindDisclaimer, bindGetDirections, showLoading and onError. It fills the
 * views from a JEvent and reads its texts from the labels view model. It talks to the mini map and
 * to other listeners over the shared MapEvent bus, posting updates and acting on refresh and login
 * requests. Adding to a collection is a chain of activity results: a logged-out user is sent to
 * on-boarding first and the add is retried after login, and a finished save shows a snackbar.
 * Subclasses must set isExhibition and assign the lateinit views before the presenter calls any
 * bind method.
 */
package app.exhibition

import org.koin.androidx.viewmodel.ext.android.getViewModel
import analytics.AnalyticsTracker2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import com.garlator.artbasel.feature.event.details.EventFlowLabelsView
import com.garlator.artbasel.feature.event.details.location.map.EventMiniMapFragment
import com.garlator.artbasel.feature.event.details.titles.EventTitlesView
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JAttachments
import com.garlator.artbasel.newfeature.utils.customview.ArtworkAttachmentView
import com.garlator.artbasel.view.widget.AutoHideTextView
import com.mch.artbasel.R
import app.events.EventBusProvider
import app.events.MapEvent
import app.ext.addFragmentIfAbsent
import app.ext.childManagerOf
import app.ext.contextOf
import app.ext.hide
import app.ext.removeFragmentById
import app.ext.setHtmlText
import app.ext.show
import event.details.EventDetailsFormatter
import app.fragments.MessageDialogFragment2
import app.intents.CollectionIntents
import app.labels.LabelScreen
import app.eventdetail.EventMenuController
import app.collections.CollectionSnackbars
import tracking.EventDirectionsClicked
import tracking.EventExportedToCalendar
import app.labels2.LabelsViewModel
import app.widgets.AccountHelper
import widgets.CalendarIntentBuilder
import app.widgets.UberIntents
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class AbstractEventDetailFragment : EventDetailBaseFragment() {

    /**
     * Last event given to showEvent. Only addToCollection reads it; before showEvent runs, its id
     * becomes the text "null".
     */
    private var event: JEvent? = null
    /**
     * Created in onCreate; the menu callbacks reach it through lateinit, so they rely on onCreate
     * having run first.
     */
    private lateinit var menu: EventMenuController
    /**
     * These lateinit views are never assigned in this class; a subclass must set them before the
     * presenter calls a bind method, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mScrollView: NestedScrollView
    /**
     * Optional, unlike the other views; showEvent skips the tags when it is null.
     */
    var labelsView: EventFlowLabelsView? = null
    lateinit var mGetDirectionsView: View
    lateinit var mDirectionsContainer: ViewGroup
    lateinit var mContentView: ViewGroup
    lateinit var mLoadingView: View
    lateinit var mTitlesView: EventTitlesView
    lateinit var mDescriptionView: TextView
    lateinit var mArtworkAttachments: ArtworkAttachmentView
    lateinit var mAccountName: AutoHideTextView
    lateinit var mTypeTextView: TextView
    lateinit var mDisclaimer: TextView
    /**
     * Shared event bus: this fragment posts map and directions updates to it and subscribes to it
     * in onViewCreated.
     */
    private val actionRelay = EventBusProvider.getEventBus()
    /**
     * Resolved through Koin on first use without locking; every use shown here is in a fragment
     * callback or in a subscriber observed on the main thread.
     */
    private val viewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LabelsViewModel>()
    }
    private var preferences: SharedPreferences? = null
    /**
     * Chosen by the subclass; it decides disclaimer visibility, the analytics flag for directions
     * and the collection type from resolveType.
     */
    protected abstract val isExhibition: Boolean

    init {
        this.preferences = context?.getSharedPreferences("LOCATION", Context.MODE_PRIVATE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        menu = EventMenuController(requireActivity())
    }

    override fun onCreateMenuItems(menu: Menu, inflater: MenuInflater, menuLifecycle: Lifecycle) {
        this.menu.setupMenu(menuLifecycle, menu, inflater)
    }

    /**
     * Hides the content rather than showing partial data, then shows a warning dialog built from
     * the common labels.
     */
    override fun onError(throwable: Throwable) {
        mContentView.hide()
        MessageDialogFragment2.DialogBuilder(2)
            .setDrawableRes(R.drawable.ic_warning_dialog_verybig)
            .setTitle(viewModel.getLabelsRepository().getCommonLabel("eventNotAvailableLabel"))
            .setMessage(viewModel.getLabelsRepository().getCommonLabel("noAvailableEventLabel"))
            .show(parentFragmentManager)
    }

    /**
     * The collection item starts addToCollection and is still passed to the menu controller. The
     * result is true only if the controller handles the id; otherwise the superclass decides.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_collection) {
            addToCollection()
        }

        return if (menu.handleMenuItemSelected(item.itemId)) {
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Disclaimer rules in order: an empty label keeps it hidden; an exhibition always shows it; an
     * event shows it only when it has an owner account with a non-null id. For example, an event
     * with no owner account keeps it hidden. For the header, virtual takes precedence, so a
     * virtual exhibition is labelled with virtualEventLabel.
     */
    override fun bindDisclaimer(event: JEvent?) {
        val repository = viewModel.getLabelsRepository()

        // Disclaimer view
        val message = repository.getLabel(LabelScreen.EVENTS_AND_EXHIBITIONS, "Disclaimer")
        mDisclaimer.text = message
        if (message.isEmpty()) {
            mDisclaimer.hide()
        } else if (isExhibition) {
            mDisclaimer.show()
        } else {
            mDisclaimer.hide()
            if (event != null) {
                val account = event.ownerAccount
                if (account != null && account.id != null) {
                    mDisclaimer.show()
                }
            }
        }

        // Header
        mTypeTextView.text = if (event != null && event.virtual) {
            viewModel.getLabelsRepository().getLabel(LabelScreen.EVENTS_AND_EXHIBITIONS, "virtualEventLabel")
        } else if (event != null && event.exhibition) {
            viewModel.getLabelsRepository().getLabel(LabelScreen.EVENTS_AND_EXHIBITIONS, "Exhibitions")
        } else {
            viewModel.getLabelsRepository().getLabel(LabelScreen.EVENTS_AND_EXHIBITIONS, "Events")
        }
    }

    /**
     * Can run more than once for the same screen, because RSVP and refresh requests make the
     * presenter refresh the details. For that reason the attachments are cleared before being
     * rebuilt, and the description is hidden first and shown again only for non-empty text.
     */
    override fun showEvent(event: JEvent) {
        this.event = event
        mTitlesView.setTitles(event.title, event.shortParagraphText)
        if (!event.additionalInfoUrl.isNullOrEmpty()) {
            mArtworkAttachments.show()
            mArtworkAttachments.clearViews()
            val attachments = arrayListOf<JAttachments>()
            val label =
                viewModel.getLabelsRepository().getLabel(LabelScreen.EVENTS_AND_EXHIBITIONS, "additionalInformationLabel")
            attachments.add(
                JAttachments(
                    url = event.additionalInfoUrl ?: "",
                    label = label,
                    iconRes = R.drawable.ic_attachment_svg
                )
            )
            // At most one attachment, linking to additionalInfoUrl under the
            // additionalInformationLabel text.
            mArtworkAttachments.showAttachments(attachments)
        } else {
            mArtworkAttachments.hide()
        }
        mDescriptionView.hide()
        val description = event.longParagraphText
        // A null description leaves the view hidden with its old text; an empty one sets the text
        // but stays hidden.
        if (description != null) {
            if (description.isNotEmpty()) {
                mDescriptionView.show()
            }
            mDescriptionView.setHtmlText(description)
        }
        labelsView?.setLabels(event.eventTagsLabels)
        mAccountName.text = event.ownerAccount?.name
        // Listeners such as the mini map get the new event through the bus rather than a direct
        // call.
        actionRelay.post(MapEvent.Updated(event))
        // A virtual event with a hidden venue has no place to map, so the map and the directions
        // area are removed, as in hideMiniMap.
        if (event.virtual && event.hideVenue) {
            childManagerOf(this).removeFragmentById(R.id.mini_map)
            mDirectionsContainer.hide()
        }
    }

    /**
     * Joins the formatted event lines with newlines and URL-encodes them as the description for
     * the ride request. A null event gives an empty description and null venue name and
     * coordinates. Without a context, nothing happens.
     */
    override fun openMap(event: JEvent?) {
        context?.run {
            val eventDescription = Uri.encode(
                event?.let { TextUtils.join("\n", EventDetailsFormatter.Builder(this).setEvent(it).buildLines()) }
                    ?: ""
            )
            UberIntents.openUberRideRequest(this, event?.venue?.name, eventDescription, event?.venue?.latitude, event?.venue?.longitude)
        }
    }

    /**
     * The chooser title is filled from the export label, the event title and the to-calendar
     * label. Tracking sits in the outer let, so it is recorded only when a context was available.
     */
    override fun exportToCalendar(event: JEvent) {
        contextOf()?.let {
            val lines = EventDetailsFormatter.Builder(it).setEvent(event).buildLines()
            contextOf()?.let { chooserContext ->
                startActivity(
                    Intent.createChooser(
                        CalendarIntentBuilder(chooserContext).build(event, lines),
                        getString(
                            R.string.export_calendar_app_chooser,
                            viewModel.getLabelsRepository().getCommonLabel("exportLabel"),
                            event.title,
                            viewModel.getLabelsRepository().getCommonLabel("toCalendarLabel")
                        )
                    )
                )
            }
            AnalyticsTracker2.track(EventExportedToCalendar(event.id))
        }
    }

    override fun bindGetDirections(event: JEvent) {
        // Passes the title and venue to the directions listeners. The click handler below reuses
        // the same event, so it must be rebound when the event changes.
        actionRelay.post(MapEvent.DirectionsUpdated(event.title, event.venue))
        mGetDirectionsView.setOnClickListener {
            presenter?.openDirections()
            AnalyticsTracker2.track(EventDirectionsClicked(event.id, isExhibition))
        }
    }

    override fun scrollToDirections() {
        // Scrolls to the directions container's top offset within its parent.
        mScrollView.smoothScrollTo(0, mDirectionsContainer.top)
    }

    override fun hideMiniMap() {
        childManagerOf(this).removeFragmentById(R.id.mini_map)
        mDirectionsContainer.hide()
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            mContentView.hide()
            mLoadingView.show()
        } else if (!show) {
            mContentView.show()
            mLoadingView.hide()
        }
    }

    /**
     * Routes by request code and acts only on RESULT_OK. Code 100, started from a bus login
     * request, refreshes the account and announces on-boarding completion. Code 101 refreshes the
     * account and retries addToCollection, which now takes its logged-in branch. Code 111 shows
     * the saved-to-collection snackbar for this item's type.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == INTENT_REQUEST_LOGIN_FOR_COLLECTION && resultCode == Activity.RESULT_OK) {
            AccountHelper.refresh(requireContext())
            actionRelay.post(MapEvent.OnBoardingCompleted)
        } else if (requestCode == INTENT_REQUEST_LOGIN_FOR_ADDING_TO_COLLECTION && resultCode == Activity.RESULT_OK) {
            AccountHelper.refresh(requireContext())
            addToCollection()
        } else if (requestCode == INTENT_REQUEST_SHOW_COLLECTION_SNACKBAR && resultCode == Activity.RESULT_OK) {
            CollectionSnackbars.buildSnackbar(
                contextOf(),
                CollectionBundle.createBundleWithMode(CollectionMode.ITEM_SAVED_FOR_COLLECTION, resolveType())
            )?.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The venue's mini map sits in the directions area; showEvent and hideMiniMap remove it
        // again where an event has no venue to show.
        childManagerOf(this).addFragmentIfAbsent(R.id.mini_map, "tag-mini-map") { EventMiniMapFragment() }

        // Only refresh, submitted-RSVP and login requests from the shared relay are acted on; a
        // submitted RSVP shows the event again, which refreshes its RSVP summary. The subscription
        // sits in the disposable bag, so it is cleared in onDestroy.
        addDisposable {
            actionRelay
                .getSubject()
                .filter { item: MapEvent -> item is MapEvent.RefreshRequested || item is MapEvent.RsvpSubmitted || item is MapEvent.LoginRequested }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { item: MapEvent ->
                    if (item is MapEvent.RefreshRequested || item is MapEvent.RsvpSubmitted) {
                        presenter?.refreshDetails()
                    } else if (item is MapEvent.LoginRequested) {
                        startOnBoarding()
                    }
                }
        }

        // Loads the label screens that the bind methods and the error dialog read from the
        // repository.
        viewModel.loadLabels(LabelScreen.EVENTS_AND_EXHIBITIONS, LabelScreen.APP_GENERIC_MESSAGES)
    }

    /**
     * The add is tracked before the login check, so logged-out attempts are counted as well. The
     * id list holds one id, so the join adds no comma; an id of 42 gives "42". Each branch returns
     * through onActivityResult with its own request code.
     */
    private fun addToCollection() {
        AnalyticsTracker2.trackEventWithId(
            "event_id",
            event?.id.toString(),
            "events_addToCollection_navBar",
            "Nav bar: Add To Collection"
        )
        if (viewModel.isUserLoggedIn()) {
            val collectionBundle = CollectionBundle(
                collectionMode = CollectionMode.SAVE_TO_POPUP_MODE,
                artBaselType = resolveType(),
                commaSeparatedIds = arrayOf(event?.id.toString()).joinToString(",")
            )
            this.startActivityForResult(CollectionIntents.newTransparentIntent(context, collectionBundle), INTENT_REQUEST_SHOW_COLLECTION_SNACKBAR)
        } else {
            this.startActivityForResult(OnBoardingIntent(context), INTENT_REQUEST_LOGIN_FOR_ADDING_TO_COLLECTION)
        }
    }

    private fun resolveType() = if (isExhibition) ArtBaselType.EXHIBITION else ArtBaselType.SUB_EVENT

    /**
     * Reached from a LoginRequested bus event. The result comes back as code 100, which posts
     * OnBoardingCompleted rather than adding to a collection.
     */
    private fun startOnBoarding() {
        this.startActivityForResult(OnBoardingIntent(contextOf()), INTENT_REQUEST_LOGIN_FOR_COLLECTION)
    }

    /**
     * Request codes kept distinct so onActivityResult can tell the three flows apart.
     */
    companion object {
        private const val INTENT_REQUEST_LOGIN_FOR_COLLECTION = 100
        private const val INTENT_REQUEST_LOGIN_FOR_ADDING_TO_COLLECTION = 101
        private const val INTENT_REQUEST_SHOW_COLLECTION_SNACKBAR = 111
    }
}
