/*
 * Base screen for the details of an event or exhibition; subclasses supply isExhibition, which
 * picks the collection category and the tracking flag. bindEvent and bindLabels fill the bound
 * views from the event and from localization sections loaded in onViewCreated. The event bus works
 * both ways: this fragment posts GetDirections, EventLoaded and OnBoardingCompleted, and after the
 * view exists it handles collection and onboarding requests that pass EventActionFilter. Adding to
 * a collection needs a logged-in user; otherwise onboarding starts, and its successful result
 * retries the add through onActivityResult.
 */
package com.garlator.artbasel.feature.event.details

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
import butterknife.BindView
import com.garlator.artbasel.ViewIds
import com.garlator.artbasel.analytics.tracking.events.ExportToCalendarEvent
import com.garlator.artbasel.feature.event.details.bus.EventBus
import com.garlator.artbasel.feature.event.details.bus.EventBusHolder
import com.garlator.artbasel.feature.event.details.bus.EventDetailsEvent
import com.garlator.artbasel.feature.event.details.menu.EventDetailsMenuView
import com.garlator.artbasel.feature.event.details.titles.EventTitlesView
import com.garlator.artbasel.fragments.AlertDialogFragment
import app.intents.CollectionIntents
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.extensions.FragmentArgs
import com.garlator.artbasel.extensions.FragmentTransactions
import com.garlator.artbasel.extensions.HtmlUtils
import com.garlator.artbasel.extensions.ViewVisibility
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JAttachments
import com.garlator.artbasel.newfeature.utils.customview.ArtworkAttachmentView
import com.garlator.artbasel.core.data.localization.LocalizationSection
import app.catalog.viewmodel.CatalogViewModel
import com.garlator.artbasel.util.MapLauncher
import analytics.AnalyticsTracker2 as AnalyticsTracker
import com.garlator.artbasel.util.snackbar.SnackbarHelper
import com.garlator.artbasel.feature.event.details.calendar.info.CalendarEventBuilder
import com.garlator.artbasel.util.CalendarIntentBuilder
import com.garlator.artbasel.view.widget.AutoHideTextView
import tracking.EventDirectionsClicked
import com.mch.artbasel.R
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class DetailsFragment : EventDetailsBase() {

	/**
	 * Every post and the subscription in onViewCreated use this one instance from EventBusHolder.
	 */
	private val eventBus: EventBus = EventBusHolder.getInstance()
	private val viewModel: CatalogViewModel by viewModel()

	/**
	 * Set only by bindEvent; until then, the id that addToCollection sends and tracks through
	 * toString() is the text "null".
	 */
	private var event: JEvent? = null
	/**
	 * Created in onCreate, so setupMenu and onOptionsItemSelected must not run before it.
	 */
	private lateinit var menuView: EventDetailsMenuView
	/**
	 * Derived on each read, e.g. an exhibition subclass always yields EXHIBITION for the
	 * collection bundles.
	 */
	private val artBaselType: ArtBaselType
		get() =
			if (isExhibition) ArtBaselType.EXHIBITION else ArtBaselType.SUB_EVENT

	@BindView(R.id.get_directions)
	lateinit var mGetDirectionsView: View
	@BindView(R.id.directions_container)
	lateinit var mDirectionsContainer: ViewGroup
	@BindView(R.id.scrollView)
	lateinit var mScrollView: NestedScrollView
	/**
	 * Nullable field, unlike the other bound views, so bindEvent simply skips the labels when it
	 * is null.
	 */
	@BindView(R.id.eventLabels)
	@JvmField
	var mEventLabelsView: EventFlowLabelsView? = null
	@BindView(R.id.titles)
	lateinit var mTitlesView: EventTitlesView
	@BindView(R.id.description)
	lateinit var mDescriptionView: TextView
	@BindView(R.id.disclaimer)
	lateinit var mDisclaimer: TextView
	@BindView(R.id.type_tv)
	lateinit var mTypeTextView: TextView
	@BindView(R.id.accountName)
	lateinit var mAccountName: AutoHideTextView
	@BindView(R.id.content_view)
	lateinit var mContentView: ViewGroup
	@BindView(R.id.loading_indicator)
	lateinit var mLoadingView: View

	private var locationPreferences: SharedPreferences? =
			context?.getSharedPreferences("LOCATION", Context.MODE_PRIVATE)

	protected abstract val isExhibition: Boolean

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Without this the fragment receives no options-menu callbacks, so the collection item
		// would never reach onOptionsItemSelected.
		setHasOptionsMenu(true)
		menuView =
				EventDetailsMenuView(
					activity
				)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		lifecycle {
			with(eventBus) {
				// Only CollectionRequested and OnBoardingRequested get through the filter, and
				// they are handled on the main thread because both lead to the host or to starting
				// an activity.
				events()
						.filter(EventActionFilter.instance)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe {
							when (it) {
								is EventDetailsEvent.CollectionRequested -> callbacks?.onCollectionRequested()
								is EventDetailsEvent.OnBoardingRequested -> startOnBoarding()
							}
						}
			}
		}
		with(viewModel) {
			// bindLabels, bindEvent, onError and the calendar chooser title read labels from these
			// two sections.
			loadLocalizationSections(
				LocalizationSection.EVENTS_AND_EXHIBITIONS,
				LocalizationSection.APP_GENERIC_MESSAGES
			)
		}
	}

	private fun addToCollection() {
		AnalyticsTracker.trackEvent(
			"event_id", event?.id.toString(),
			"events_addToCollection_navBar",
			"Nav bar: Add To Collection"
		)

		if (viewModel.isUserLoggedIn()) {
			// Wraps the single id in a list and joins with commas, so the item id is just that id,
			// e.g. "42".
			val ids = arrayOf(event?.id.toString()).asList().joinToString(",")
			val bundle = CollectionBundle(
				mode = CollectionMode.SAVE_TO_POPUP_MODE,
				rootCategory = artBaselType,
				itemId = ids
			)

			val intent = CollectionIntents.createIntent(
				context, bundle
			)
			startActivityForResult(intent, ADD_TO_COLLECTION_REQUEST)
		} else {
			val intent =
					OnBoardingIntent(
							context
					)
			// A RESULT_OK for this request code makes onActivityResult call addToCollection again,
			// now with the user logged in.
			startActivityForResult(intent, COLLECTION_ON_BOARDING_REQUEST)
		}
	}

	override fun setupMenu(menu: Menu, inflater: MenuInflater, menuLifecycle: Lifecycle) {
		menuView.inflateMenu(menuLifecycle, menu, inflater)
	}

	override fun hideDirections() {
		// Removes the mini map fragment and hides its container; bindEvent does the same for
		// virtual events with a hidden venue.
		FragmentTransactions.removeFragment(FragmentArgs.getFragmentManager(this), R.id.mini_map)
		ViewVisibility.hide(mDirectionsContainer)
	}

	override fun showGetDirections(event: JEvent) {
		// Lets other listeners on the bus know the title and venue that directions refer to.
		eventBus.post(
			EventDetailsEvent.GetDirections(
				event.title,
				event.venue
			)
		)
		// The listener captures this event, so a later call replaces it with a listener for the
		// newer event.
		mGetDirectionsView.setOnClickListener {
			callbacks?.onDirectionsClicked()

			val trackingEvent = EventDirectionsClicked(event.id, isExhibition)
			tracker.track(trackingEvent)
		}
	}

	private fun startOnBoarding() {
		val intent = OnBoardingIntent(FragmentArgs.getContext(this))
		startActivityForResult(
			intent,
			ON_BOARDING_COMPLETED_REQUEST
		)
	}

	/**
	 * The content and loading views are always shown as an opposite pair.
	 */
	override fun showLoading(show: Boolean) {
		if (show) {
			ViewVisibility.hide(mContentView)
			ViewVisibility.show(mLoadingView)
		} else if (!show) {
			ViewVisibility.show(mContentView)
			ViewVisibility.hide(mLoadingView)
		}
	}

	override fun bindLabels(event: JEvent?) {
		val localization = viewModel.localization
		val disclaimerText = localization.getString(
			LocalizationSection.EVENTS_AND_EXHIBITIONS,
			"Disclaimer"
		)
		mDisclaimer.text = disclaimerText
		// An empty localized disclaimer hides the view rather than leaving a blank line.
		if (disclaimerText.isEmpty()) {
			ViewVisibility.hide(mDisclaimer)
		} else {
			ViewVisibility.show(mDisclaimer)
		}
		// Virtual wins over exhibition, so a virtual exhibition shows virtualEventLabel; a null
		// event falls through to the Events label.
		mTypeTextView.text = if (event?.virtual == true) {
			localization.getString(LocalizationSection.EVENTS_AND_EXHIBITIONS, "virtualEventLabel")
		} else if (event?.exhibition == true) {
			localization.getString(LocalizationSection.EVENTS_AND_EXHIBITIONS, "Exhibitions")
		} else {
			localization.getString(LocalizationSection.EVENTS_AND_EXHIBITIONS, "Events")
		}
	}

	override fun exportToCalendar(event: JEvent) {
		// With no context nothing happens, not even the tracking call below.
		FragmentArgs.getContext(this)?.let { context ->
			val eventInfoList = CalendarEventBuilder(context).build(event).lines()
			FragmentArgs.getContext(this@DetailsFragment)?.let {
				// The chooser title is the formatted string filled with the export label, the
				// event title and the calendar label.
				startActivity(
					Intent.createChooser(
						CalendarIntentBuilder(it).build(
							event,
							eventInfoList
						),
						getString(
							R.string.export_calendar_app_chooser,
							viewModel.localization.getLabel("exportLabel"),
							event.title,
							viewModel.localization.getLabel("toCalendarLabel")
						)
					)
				)
			}
			tracker.track(
				ExportToCalendarEvent(eventId = event.id)
			)
		}
	}

	fun bindEvent(event: JEvent) {
		this.event = event

		mTitlesView.bind(event.title, event.shortParagraphText)
		// The view is looked up on each bind; if it is absent nothing is done, and it shows one
		// attachment only when the URL is non-empty.
		view?.findViewById<ArtworkAttachmentView>(ViewIds.additionalInfoView)?.apply {
			if (event.additionalInfoUrl?.isNotEmpty() == true) {
				ViewVisibility.show(this)
				clear()
				setAttachments(mutableListOf<JAttachments>().apply {
					add(
						JAttachments(
							attachmentDownloadLink = event.additionalInfoUrl.orEmpty(),
							attachmentName = viewModel.localization.getString(
								LocalizationSection.EVENTS_AND_EXHIBITIONS,
								"additionalInformationLabel"
							),
							placeholderResId = R.drawable.ic_attachment_svg
						)
					)
				})
			} else {
				ViewVisibility.hide(this)
			}
		}

		// Hidden first, so a null or empty long text leaves it hidden; non-empty text shows it
		// before the HTML is set.
		ViewVisibility.hide(mDescriptionView)

		event.longParagraphText?.let {
			if (it.isNotEmpty()) {
				ViewVisibility.show(mDescriptionView)
			}
			HtmlUtils.setHtml(
				mDescriptionView,
				it
			)
		}

		mEventLabelsView?.setLabels(event.eventTagsLabels)
		mAccountName.text = event.ownerAccount?.name
		// Posted after the views are filled, so bus listeners see a bound screen.
		eventBus.post(
			EventDetailsEvent.EventLoaded(
				event
			)
		)

		// Same removal as hideDirections, applied only when both flags are set.
		if (event.virtual && event.hideVenue) {
			FragmentTransactions.removeFragment(FragmentArgs.getFragmentManager(this), R.id.mini_map)
			ViewVisibility.hide(mDirectionsContainer)
		}
	}

	override fun onError(e: Throwable) {
		ViewVisibility.hide(mContentView)
		// Content stays hidden and only the dialog is shown.
		AlertDialogFragment.Builder(2)
				.setIcon(R.drawable.ic_warning_dialog_verybig)
				.setTitle(viewModel.localization.getLabel("eventNotAvailableLabel"))
				.setMessage(viewModel.localization.getLabel("noAvailableEventLabel"))
				.build().show(fragmentManager)
	}

	override fun scrollToDirections() {
		// top is relative to the container's parent.
		mScrollView.smoothScrollTo(0, mDirectionsContainer.top)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Results other than RESULT_OK, and unknown request codes, are ignored.
		if (requestCode == ON_BOARDING_COMPLETED_REQUEST && resultCode == Activity.RESULT_OK) {
			eventBus.post(EventDetailsEvent.OnBoardingCompleted)
		} else if (requestCode == ADD_TO_COLLECTION_REQUEST && resultCode == Activity.RESULT_OK) {
			SnackbarHelper.showCollectionSnackbar(
					FragmentArgs.getContext(this),
					CollectionBundle.createBundleWithMode(
							CollectionMode.ITEM_SAVED_FOR_COLLECTION,
							artBaselType
					)
			)
		} else if (requestCode == COLLECTION_ON_BOARDING_REQUEST && resultCode == Activity.RESULT_OK) {
			addToCollection()
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The collection item starts the add, then is still offered to menuView; true is returned
		// if menuView handles it, otherwise the superclass decides.
		if (item.itemId == R.id.action_collection) {
			addToCollection()
		}
		return if (menuView.handleMenuItem(item.itemId)) {
			true
		} else {
			super.onOptionsItemSelected(item)
		}
	}

	override fun openLocation(event: JEvent?) {
		// Without a context nothing opens. The event's calendar lines are joined with newlines and
		// URL-encoded; a null event gives an empty text and null venue name and coordinates.
		context?.let {
			val eventInfoLines =
					event?.let { it1 ->
						TextUtils.join(
								"\n", CalendarEventBuilder(it).build(it1).lines()
						)
					}
							.orEmpty()
			val encodedEventInfo = Uri.encode(eventInfoLines)
			MapLauncher.openMap(
				it, event?.venue?.name, encodedEventInfo, event?.venue?.latitude, event?.venue?.longitude
			)
		}
	}

	companion object {
		/**
		 * Distinct codes let onActivityResult tell the three started activities apart.
		 */
		private const val ON_BOARDING_COMPLETED_REQUEST = 100
		private const val COLLECTION_ON_BOARDING_REQUEST = 101
		private const val ADD_TO_COLLECTION_REQUEST = 111
	}
}
