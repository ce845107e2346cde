/*
 * Hosts the event details screen in a single-fragment container and reacts to the RSVP results its
 * fragments report. createFragment reads the launch intent once, dispatches a viewed action when
 * the intent has a source, and builds the fragment from either a full event or an id plus
 * open-time id. Both RSVP success and failure show a result dialog, log analytics and dispatch a
 * store action. Success also posts RsvpSubmitted on the shared event bus, and a saved RSVP stacks
 * an RsvpFragment over the details. Back and up navigation finish the activity when only one
 * back-stack entry remains, and onDestroy resets the shared bus provider.
 */
package com.garlator.artbasel.feature.event.details

import app.analytics.EventDetailsViewed
import app.analytics.EventRsvpFailed
import app.analytics.RsvpConfirmedAction
import analytics.AnalyticsTracker2
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import app.base.SingleFragmentActivity
import app.events.MapEvent as Event
import app.events.EventBusProvider
import app.events.EventRelay
import com.garlator.artbasel.feature.event.model.JRsvp
import com.garlator.artbasel.intents.EventDetailsIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.mch.artbasel.R
import app.fragments.ClickDialogFragment
import app.fragments.MessageDialogFragment2
import app.exhibition.EventDetailsFragment
import app.exhibition.EventDetailArguments.withEvent
import app.exhibition.EventDetailArguments.withEventId
import app.ext.fragmentManagerOf
import app.labels2.LabelsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.callbacks.RsvpFragment
import app.callbacks.RsvpHost

class EventDetailsActivity : SingleFragmentActivity(), ClickDialogFragment.ClickListener, RsvpHost {

    private val labelsViewModel: LabelsViewModel by viewModel()

    /**
     * Taken from the provider when the activity is constructed; this one relay carries the RSVP
     * and connectivity events for the activity's whole lifetime.
     */
    private val eventBus: EventRelay = EventBusProvider.getEventBus()

    /**
     * onButtonClick passes this same tag to popBackStackImmediate, so it also marks the back-stack
     * position to return to.
     */
    override fun getFragmentTag(): String = "tag-event-details-fragment"

    override fun createFragment(): EventDetailsFragment {
        val detailsIntent = EventDetailsIntent(intent)
        val event = detailsIntent.event
        title = event?.title
        detailsIntent.source?.let {
            // The id comes from the parsed event when there is one, and from the intent's bare id
            // otherwise; false here differs from ExhibitionDetailsActivity, which passes true.
            store.dispatch(EventDetailsViewed(detailsIntent.event?.id ?: detailsIntent.id, false, it))
        }
        val eventToShow = detailsIntent.event
        // With no full event object, the fragment gets only the id and openTimeId, and the title
        // set above stays null.
        return if (eventToShow == null) {
            withEventId(EventDetailsFragment(), detailsIntent.id, detailsIntent.openTimeId)
        } else {
            withEvent(EventDetailsFragment(), eventToShow)
        }
    }

    override fun onRsvpCleared() {
        startActivity(OnBoardingIntent(this))
    }

    /**
     * The RsvpFragment is added on top of the details rather than replacing them, with fades both
     * ways, and it is pushed on the back stack so that back returns to the details.
     */
    override fun onRsvpSaved(rsvp: JRsvp) {
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .add(R.id.layout_fragment_container, RsvpFragment.newInstance(rsvp))
                .addToBackStack(null)
                .commit()
    }

    override fun onError(throwable: Throwable) {
        MessageDialogFragment2.DialogBuilder(DIALOG_ID_RSVP_RESULT)
                .setDrawableRes(R.drawable.ic_warning_dialog_verybig)
                .setTitle(labelsViewModel.labelsRepository.getLabel("rsvpFailedTitleLabel"))
                .setMessage(labelsViewModel.labelsRepository.getLabel("rsvpFailedDescLabel"))
                .withOkButton()
                .show(supportFragmentManager)
        AnalyticsTracker2.trackEventRsvpFailureScreen(this)
        // The event id uses the same fallback as createFragment; the recorded error is the
        // localized description label, not the throwable's message.
        store.dispatch(EventRsvpFailed(
                eventId = EventDetailsIntent(intent).let { it.event?.id ?: it.id },
                errorMessage = labelsViewModel.labelsRepository.getLabel("rsvpFailedDescLabel"))
        )
    }

    override fun onSubmit() {

        MessageDialogFragment2.DialogBuilder(DIALOG_ID_RSVP_RESULT)
                .setDrawableRes(R.drawable.ic_success_tick)
                .setTitle(labelsViewModel.labelsRepository.getLabel("rsvpConfirmedSuccessTitleLabel"))
                .setMessage(labelsViewModel.labelsRepository.getLabel("rsvpMsgConfirmedDescLabel"))
                .withOkButton()
                .setCancelable(true)
                .show(supportFragmentManager)

        AnalyticsTracker2.trackEventRsvpSuccessScreen(this)
        store.dispatch(RsvpConfirmedAction(eventId = EventDetailsIntent(intent).let { it.event?.id ?: it.id }))
        // Any other screen listening on the shared relay learns of the submission through this
        // event.
        eventBus.post(Event.RsvpSubmitted)
    }

    override fun onButtonClick(dialogId: Int, which: Int, extraData: Parcelable?) {
        when (dialogId) {
            DIALOG_ID_RSVP_RESULT -> {
                // Flag 0 pops the entries above the one named by the fragment tag and keeps that
                // one, which closes an RsvpFragment stacked by onRsvpSaved once the result dialog
                // is acknowledged.
                supportFragmentManager.popBackStackImmediate(getFragmentTag(), 0)
            }
            DIALOG_ID_FINISH -> {
                finish()
            }
            else -> {
                // Every dialog shown with this activity as listener needs a branch here, or its
                // click crashes the app.
                throw RuntimeException("Dialog with id: $dialogId can not be handled (EventDetailActivity#onDialogClick()")
            }
        }
    }

    /**
     * Because the details fragment itself goes on the back stack, the entry count is 1 while it is
     * the only screen, and popBackStackOrFinish depends on that.
     */
    override fun shouldAddToBackStack(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    override fun onDestroy() {
        // The provider is reset before the base teardown runs.
        EventBusProvider.reset()
        super.onDestroy()
    }

    override fun onBackPressed() {
        popBackStackOrFinish { super.onBackPressed() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            popBackStackOrFinish { supportFragmentManager.popBackStackImmediate() }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackEventDetailScreen(this)
    }

    /**
     * Closes the activity when it is already at the first fragment in
     * backstack or pops the previous fragment.
     *
     * @param popPrevious the function to pop the current fragment
     */
    private fun popBackStackOrFinish(
            popPrevious: () -> Unit
    ) {
        // Example: with only the details shown the count is 1, so the activity finishes instead of
        // popping to an empty container; with an RsvpFragment on top the count is 2, so
        // popPrevious runs.
        if (fragmentManagerOf(this).backStackEntryCount != 1) {
            popPrevious()
        } else {
            finish()
        }
    }

    override fun showSnackbar() {
        super.showSnackbar()
        // Showing the snackbar reaches bus listeners as ConnectionUpdated(false), and dismissing
        // it below reaches them as ConnectionUpdated(true).
        eventBus.post(Event.ConnectionUpdated(false))
    }

    override fun dismissSnackbar() {
        super.dismissSnackbar()
        eventBus.post(Event.ConnectionUpdated(true))
    }

    companion object {
        /**
         * onButtonClick matches on these ids, so they must stay distinct.
         */
        private const val DIALOG_ID_RSVP_RESULT = 3
        private const val DIALOG_ID_FINISH = 2
    }
}
