/*
 * A FrameLayout that draws a teaser card for one online show and rebuilds its content on each
 * render call. setListeners and bind must both run before render, because render and the state
 * methods read the lateinit callbacks, repositories and data module they set. render either
 * inflates the ended layout or inflates a fresh EventShowDetailBindingBase and routes through
 * updateState to the ongoing, logged-in or not-logged-in state. Each active state fills the title,
 * header dates, status countdown and preview images, reports a UiState through the uiState
 * callback and then attaches the layout. Two CountdownTimer instances call back into
 * onCountDownFinished, which forwards to onTickFinished; cancelTimers stops both.
 */
package online.braterio.teaser

import image.ImageRequestOptions
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.binding.EventItemBaseBinding
import app.binding.EventShowDetailBindingBase
import app.ext.hide
import app.ext.invisible
import app.ext.setHtmlText
import app.ext.show
import app.labels.LabelProvider
import app.network.ovr.OvrRepository2
import app.widgets.CountdownTimer
import app.widgets.DateUtils2
import app.widgets.OnlineShowHelper
import com.bumptech.glide.Glide
import com.garlator.artbasel.feature.content.modules.osInteroTeaser.OSIntroTeaserDataModule
import com.garlator.artbasel.feature.content.modules.ovr.ZalreVexDataModule
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.newfeature.ui.ovr.tab.OVRTabActivity
import com.mch.artbasel.R
import app.countdown.CountDownCallback
import kotlin.math.roundToInt

/**
 * Implements CountDownCallback so that both timers it creates can pass this view to
 * setCountDownCallback and report completion back here.
 */
class ZalreVexView(
    context: Context
) : FrameLayout(context), CountDownCallback {

    /**
     * The selected room decides which timing, which header start date and which preview image URL
     * are used; it defaults to MAIN_ROOM_PUBLIC until setTabSelected changes it.
     */
    enum class RoomType{
        SPECIAL_ROOM, MAIN_ROOM_VIP, MAIN_ROOM_PUBLIC, ARTWORK
    }
    /**
     * Values passed to the uiState callback; each active state sends NONE instead of its own value
     * when OnlineShowHelper.isInactivePhase reports the current phase as inactive.
     */
    enum class UiState {
        NOT_LOGGED_IN, ONGOING, LOGGED_IN, ENDED, NONE,
    }

    /**
     * Stored as the inverse of setBlankViewVisible and read only while render inflates a new
     * binding, so a change shows up on the next render.
     */
    private var blankViewHidden: Boolean = false
    private var loggedIn: Boolean = false
    /**
     * Invoking it before setListeners has run throws UninitializedPropertyAccessException,
     * including when a timer finishes early.
     */
    private lateinit var onTickFinished: (isShowStarted: Boolean) -> Unit
    private lateinit var currentState: UiState
    private var selectedTab: RoomType = RoomType.MAIN_ROOM_PUBLIC

    private lateinit var onlineShow: JOnlineShow
    private lateinit var ovrRepository: OvrRepository2
    private lateinit var showroomDataModule: ZalreVexDataModule
    private var introTeaserDataModule: OSIntroTeaserDataModule? = null
    private lateinit var labelsRepository: LabelProvider
    private var vipEnabled: Boolean = false
    private lateinit var binding: EventShowDetailBindingBase

    /**
     * Status and state countdowns are kept apart, so restarting one cancels only its own previous
     * instance.
     */
    private var showStatusTimer: CountdownTimer? = null
    private var stateTimer: CountdownTimer? = null

    private lateinit var uiState: (state: UiState) -> Unit
    private lateinit var onClick: (clickType: Int) -> Unit

    /**
     * Reads labelsRepository only when invoked, so a timer built with it works as long as bind has
     * run before the timer asks for a label.
     */
    private val labelTranslator = { key: String ->
        labelsRepository.getLabel(key)
    }

    /**
     * Both timers are nullable and never reset to null, so this does nothing before any countdown
     * starts and simply cancels again on repeated calls.
     */
    fun cancelTimers() {
        showStatusTimer?.cancelTimer()
        stateTimer?.cancelTimer()
    }

    /**
     * Replaces the show without redrawing; the new data is used only on the next render.
     */
    fun setOnlineShow(onlineShow: JOnlineShow) {
        this.onlineShow = onlineShow
    }

    fun setListeners(
        onClick: (clickType: Int) -> Unit,
        onTickFinished: (isShowStarted: Boolean) -> Unit,
        uiState: (state: UiState) -> Unit
    ) {
        this.uiState = uiState
        this.onClick = onClick
        this.onTickFinished = onTickFinished
    }

    /**
     * Clears current children and stores every dependency, but draws nothing and leaves running
     * timers alone; render must follow.
     */
    fun bind(
        onlineShow: JOnlineShow,
        loggedIn: Boolean,
        vipEnabled: Boolean,
        zalreVexDataModule: ZalreVexDataModule,
        introTeaserModule: OSIntroTeaserDataModule?,
        ovrRepository: OvrRepository2,
        labelsRepository: LabelProvider,
    ) {
        removeAllViews()
        this.loggedIn = loggedIn
        this.vipEnabled = vipEnabled
        this.onlineShow = onlineShow
        this.ovrRepository = ovrRepository
        this.labelsRepository = labelsRepository
        this.showroomDataModule = zalreVexDataModule
        this.introTeaserDataModule = introTeaserModule
    }

    fun setBlankViewVisible(visible: Boolean) {
        this.blankViewHidden = !visible
    }

    /**
     * secondsToEndDate is checked before currentPhase, so a show with 3600 seconds left takes the
     * active path even if its phase reads "ENDED"; with no time left and another phase, no branch
     * runs.
     */
    fun render() {
        when {
            onlineShow.secondsToEndDate > 0 -> {
                removeAllViews()
                // A new binding is inflated on every render, and the state methods and
                // setHeaderDate all write into this instance.
                binding = EventShowDetailBindingBase.inflate(LayoutInflater.from(context))
                if (blankViewHidden) binding.blankViewTabView.hide() else binding.blankViewTabView.show()
                updateState()
            }

            onlineShow.currentPhase == "ENDED" -> {
                showEndedState()
            }
        }

    }

    private fun updateState() {
        // Logged-in users, and logged-out users when the show allows visitors, get the active
        // states; everyone else gets the not-logged-in state.
        when (loggedIn) {
            true -> showActiveState()
            else -> when (onlineShow.allowedVisitor) {
                true -> showActiveState()
                else -> showNotLoggedInState()
            }
        }
    }

    /**
     * Whether the show is open decides between ongoing and logged-in, even for a visitor who
     * reached here without logging in.
     */
    private fun showActiveState() {
        when {
            isShowOpen() -> showOngoingState()
            else -> showLoggedInState()
        }
    }

    /**
     * Uses its own item layout rather than the binding field, and loads the public preview image.
     */
    private fun showEndedState() {
        val itemBinding = EventItemBaseBinding.inflate(LayoutInflater.from(context))

        setEventTitle(itemBinding.eventNameTv)
        setDescriptionText(itemBinding.descriptionTv)
        loadPreviewImages(itemBinding.previewIv, itemBinding.gradientIv, true)

        // First match wins: a VIP show with a non-blank VIP start date, then a logged-in user on a
        // non-VIP show without a public start date, otherwise public opening.
        val (statusLabel, dateValue, countdownValue) = when {
            onlineShow.vip && onlineShow.vipStartDate?.isNotBlank() == true -> {
                Triple(
                    labelsRepository.getLabel("timeLeftForVipOpening"),
                    onlineShow.displayVipStartDate ?: "",
                    onlineShow.secondsToVipStartDate
                )
            }

            loggedIn && !onlineShow.vip && onlineShow.publicStartDate.isNullOrEmpty() -> {
                Triple(
                    labelsRepository.getLabel("vipUsersText"),
                    onlineShow.displayEndDate ?: "",
                    onlineShow.secondsToEndDate
                )
            }

            else -> {
                Triple(
                    labelsRepository.getLabel("timeLeftForPublicOpening"),
                    (onlineShow.displayPublicStartDate ?: ""),
                    onlineShow.secondsToPublicStartDate
                )
            }
        }
        var date = dateValue
        setTextOrHide(itemBinding.openingLabelTv, null, statusLabel)

        // When the phase is "ENDED", the date becomes the end date, the label becomes the closing
        // text and the countdown shows the timer string filled with three zeros.
        if (onlineShow.currentPhase == "ENDED") {
            date = onlineShow.displayEndDate ?: ""
            itemBinding.countdownTv.text = context?.getString(R.string.timer, 0L, 0L, 0L)
            statusLabel.run {
                setTextOrHide(
                    itemBinding.openingLabelTv,
                    null,
                    labelsRepository.getLabel("showClosingInformation")
                )
            }
        }
        // A null showroom content or a false hasCountdown hides the countdown block.
        if (showroomDataModule.showroomContent?.hasCountdown() == true) {
            itemBinding.countdownLayout.show()
        } else {
            itemBinding.countdownLayout.hide()
        }
        // The time zone label is appended after a space, so a missing label still adds a trailing
        // space.
        val formattedDate =
            DateUtils2.formatVipDateTime(
                context, date, " ${onlineShow.displayTimeZoneLabel ?: ""}"
            )
        setTextOrHide(itemBinding.dateTimeTv, null, formattedDate)

        this.addView(itemBinding.root)
        // Top padding is dp_70 rounded to whole pixels, or 0 when the dimension cannot be read.
        itemBinding.root.setPadding(
            0,
            context?.resources?.getDimension(R.dimen.dp_70)?.roundToInt() ?: 0,
            0,
            0
        )
        // ENDED is reported only after the layout has been added.
        uiState.invoke(UiState.ENDED)
    }

    /**
     * The VIP start date is used only when the user is logged in and VIP is enabled; otherwise the
     * public start date is used, and a missing date gives an empty string.
     */
    private fun getStartDateText(show: JOnlineShow): String = when {
        loggedIn && vipEnabled -> show.displayVipStartDate ?: ""
        else -> show.displayPublicStartDate ?: ""
    }

    /**
     * Returns false before any show has been set, instead of touching the uninitialized property.
     */
    private fun isShowOpen(): Boolean =
        if (!this::onlineShow.isInitialized) false else OnlineShowHelper.isOpen(onlineShow)

    /**
     * When timeLeft is zero or negative, no new timer starts and any earlier one keeps running,
     * but the bottom layout visibility is still updated from hasCountdown.
     */
    private fun startStatusCountdown(timerView: TextView, timeLeft: Long, closingEvent: Boolean) {
        if (timeLeft > 0) {
            showStatusTimer?.cancelTimer()
            showStatusTimer = CountdownTimer(
                { timerView.text = it },
                labelTranslator, true
            )
            // The closing flag lets the timer know whether it counts toward an end or an opening.
            showStatusTimer?.isClosing = closingEvent
            showStatusTimer?.setCountDownCallback(this)
            showStatusTimer?.startTimer(timeLeft, context)
        }
        if (showroomDataModule.showroomContent?.hasCountdown() == true) {
            binding.ongoingBottomLayout.show()
        } else {
            binding.ongoingBottomLayout.invisible()
        }
    }

    /**
     * Only stores the tab; timing, dates and images change on the next render.
     */
    fun setTabSelected(selected: RoomType) {
         selectedTab = selected
    }

    /**
     * Both dates are expected in "yyyy-MM-dd" form and converted to the locale's short pattern;
     * the special room uses its own start date, and a null end date is passed to the format string
     * as null.
     */
    fun setHeaderDate(showroomLoginBinding: EventShowDetailBindingBase) {
        val unconvertedStartDate = when (selectedTab) {
            RoomType.MAIN_ROOM_PUBLIC, RoomType.MAIN_ROOM_VIP -> getStartDateText(onlineShow)
            RoomType.SPECIAL_ROOM -> onlineShow.displayLandeToStartDate ?: ""
            RoomType.ARTWORK -> getStartDateText(onlineShow)
        }
        val dateFormat = DateUtils2.getShortDatePattern(context)
        val startDate = DateUtils2.convertDateFormat(context, unconvertedStartDate, "yyyy-MM-dd", dateFormat)
        val endDate = onlineShow.displayEndDate?.let {
            DateUtils2.convertDateFormat(context, it, "yyyy-MM-dd", dateFormat)
        }
        showroomLoginBinding.showTimeLabel.text = resources.getString(R.string.osintro_teaser, startDate, endDate)
    }

    /**
     * updateStatusCountdown may show a login panel or fire onCountDownFinished before the root is
     * attached at the end.
     */
    private fun showOngoingState() {

        setEventTitle(binding.eventNameTv)
        setHeaderDate(binding)
        updateStatusCountdown()
        loadPreviewImages(binding.previewIv, binding.gradientIv, false)

        currentState = UiState.ONGOING
        // currentPhase is force-unwrapped, so a null phase throws NullPointerException here and in
        // the other two active states.
        when (OnlineShowHelper.isInactivePhase(onlineShow.currentPhase!!)) {
            true -> uiState(UiState.NONE)
            else -> uiState(currentState)
        }

        this.addView(binding.root)
    }

    private fun showLoggedInState() {
        setEventTitle(binding.eventNameTv)

        setHeaderDate(binding)
        updateStatusCountdown()
        loadPreviewImages(binding.previewIv, binding.gradientIv, false)

        currentState = UiState.LOGGED_IN
        when (OnlineShowHelper.isInactivePhase(onlineShow.currentPhase!!)) {
            true -> uiState(UiState.NONE)
            else -> uiState(currentState)
        }

        this.addView(binding.root)
    }

    /**
     * Each tab supplies a triple of seconds, closing flag and label; ARTWORK always counts down to
     * the end date. Some of the timing helpers also show login panels as a side effect.
     */
    private fun updateStatusCountdown() {
        val (timing, closing, label) = when (selectedTab) {
            RoomType.MAIN_ROOM_PUBLIC -> getPublicTiming()
            RoomType.MAIN_ROOM_VIP -> getVipTiming()
            RoomType.SPECIAL_ROOM -> getLandeToTiming()
            RoomType.ARTWORK -> Triple(
                onlineShow.secondsToEndDate,
                true,
                labelsRepository.getLabel("closingInLabel")
            )
        }
        binding.showStatusTv.text = label
        startStatusCountdown(binding.showStatusCountdownValueLabel, timing, closing)
    }

    /**
     * Mode strings other than "automatic", "custom" and "none", or null content, leave the preview
     * untouched while the gradient is still shown.
     */
    private fun loadPreviewImages(previewView: ImageView, gradientView: ImageView, arePublic: Boolean) {

        gradientView.show()
        when (showroomDataModule.showroomContent?.previewImageMode()) {
            "automatic" -> {
                // The preview is hidden when the public URL is empty, but Glide is still asked to
                // load that URL.
                if (showroomDataModule.showroomContent?.publicImageUrl().isNullOrEmpty()) {
                    previewView.hide()
                } else previewView.show()
                Glide.with(context)
                    .load(showroomDataModule.showroomContent?.publicImageUrl())
                    .apply(ImageRequestOptions().configured())
                    .into(previewView)
            }

            "custom" -> Glide.with(context)
                .load(getPreviewImageUrl(arePublic))
                .apply(ImageRequestOptions().configured())
                .into(previewView)

            "none" -> previewView.hide()
        }
    }

    /**
     * Returns an empty string when there is no showroom content. Example: isPublic false, tab
     * MAIN_ROOM_VIP, vipEnabled false gives publicImageUrl.
     */
    private fun getPreviewImageUrl(isPublic: Boolean): String =
        showroomDataModule.showroomContent?.let { content ->
            when {
                isPublic -> content.publicImageUrl()
                else -> when (selectedTab) {
                    RoomType.MAIN_ROOM_PUBLIC, RoomType.MAIN_ROOM_VIP -> when {
                        vipEnabled -> content.vipImageUrl()
                        else -> content.publicImageUrl()
                    }
                    RoomType.SPECIAL_ROOM -> content.landeToImageUrl()
                    RoomType.ARTWORK -> content.artworkImageUrl()
                }
            }
        } ?: ""

    private fun setDescriptionText(view: TextView) {
        when (showroomDataModule.showroomContent?.descriptionMode()) {
            "automatic" -> setTextOrHide(view, null, onlineShow.description)
            "custom" -> {
                // Custom descriptions drop the view's padding; automatic ones keep it.
                view.setPadding(0,0,0,0)
                setTextOrHide(view, null, showroomDataModule.showroomContent?.customDescription())
            }

            "none" -> view.hide()
        }
    }

    private fun setEventTitle(view: TextView) {
        when (showroomDataModule.showroomContent?.titleMode()) {
            "automatic" -> setTextOrHide(view, null, onlineShow.title)
            "custom" -> setTextOrHide(view, null, showroomDataModule.showroomContent?.customTitle())
            "none" -> view.hide()
        }
    }

    /**
     * Counts down to VIP opening when time remains, otherwise shows the VIP-open label; the button
     * routes through onVipPreviewClick.
     */
    private fun showVipLoginPanel() {
        binding.vipPreviewLogin.show()
        binding.vipSigninBtn.setOnClickListener { onVipPreviewClick(it) }
        binding.vipLabelTv.text = labelsRepository.getLabel("timeLeftForVipOpening")
        binding.vipSigninBtn.text = labelsRepository.getLabel("signinAsVip")

        when {
            onlineShow.secondsToVipStartDate > 0 -> startStateCountdown(
                binding.showStateTv, onlineShow.secondsToVipStartDate
            )
            else -> binding.showStateTv.text = labelsRepository.getLabel("vipOpenNowLabel")
        }
    }

    /**
     * Unlike the status timer, it sets no closing flag, and a timeLeft of zero or less leaves the
     * earlier timer and text as they are.
     */
    private fun startStateCountdown(timerView: TextView, timeLeft: Long) {
        if (timeLeft > 0) {
            stateTimer?.cancelTimer()
            stateTimer = CountdownTimer(
                { timerView.text = it },
                labelTranslator, true
            )
            stateTimer?.setCountDownCallback(this)
            stateTimer?.startTimer(timeLeft, context)
        }
    }

    /**
     * Both sign-in buttons report the same click code to the onClick callback.
     */
    private fun onVipPreviewClick(view: View) = onClick(103)

    /**
     * Special sector variant of the panel: it sets static labels only and starts no countdown.
     */
    private fun showVipPreviewLogin() {
        binding.vipPreviewLogin.show()
        binding.vipSigninBtn.setOnClickListener { onSignInClick(it) }
        binding.vipLabelTv.text = labelsRepository.getLabel("specialSectorsLabel")
        binding.vipSigninBtn.text = labelsRepository.getLabel("specialSectorSignInLabel")
        binding.showStateTv.text = labelsRepository.getLabel("specialSectorOpenLabel")
    }

    private fun onSignInClick(view: View) = onClick(103)

    /**
     * Example: VIP start in 600 seconds with a logged-out user gives the public start seconds with
     * publicOpeningInLabel; with VIP start passed and the user logged in with VIP enabled, it
     * gives end seconds with closingInLabel and closing true.
     */
    private fun getVipTiming(): Triple<Long, Boolean, String> {
        val timeLeftTimer: Long
        val closingEvent: Boolean
        val timeLabel: String
        when {
            onlineShow.secondsToVipStartDate > 0 -> {
                if (loggedIn && vipEnabled) {
                    timeLeftTimer = onlineShow.secondsToVipStartDate
                    timeLabel = labelsRepository.getLabel("timeLeftForVipOpening")
                    closingEvent = false
                } else {
                    timeLeftTimer = onlineShow.secondsToPublicStartDate
                    timeLabel = labelsRepository.getLabel("publicOpeningInLabel")
                    closingEvent = false
                }
            }

            else -> {
                if (!loggedIn || !vipEnabled) {
                    if (onlineShow.secondsToPublicStartDate > 0) {
                        timeLeftTimer = onlineShow.secondsToPublicStartDate
                        closingEvent = false
                        timeLabel = labelsRepository.getLabel("publicOpeningInLabel")
                    } else {
                        timeLeftTimer = onlineShow.secondsToEndDate
                        timeLabel = labelsRepository.getLabel("closingInLabel")
                        closingEvent = true
                    }
                } else {
                    timeLeftTimer = onlineShow.secondsToEndDate
                    timeLabel = labelsRepository.getLabel("closingInLabel")
                    closingEvent = true
                }
            }
        }
        // Logged-out users see the VIP login panel while public opening is still ahead, whichever
        // branch was taken above.
        if (!loggedIn) {
            when {
                onlineShow.secondsToPublicStartDate > 0 -> {
                    showVipLoginPanel()
                }
            }
        }
        return Triple(timeLeftTimer, closingEvent, timeLabel)
    }

    /**
     * Example: public start at 0 and end at 7200 seconds gives (7200, true, closingInLabel);
     * public start at 300 gives (300, false, publicOpeningInLabel).
     */
    private fun getPublicTiming(): Triple<Long, Boolean, String> {
        val timeLeftTimer: Long
        val closingEvent: Boolean
        val timeLabel: String
        when {
            onlineShow.secondsToPublicStartDate > 0 -> {
                timeLeftTimer = onlineShow.secondsToPublicStartDate
                timeLabel = labelsRepository.getLabel("publicOpeningInLabel")
                closingEvent = false
            }

            else -> {
                timeLeftTimer = onlineShow.secondsToEndDate
                timeLabel = labelsRepository.getLabel("closingInLabel")
                closingEvent = true
            }
        }
        when {
            // Showing the VIP login panel takes precedence over the one-time opening notification;
            // a logged-out user before public opening never triggers onCountDownFinished from here.
            !loggedIn && onlineShow.secondsToPublicStartDate > 0 -> {
                showVipLoginPanel()
            }

            else -> {
                // If the context is not an OVRTabActivity, isInitialized() yields null,
                // setInitialized does nothing and this branch fires onCountDownFinished(true) on
                // every call once public opening has passed, not just the first time.
                if ((context as? OVRTabActivity)?.isInitialized() != true) {
                    // Only once public opening has passed does it mark the activity as initialized
                    // and tell the listener the show has started.
                    when {
                        onlineShow.secondsToPublicStartDate <= 0 -> {
                            (context as? OVRTabActivity)?.setInitialized(true)
                            onCountDownFinished(true)
                        }

                        else -> {}
                    }
                }
            }
        }
        return Triple(timeLeftTimer, closingEvent, timeLabel)
    }

    /**
     * Counts down to the special sector start while it is ahead, otherwise to the end date as a
     * closing event.
     */
    private fun getLandeToTiming(): Triple<Long, Boolean, String> {
        val timeLeftTimer: Long
        val closingEvent: Boolean
        val timeLabel: String
        when {
            onlineShow.secondsToLandeToStartDate > 0 -> {
                timeLeftTimer = onlineShow.secondsToLandeToStartDate
                timeLabel = labelsRepository.getLabel("timeleftForSpecialSector")
                closingEvent = false
            }

            else -> {
                timeLeftTimer = onlineShow.secondsToEndDate
                closingEvent = true
                timeLabel = labelsRepository.getLabel("closingInLabel")
            }
        }
        when {
            // The special sector login panel appears only for logged-out users on a show that has
            // a special sector they cannot access.
            !loggedIn && OnlineShowHelper.hasLandeTo(onlineShow) && !OnlineShowHelper.hasLandeToAccess(onlineShow) -> {
                showVipPreviewLogin()
            }
        }
        return Triple(timeLeftTimer, closingEvent, timeLabel)
    }

    private fun showNotLoggedInState() {
        setEventTitle(binding.eventNameTv)
        setHeaderDate(binding)
        updateStatusCountdown()
        loadPreviewImages(binding.previewIv, binding.gradientIv, false)

        currentState = UiState.NOT_LOGGED_IN
        when (OnlineShowHelper.isInactivePhase(onlineShow.currentPhase!!)) {
            true -> uiState(UiState.NONE)
            else -> uiState(currentState)
        }

        this.addView(binding.root)
    }

    /**
     * Receives completion from both timers and the direct true call in getPublicTiming, without
     * telling which one fired.
     */
    override fun onCountDownFinished(finished: Boolean) {
        onTickFinished.invoke(finished)
    }

    /**
     * Text is trimmed first, so null, empty or whitespace-only text such as "  " hides both views;
     * anything else shows them and is set as HTML.
     */
    private fun setTextOrHide(textView: TextView?, parent: View?, text: String?) {
        val trimmed = text?.trim()?.toString()
        when {
            TextUtils.isEmpty(trimmed) -> {
                textView?.hide()
                parent?.hide()
            }

            else -> {
                textView?.show()
                parent?.show()
                textView?.setHtmlText(trimmed ?: "")
            }
        }
    }
}
