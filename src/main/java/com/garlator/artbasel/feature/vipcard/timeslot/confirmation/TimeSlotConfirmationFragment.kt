/*
 * Shows the confirmation page for a booked VIP time slot and lets the guest add the booked slots
 * to the device calendar, edit the RSVP, or open their VIP ticket. All displayed data comes from
 * VipCardCache. onViewCreated fills the page in a fixed order: bindTimeSlots first, because it
 * computes isTallScreen, then bindInvitation and the click handlers, which use that flag to pick
 * the horizontal or vertical button set. A calendar tap either requests permission through the
 * presenter or goes straight to hideProgress. hideProgress greys out the button and writes one
 * calendar event per selected slot, guarded by calendarSynced so this runs at most once per
 * fragment instance.
 */
package com.garlator.artbasel.feature.vipcard.timeslot.confirmation

import android.Manifest
import android.app.AlertDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.CalendarContract
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.TimeSlotConfirmationBinding2
import app.ext.contextOf
import app.ext.hide
import app.ext.openAppSettings
import app.ext.show
import app.fragments.BasePageFragment
import app.invitation.InvitationStatus
import app.log.LogForest
import app.permissions.CalendarPermission
import app.widgets.TypefaceCache
import com.bumptech.glide.Glide
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.vipcard.camera.VIPCameraActivity
import com.garlator.artbasel.feature.vipcard.model.VipCardList
import com.garlator.artbasel.feature.vipcard.timeslot.BookVIPTimeSlotActivity
import com.garlator.artbasel.model.java.JVenue
import com.garlator.artbasel.model.vip.timeslot.Days
import com.mch.artbasel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import localization.AccessibilityStrings
import org.parceler.Parcels
import kotlinx.coroutines.Dispatchers
import vip.timeslot.ui.DaysHeaderAdapter
import vipcard.ui.PermissionFragment
import vipcard.ui.ScreenView
import vipcard.ui.VipCardCache
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class TimeSlotConfirmationFragment : BasePageFragment<ScreenView, PermissionFragment>(), ScreenView {
    /*****************************************************************************************
     * Fields
     ****************************************************************************************/
    private lateinit var mBinding: TimeSlotConfirmationBinding2

    /**
     * One dialog instance is created lazily by showDialog and reused on every later call.
     */
    private var alertDialog: AlertDialog? = null

    private var adapter: DaysHeaderAdapter? = null

    /**
     * Set to true by bindCalendarButton before any event is inserted, so repeated taps on the
     * calendar button cannot insert the same slots again.
     */
    private var calendarSynced = false

    /**
     * Stays false unless bindTimeSlots finds at least one booked day, so a page with no bookings
     * always uses the vertical layout.
     */
    private var isTallScreen = false

    /**
     * Holds the booked days last shown in the list; addEventsToCalendar reads this list rather
     * than the cache.
     */
    private val days: MutableList<Days> = mutableListOf()

    private val permissionHelper = CalendarPermission()

    /**
     * Returns the id of the first visible primary calendar. If the query returns no row or a null
     * cursor, it falls back to id 1.
     */
    private fun getCalendarId(): Int {
        val projection = arrayOf("_id")
        var calendarId = 1
        val cursor = requireContext().contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, "visible = 1 AND isPrimary = 1", null, null);
        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            calendarId = cursor.getLong(0).toInt()
            LogForest.withTag("CalendarId : ").debug(calendarId.toString())
        }
        cursor?.close()
        return calendarId
    }

    /**
     * Returns null when no guest card list is cached. If no card matches the guid, the whole
     * cached list is returned unchanged. Otherwise it returns a one-card list, and the device list
     * is chosen as follows.
     */
    private fun buildCardListForGuest(guestEventCrmGuid: String): VipCardList? {
        val allCards = VipCardCache.getGuestVipCard() ?: return null
        val guestCard = allCards.cards.firstOrNull { card ->
            card.id == guestEventCrmGuid
        } ?: return allCards

        // When the VIP card's device list exists but is empty, the guest list's devices are used.
        // In every other case the VIP card's devices are used, falling back to the guest list's
        // devices when the VIP card or its devices are null.
        return if (VipCardCache.getVipCard()?.devices.isNullOrEmpty() &&
            VipCardCache.getVipCard()?.devices != null
        ) {
            VipCardList(
                cards = arrayListOf(guestCard),
                devices = allCards.devices
            )
        } else {
            VipCardList(
                cards = arrayListOf(guestCard),
                devices = VipCardCache.getVipCard()?.devices ?: allCards.devices
            )
        }
    }

    private fun hasCalendarPermissions(): Boolean {
        // Both write and read access are required, because events are inserted and also queried
        // for duplicates.
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_CALENDAR
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CALENDAR
                ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reports whether an event with exactly this title, start, end and calendar already exists.
     * This keeps events from being duplicated across fragment instances, where calendarSynced
     * starts out false again.
     */
    private fun eventExists(strTitle: String, eventStartTime: Long, eventEndTime: Long, calendarId: Int): Boolean {
        val projection = arrayOf(
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.CALENDAR_ID
        )
        // The values bind to the four ? placeholders in selection order: title, start, end, then
        // calendar id.
        val arrArgs = arrayOf(strTitle, eventStartTime.toString(), eventEndTime.toString(), calendarId.toString())
        val eventCursor = requireContext().contentResolver.query(
            CalendarContract.Events.CONTENT_URI,
            projection,
            "((${CalendarContract.Events.TITLE} = ?) AND (${CalendarContract.Events.DTSTART} = ?) AND (${CalendarContract.Events.DTEND} = ?) AND (${CalendarContract.Events.CALENDAR_ID} = ?))",
            arrArgs, null
        )

        // A null cursor is treated as no match.
        val matchCount = eventCursor?.count ?: 0

        if (matchCount > 0) {
            eventCursor?.close()
            return true
        }

        eventCursor?.close()
        return false
    }

    private fun setupRecyclerView() {
        // The adapter is recreated on every bind, so items from an earlier view are not kept.
        adapter = DaysHeaderAdapter(true)
        mBinding.recyclerviewSelectedDateTime.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerviewSelectedDateTime.adapter = adapter
    }

    private fun bindTimeSlots() {
        setupRecyclerView()
        // Every booking-related view starts hidden and is shown again only when at least one
        // booked day exists.
        hide(mBinding.recyclerviewSelectedDateTime)
        hide(mBinding.dateSelectionTitle)
        hide(mBinding.timeSlotView)
        hide(mBinding.vAddToCalendarBtn.root)

        // Only days that have bookings are listed
        VipCardCache.getTimeSlot()?.let { timeSlot ->
            val list = timeSlot.days?.filter {
                // A day counts as booked only when its booked collection is non-null and
                // non-empty.
                it.booked != null && it.booked!!.isNotEmpty()
            }?.toList()
            if (list != null) {
                // The shared days list is replaced rather than appended to, so rebinding does not
                // duplicate days in the calendar export.
                days.clear()
                days.addAll(list)
                adapter?.setItems(list)
                if (list.isNotEmpty()) {
                    // This must run before bindInvitation and the layout choice in onViewCreated,
                    // because both read isTallScreen.
                    computeLayoutMode()
                    show(mBinding.dateSelectionTitle)
                    show(mBinding.recyclerviewSelectedDateTime)
                    show(mBinding.timeSlotView)
                    show(mBinding.vAddToCalendarBtn.root)
                }
            }
        }

        // Respect invitation status: hide if Declined
        val statusValue = VipCardCache.getInvitationItem()?.status
        // A declined invitation also hides the horizontal calendar button, which the booking
        // branch above never shows.
        if (statusValue == InvitationStatus.DECLINED.value) {
            hide(mBinding.hAddToCalendarBtn.root)
            hide(mBinding.recyclerviewSelectedDateTime)
            hide(mBinding.dateSelectionTitle)
            hide(mBinding.timeSlotView)
            hide(mBinding.vAddToCalendarBtn.root)
        }
    }

    private fun bindInvitation() {
        VipCardCache.getAccess()?.let { invitation ->
            if (isTallScreen) {
                mBinding.hAddToCalendarBtn.btnTv.text = invitation.calendarButtonText
                mBinding.hAddToCalendarBtn.btnTv.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_calendar_dark_active,
                    0, 0, 0
                )
                mBinding.hEditRsvp.btnTv.text = invitation.editRsvpText
                // Extra padding between the icon and the text is applied only to the horizontal
                // button.
                mBinding.hAddToCalendarBtn.btnTv.compoundDrawablePadding = 6
            } else {
                mBinding.vAddToCalendarBtn.btnTv.text = invitation.calendarButtonText
                mBinding.vAddToCalendarBtn.btnTv.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_calendar_dark_active,
                    0, 0, 0
                )
                mBinding.vEditRsvp.btnTv.text = invitation.editRsvpText
            }
            mBinding.viewVipTicket.buttonText.text = invitation.viewTicketText
            mBinding.titleTv.text = invitation.title
            val accessibilityStrings = AccessibilityStrings.getInstance()
            mBinding.titleTv.contentDescription =
                accessibilityStrings.titleWithDescription(
                    invitation.title,
                    "invitationConfirmVoiceOverTitle"
                )
            mBinding.messageTv.text = invitation.message
            mBinding.dateSelectionTitle.text = invitation.dateTitle
            mBinding.descTv.text = invitation.description
            Glide.with(requireActivity())
                .load(invitation.logoUrl())
                .into(mBinding.logoImg)
            mBinding.logoImg.contentDescription = accessibilityStrings.getAppLogoLabel()
            mBinding.closeView.contentDescription =
                accessibilityStrings.getLabelWithHint("closeImageVoiceOverLabel", true)
        }
    }

    /**
     * The title, message and buttons are set again on each call, so a reused dialog always shows
     * the latest strings. The positive button opens the app's system settings, and the negative
     * button only dismisses.
     */
    private fun showDialog(title: String, message: String, primaryButtonLabel: String, secondaryButtonLabel: String) {
        if (alertDialog == null) {
            val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            alertDialog = builder.create()
        }
        // Not cancelable, so back presses and outside taps cannot close it; the user must pick a
        // button.
        alertDialog?.setCancelable(false)
        alertDialog?.setTitle(title)
        alertDialog?.setMessage(message)
        alertDialog?.setButton(AlertDialog.BUTTON_POSITIVE, primaryButtonLabel) { _: DialogInterface?, _: Int ->
            openAppSettings()
        }
        alertDialog?.setButton(AlertDialog.BUTTON_NEGATIVE, secondaryButtonLabel) { _, _ ->
            if (alertDialog?.isShowing == true) {
                alertDialog?.dismiss()
            }
        }
        alertDialog?.show()
        if (alertDialog?.isShowing == false) {
            alertDialog?.show()
        }
    }

    /*****************************************************************************************
     * permissions
     ****************************************************************************************/

    private fun requestCalendarPermission() {
        // If the helper already sees the permissions granted, the calendar export runs at once.
        // Otherwise the permission list is reset to this single helper before the presenter
        // subscribes, so earlier permissibles are not requested again.
        activity?.let { act ->
            if (permissionHelper.hasPermissions(act)) {
                hideProgress()
            } else {
                clearPermissibles()
                addPermissible(permissionHelper)
                presenter.subscribePermissions()
            }
        }
    }

    /**
     * Sets isTallScreen when height is at most 1.7 times width. Example: 1080×1800 gives 1800 ≤
     * 1836, so true. 1080×1920 gives 1920 > 1836, so false.
     */
    private fun computeLayoutMode() {
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)

        val screenWidthPx = metrics.widthPixels
        val screenHeightPx = metrics.heightPixels

        val h = screenHeightPx.toDouble()
        val w = screenWidthPx.toDouble()
        isTallScreen = (h <= w + 0.7 * w)
    }

    private fun addEventsToCalendar() {
        // The calendar is looked up once and shared by every inserted event.
        val calendarId = getCalendarId()
        days.forEach { day ->
            var timeZoneID = VipCardCache.getTimeSlot()?.timezoneId
            val calendar: Calendar = Calendar.getInstance()
            day.slots?.forEach { timeSlot ->
                if (timeSlot.isSelected) {
                    // The start time is the text before the first hyphen in the slot's display
                    // name; for "10:00-11:00" that is "10:00".
                    val slotStartString = timeSlot.displayName?.split("-")?.get(0)
                    if (slotStartString != null) {
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
                        // The slot's time zone from the cache is used when present and non-empty,
                        // and the device default otherwise. The same zone is stored as the event's
                        // time zone, so the event stays tied to that zone.
                        if (timeZoneID?.isNotEmpty() == true) {
                            format.timeZone = TimeZone.getTimeZone(timeZoneID)
                        } else {
                            format.timeZone = (TimeZone.getDefault())
                        }
                        // The day string and the start time are joined with a space to match the
                        // yyyy-MM-dd HH:mm pattern.
                        val date = format.parse(day.day + " " + slotStartString)
                        if (date != null) {
                            calendar.time = date
                            val startMillis: Long = calendar.timeInMillis
                            // The duration in minutes is converted to milliseconds. For example,
                            // 30 minutes adds 30 × 60 × 1000 = 1,800,000 ms to the start. A
                            // missing duration gives an event whose end equals its start.
                            val endMillis: Long = startMillis + (timeSlot.durationMinutes ?: 0)
                                .times(60)
                                .times(1000)

                            val invitation = VipCardCache.getInvitationItem()
                            val eventTitle = "${invitation?.showFullName}, ${invitation?.packageName}"
                            // Events are inserted only when an identical one is absent, so running
                            // this again creates no duplicates.
                            if (!eventExists(eventTitle, startMillis, endMillis, calendarId)) {
                                val values = ContentValues().apply {
                                    put(CalendarContract.Events.TITLE, eventTitle)
                                    put(CalendarContract.Events.DTSTART, startMillis)
                                    put(CalendarContract.Events.DTEND, endMillis)
                                    put(CalendarContract.Events.CALENDAR_ID, calendarId)
                                    // The description is written only when placeholder2 is
                                    // non-empty.
                                    invitation?.placeholder2?.let { if (it.isNotEmpty()) put(CalendarContract.Events.DESCRIPTION, it) }
                                    put(CalendarContract.Events.EVENT_TIMEZONE, format.timeZone.id)
                                    invitation?.showVenue?.let {
                                        // The venue's non-blank parts are joined with commas; a
                                        // venue with only a name and a city becomes "name, city".
                                        put(CalendarContract.Events.EVENT_LOCATION, TextUtils.join(", ", buildVenueLines(it)))
                                    }
                                }
                                requireContext().contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches whichever calendar button matches the layout to its added state: disabled
     * background, grey text, added icon, regular typeface and the added label, which is empty if
     * none is cached.
     */
    private fun bindCalendarButton() {
        calendarSynced = true
        if (isTallScreen) {
            mBinding.hAddToCalendarBtn.rootLayout.setBackgroundResource(R.drawable.shape_calendar_disabled)
            mBinding.hAddToCalendarBtn.btnTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.MCH_Artwork_Grey))
            mBinding.hAddToCalendarBtn.btnTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_event_added, 0, 0, 0)
            mBinding.hAddToCalendarBtn.btnTv.typeface =
                TypefaceCache.getRegularTypeface(mBinding.root.resources)
            mBinding.hAddToCalendarBtn.btnTv.text = VipCardCache.getAccess()?.addedText.orEmpty()
        } else {
            mBinding.vAddToCalendarBtn.rootLayout.setBackgroundResource(R.drawable.shape_calendar_disabled)
            mBinding.vAddToCalendarBtn.btnTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.MCH_Artwork_Grey))
            mBinding.vAddToCalendarBtn.btnTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_event_added, 0, 0, 0)
            mBinding.vAddToCalendarBtn.btnTv.typeface =
                TypefaceCache.getRegularTypeface(mBinding.root.resources)
            mBinding.vAddToCalendarBtn.btnTv.text = VipCardCache.getAccess()?.addedText.orEmpty()
        }
    }

    /**
     * Collects, in order, the venue's name, street, street2, city, post code and country, skipping
     * null or blank parts. A null venue gives an empty list.
     */
    private fun buildVenueLines(venue: JVenue?): List<String> {
        val lines = mutableListOf<String>()
        if (venue != null) {
            venue.name?.let { if (it.isNotBlank()) lines.add(it) }
            venue.street?.let { if (it.isNotBlank()) lines.add(it) }
            venue.street2?.let { if (it.isNotBlank()) lines.add(it) }
            venue.city?.let { if (it.isNotBlank()) lines.add(it) }
            venue.postCode?.let { if (it.isNotBlank()) lines.add(it) }
            venue.country?.let { if (it.isNotBlank()) lines.add(it) }
        }

        return lines
    }

    /*****************************************************************************************
     * BasePageFragment
     ****************************************************************************************/

    override fun createPresenter(): PermissionFragment {
        // The presenter is injected from the application's component. If that component is null,
        // the call is skipped and the presenter is returned uninjected.
        val permissionFragment = PermissionFragment()
        (requireActivity().application as ArtBaselApplication).appComponent?.injectPermissionFragment(permissionFragment)
        return permissionFragment
    }

    override fun getMvpView(): ScreenView = this

    override fun showEmpty() {
        // On Android, shouldShowRequestPermissionRationale returns false before the first request
        // and after the user has chosen not to be asked again. Only then does this dialog offer
        // the way into settings.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_CALENDAR)) {
            VipCardCache.getAccess()?.let { invitation ->
                showDialog(
                    title = invitation.dialogTitle,
                    message = invitation.dialogMessage,
                    primaryButtonLabel = invitation.primaryLabel,
                    secondaryButtonLabel = invitation.secondaryLabel
                )
            }
        }
    }

    /**
     * Used as the single entry point for the calendar export, from the button handlers and from
     * requestCalendarPermission. The button is restyled before the events are written.
     */
    override fun hideProgress() {
        if (!calendarSynced) {
            bindCalendarButton()
            addEventsToCalendar()
        }
    }

    /*****************************************************************************************
     * Fragment
     ****************************************************************************************/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = TimeSlotConfirmationBinding2.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindTimeSlots must come first, because it sets isTallScreen, which bindInvitation and
        // the branch below depend on.
        bindTimeSlots()
        bindInvitation()

        mBinding.closeView.setOnClickListener { requireActivity().onBackPressed() }

        if (isTallScreen) {
            show(mBinding.horizontalViews)
            hide(mBinding.verticalViews)

            mBinding.hAddToCalendarBtn.rootLayout.setOnClickListener {
                // When both permissions are held, this skips the presenter and exports directly.
                if (!hasCalendarPermissions()) requestCalendarPermission() else { hideProgress() }
            }
            mBinding.hEditRsvp.rootLayout.setOnClickListener {
               startActivity(Intent(contextOf(this), BookVIPTimeSlotActivity::class.java))

            }
        } else {
            hide(mBinding.horizontalViews)
            show(mBinding.verticalViews)

            mBinding.vEditRsvp.rootLayout.setOnClickListener {
                startActivity(Intent(contextOf(this), BookVIPTimeSlotActivity::class.java))
            }
            mBinding.vAddToCalendarBtn.rootLayout.setOnClickListener {
                // The vertical button checks that the fragment is still attached before touching
                // the context; the horizontal handler does not.
                if (context != null && isAdded) {
                    if (!hasCalendarPermissions()) requestCalendarPermission() else { hideProgress() }
                }
            }
        }

        mBinding.viewVipTicket.contentLayout.setOnClickListener {
            VipCardCache.getInvitationItem()?.let { invitationItem ->
                val vipCardList = buildCardListForGuest(invitationItem.guestEventCrmGuid)
                val ticketIntent = Intent(contextOf(this), VIPCameraActivity::class.java).apply {
                    putExtra("ARG_DISPLAY_HOME_AS_UP", true)
                    putExtra("ARG_IS_SUB_EVENT", false)
                    if (null != vipCardList && vipCardList.cards.isNotEmpty()) {
                        val cards = vipCardList.cards
                        val devices = VipCardCache.getDeviceList()?.devices ?: arrayListOf()
                        putExtra("ARG_VIP_CARD_LIST", Parcels.wrap(VipCardList(cards = cards, devices = devices)))
                    } else {
                        putExtra("ARG_VIP_CARD_LIST", Parcels.wrap(vipCardList))
                    }
                }
                // The ticket screen opens after 1000 ms. If the fragment has lost its context by
                // then, context is null and nothing starts.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(1000)
                    context?.startActivity(ticketIntent)
                }
            }
        }
    }

    companion object {
        /**
         * Exposed through tag so callers can use the class's simple name, for example as a
         * fragment transaction tag.
         */
        private val TAG = TimeSlotConfirmationFragment::class.java.simpleName
        val tag: String get() = TAG

        fun newInstance(): TimeSlotConfirmationFragment {
            val fragment = TimeSlotConfirmationFragment()
            // An empty arguments bundle is attached, so the fragment always has arguments even
            // though it reads none of them.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
