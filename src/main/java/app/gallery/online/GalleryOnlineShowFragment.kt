/*
 * Shows one gallery's online show as a card. The fragment unpacks an event, a show and a gallery
 * from its arguments. While the show has time left and is not in a hidden phase, it binds the
 * title, text, image and either an opening countdown or a closing countdown with an action button.
 * The branch depends on the event's landeTo flag, the member and VIP flags read from the app
 * session, and the show's seconds-to-start values. Countdown timers call onCountDownFinished,
 * which re-runs the whole binding.
 */
package app.gallery.online

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.intents.OVRRoomDetailIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.intents.SpecialSectorsRoomsIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView
import com.mch.artbasel.R
import analytics.AnalyticsTracker2
import app.binding.CountdownBinding
import app.binding.DualIncludeBinding
import app.binding.ContentViewDataBinding
import app.countdown.CountDownCallback
import app.di4.AppComponent
import app.eventlist.EventDetailViewModel
import app.ext.hide
import app.ext.requireArgs
import app.ext.setHtmlText
import app.ext.setSize
import app.ext.show
import app.fragments.BaseFragment
import app.imageloader.CloudinaryRequestBuilder
import app.labels2.LabelsViewModel
import app.widgets.AccountHelper
import app.widgets.CountdownTimer
import app.widgets.DateUtils2
import app.widgets.OnlineShowHelper
import java.util.Locale
import kotlin.math.roundToInt
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

class GalleryOnlineShowFragment : BaseFragment(), CountDownCallback {

    /**
     * Supplies every label shown on the card, including the texts the countdown timers format
     * through textFormatter.
     */
    private val galleryViewModel by viewModel<LabelsViewModel>()
    /**
     * Its loadingLiveData feeds isVipAllowed, and bindOnlineCountdown calls its hideLoading with
     * the event owner's account id.
     */
    private val onlineShowViewModel by viewModel<EventDetailViewModel>()
    /**
     * Set by setPagerCallback and 0 by default, so without that call the fragment behaves as the
     * first page when binding its buttons.
     */
    private var galleryPosition: Int = 0
    /**
     * Set to true by bindRoomInsights. It runs inside bindShowDetails before any button binding,
     * so the first-page check in the button binders sees the current value.
     */
    private var sectorsShown: Boolean = false
    private var event: JEvent? = null
    private lateinit var onlineShow: JOnlineShow
    private lateinit var galleryDetailed: JGalleryDetailed
    /**
     * Assigned in onViewCreated only when the show has seconds left, which is also the only path
     * that starts binding, so bindShowDetails never reads it unassigned.
     */
    private lateinit var galleryName: String
    private var pagerCallback: ArtworkRepository2? = null
    /**
     * Holds either the opening or the closing countdown. Each bind cancels the previous instance
     * before replacing it, so one field never has two live timers.
     */
    private var countdownTimer: CountdownTimer? = null
    /**
     * Separate from countdownTimer so the VIP row can tick beside the main opening countdown
     * without either cancelling the other.
     */
    private var vipCountdownTimer: CountdownTimer? = null

    /**
     * Recomputed by updateOpenState at the start of every bindShowDetails call, and read at its
     * end to choose the closing or the opening countdown.
     */
    private var isOpen: Boolean = false
    /**
     * Mirrors the latest loadingLiveData value and is only passed to analytics on room entry; it
     * stays false until the first emission.
     */
    private var isVipAllowed: Boolean = false
    private lateinit var binding: DualIncludeBinding
    /**
     * Read once when the fragment is constructed. If the application instance or its component is
     * null, both user flags stay false and the user is treated as a non-member.
     */
    private val userSession: AppComponent? = ArtBaselApplication.getInstance()?.appComponent
    private var isVipUser: Boolean = false
    private var isMember: Boolean = false
    /**
     * Given to every CountdownTimer so the timer can turn label keys into displayed text.
     */
    private val textFormatter: (k : String)-> String = { galleryViewModel.labelsRepository.getLabel(it) }
    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * created, as the activity result API requires. The fixed code 103 is what handleLoginResult
     * checks for.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleLoginResult(103, result)
        }

    companion object {

        /**
         * Stores each model with Parcels under the same keys onCreate reads back. The show is
         * wrapped even when it is null.
         */
        fun newInstance(
            jEvent: JEvent,
            show: JOnlineShow?,
            jGalleryDetailed: JGalleryDetailed
        ): GalleryOnlineShowFragment {
            val bundle = Bundle()
            bundle.putParcelable("EVENT_PARAM", Parcels.wrap(jEvent))
            bundle.putParcelable("JONLINESHOW_PARAM", Parcels.wrap(show))
            bundle.putParcelable("ARG_GALLERY", Parcels.wrap(jGalleryDetailed))
            val fragment =
                GalleryOnlineShowFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A member without VIP has no opening of their own when the public start date is empty, so
     * nothing is rebound. Every other finish rebinds, and updateOpenState computes a fresh state
     * from the show's seconds values.
     */
    override fun onCountDownFinished(isZalreVexLive: Boolean) {
        if (isMember && !isVipUser) {
            if (onlineShow.publicStartDate.isNullOrEmpty())
                return
        }

        refreshDetails()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArgs expects the bundle built by newInstance; each value is unwrapped from its
        // Parcels wrapper.
        event = Parcels.unwrap<JEvent>(requireArgs().getParcelable<Parcelable>("EVENT_PARAM"))
        onlineShow = Parcels.unwrap<JOnlineShow>(
            requireArgs().getParcelable<Parcelable>(
                "JONLINESHOW_PARAM"
            )
        )
        galleryDetailed = Parcels.unwrap<JGalleryDetailed>(requireArgs().getParcelable<Parcelable>("ARG_GALLERY"))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_gallery_online_show_adapter, container, false
        )
        return binding.root
    }

    /**
     * Both timers are cancelled so they stop calling onCountDownFinished after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countdownTimer?.cancelTimer()
        vipCountdownTimer?.cancelTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flags are read each time the view is created, so they follow the session state at
        // that moment.
        isVipUser = userSession?.userSession?.isVip == true
        isMember = userSession?.userSession?.isMember == true
        // Observing with viewLifecycleOwner ties the observer to the view, so a recreated view
        // does not stack observers.
        onlineShowViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            this.isVipAllowed = it
        }

        // When the show has no seconds left, the card is hidden. In a hidden phase it is left
        // unbound in its layout's default state. currentPhase is asserted non-null.
        if(onlineShow.secondsToEndDate > 0) {
            galleryName = galleryDetailed.name ?: ""
            if(!OnlineShowHelper.isHiddenPhase(onlineShow.currentPhase!!)){
                refreshDetails()
            }
        } else {
            binding.floatingLayoutBinding.root.hide()
        }
    }

    private fun refreshDetails() {
        // Entry point for both the first bind and the rebinds triggered by timer finishes.
        if (isMember || onlineShow.allowedVisitor)
            bindShowDetails()
        else
            bindShowDetails()
    }

    private fun bindShowDetails() {
        // Must run first, because isOpen decides at the end which countdown is bound.
        updateOpenState()
        binding.floatingLayoutBinding.root.show()
        bindLandeToColors()
        val floatingLayoutBinding: ContentViewDataBinding = binding.floatingLayoutBinding
        // Fixes the paragraph at four lines. On the first page, bindExploreButton and
        // bindSignInButton may raise maxLines to six.
        floatingLayoutBinding.shortParagraphTv.maxLines = 4
        floatingLayoutBinding.shortParagraphTv.minLines = 4
        val roomInsightsView: RoomInsightsView = floatingLayoutBinding.roomInsightsView
        // Hidden by default on every bind. Only bindRoomInsights shows it again, for hybrid shows
        // that have at least one sector.
        roomInsightsView.hide()
        if (event?.hybridShow == true) {
            floatingLayoutBinding.galleryNameTv.hide()
            bindRoomInsights()
        } else {
            floatingLayoutBinding.galleryNameTv.show()
            setTextOrHide(floatingLayoutBinding.galleryNameTv, displayData = galleryName)
        }
        setTextOrHide(floatingLayoutBinding.titleTv, displayData = event?.title)
        if (event?.landeTo == true) {
            event?.let {

                // The artist line needs a non-null artworks list. It shows the first artist of the
                // first artwork, or an empty string when there is none.
                event?.artworks?.let {

                    var name = ""
                    if (it.isNotEmpty() && !it[0].artists.isNullOrEmpty()) {
                        it[0].artists?.get(0)?.name?.let { name = it }
                    }
                    floatingLayoutBinding.artistNameTv.text = name
                    floatingLayoutBinding.artistNameTv.show()
                }
            }
        }

        setHtmlTextOrHide(floatingLayoutBinding.shortParagraphTv, displayData = event?.shortParagraphText)
        // Example: a 1080 px wide screen gives round(918.0) = 918 px wide and round(596.7) = 597
        // px high. Without display metrics, both values become -1.
        val imageWidth: Int = floatingLayoutBinding.previewIv.context?.resources?.displayMetrics?.let {
            (it.widthPixels * 0.85).roundToInt()
        } ?: -1
        val imageHeight = (imageWidth * 0.65).roundToInt()
        CloudinaryRequestBuilder(event?.eventImage)
            .enableAutoQuality()
            .resize(imageWidth, imageHeight)
            .into(floatingLayoutBinding.previewIv)
        // The view and its parent get the same size that the image was requested at, so the layout
        // keeps its size before the image arrives.
        floatingLayoutBinding.previewIv.setSize(imageWidth, imageHeight)
        floatingLayoutBinding.previewIvParent.setSize(imageWidth, imageHeight)
        if (isOpen) {
            bindOnlineCountdown()
        } else {
            bindOpeningCountdown()
        }
    }

    /**
     * Colors change only for landeTo events, and nothing here resets them. Other events keep the
     * layout's own colors.
     */
    private fun bindLandeToColors() {
        val floatingLayoutBinding: ContentViewDataBinding = binding.floatingLayoutBinding
        if (event?.landeTo == true) {
            val white: Int = ContextCompat.getColor(requireContext(), R.color.MCH_White)
            floatingLayoutBinding.galleryNameTv.setTextColor(white)
            floatingLayoutBinding.titleTv.setTextColor(white)
            floatingLayoutBinding.shortParagraphTv.setTextColor(white)
            floatingLayoutBinding.artistNameTv.setTextColor(white)
            floatingLayoutBinding.accessTv.setBackgroundColor(white)
            floatingLayoutBinding.contentFrame.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.MCH_Black
                )
            )
            floatingLayoutBinding.accessTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.MCH_Black
                )
            )
        }
    }


    /**
     * Null or empty text hides the view and both optional companions; otherwise all of them are
     * shown and tv gets the text. The calls in this file pass only tv.
     */
    private fun setTextOrHide(
        tv: TextView?, tvParent: View? = null, displayData: String?,
        additionalVisibleTextView: TextView? = null
    ) {
        if (TextUtils.isEmpty(displayData)) {
            tv?.hide()
            tvParent?.hide()
            additionalVisibleTextView?.hide()
        } else {
            tvParent?.show()
            additionalVisibleTextView?.show()
            tv?.show()
            tv?.text = displayData
        }
    }

    /**
     * Same rule as setTextOrHide, but the text is set as HTML through setHtmlText; the non-empty
     * check already excludes the null fallback.
     */
    private fun setHtmlTextOrHide(
        tv: TextView?, tvParent: View? = null, displayData: String?,
        additionalVisibleTextView: TextView? = null
    ) {
        if (TextUtils.isEmpty(displayData)) {
            tv?.hide()
            tvParent?.hide()
            additionalVisibleTextView?.hide()
        } else {
            tvParent?.show()
            additionalVisibleTextView?.show()
            tv?.show()
            tv?.setHtmlText(displayData ?: "")
        }
    }

    /**
     * Button choice: non-landeTo events always get Explore. For landeTo events, members and
     * visitors during open public access get Explore, except a non-VIP member while public access
     * is closed, whose button is hidden. Any other visitor gets the normal sign-in button.
     */
    private fun bindOnlineCountdown() {
        val floatingLayoutBinding: ContentViewDataBinding = binding.floatingLayoutBinding
        floatingLayoutBinding.countdownLayout.root.hide()
        floatingLayoutBinding.closingInfoLayout.root.show()
        onlineShowViewModel.hideLoading(event?.ownerAccount?.id)

        if(event?.landeTo == true) {
            if(isMember || OnlineShowHelper.isPublicAccessOpen(onlineShow)) {
                if (isMember && !isVipUser) {
                    if(!OnlineShowHelper.isPublicAccessOpen(onlineShow))
                        floatingLayoutBinding.accessTv.hide()
                    else
                        bindExploreButton()
                } else{
                    bindExploreButton()
                }
            } else {
                bindSignInButton(true)
            }
        } else{
            bindExploreButton()
        }

        floatingLayoutBinding.closingInfoLayout.closingLabelText.text =
            galleryViewModel.labelsRepository.getLabel("closingInLabel") + ": "
        floatingLayoutBinding.closingInfoLayout.cityText.text =
            onlineShow.displayTimeZoneLabel?.trim()
                ?: ""
        val locale = DateUtils2.getLocale(requireContext())
        // French, Spanish and German locales get a day-first pattern, e.g. "EEE d MMM yyyy"; all
        // other locales get a month-first pattern with commas.
        val endDate: String = if ((locale == Locale.FRENCH || locale == DateUtils2.spanishLocale) || locale == Locale.GERMAN) {
            "EEE d MMM yyyy, h:mma"
        } else {
            "EEE, MMM dd, yyyy, h:mma"
        }
        // displayEndDate is asserted non-null and parsed with the pattern "yyyy-MM-dd HH:mm".
        floatingLayoutBinding.closingInfoLayout.closingDateTimeText.text =
            DateUtils2.convertDateFormatAmPm(
                requireContext(),
                onlineShow.displayEndDate!!,
                "yyyy-MM-dd HH:mm", endDate, true
            )
        countdownTimer?.cancelTimer()
        // The tick lambda writes each formatted time into the closing value label.
        countdownTimer = CountdownTimer({ time -> floatingLayoutBinding.closingInfoLayout.closingValueLabel.text = time }, textFormatter, true)
        countdownTimer!!.isClosing = true
        countdownTimer!!.setCountDownCallback(this)
        // When this timer ends, onCountDownFinished re-runs the binding, which can switch to the
        // open or ended layout.
        countdownTimer!!.startTimer(onlineShow.secondsToEndDate, requireContext())
        // Marks the card enabled in the open state. bindOpeningCountdown leaves it disabled unless
        // it hands over to this method.
        floatingLayoutBinding.root.isEnabled = true
    }

    /**
     * landeTo events defer to OnlineShowHelper. Otherwise VIP members count to the VIP start when
     * a VIP date is set, and everyone else counts to the public start. Example: a VIP member with
     * secondsToVipStartDate = -30 is open even if the public start is 3600 s away.
     */
    private fun updateOpenState() {
        if (event?.landeTo == true) {
            isOpen = OnlineShowHelper.isLandeToOpen(onlineShow)
        } else {
            val secondsNext: Long = if (isMember && isVipUser) {
                if (!onlineShow.vipStartDate.isNullOrBlank())
                    onlineShow.secondsToVipStartDate
                else
                    onlineShow.secondsToPublicStartDate
            } else {
                onlineShow.secondsToPublicStartDate
            }
            // Without any start date, the show is never open, whatever the seconds values say.
            isOpen = if (onlineShow.vipStartDate.isNullOrBlank() && onlineShow.publicStartDate.isNullOrBlank()) {
                false
            } else {
                secondsNext <= 0
            }

            // A non-VIP member has no opening when the public start date is empty, so the card
            // stays closed for them.
            if (isMember && !isVipUser) {
                if (onlineShow.publicStartDate.isNullOrEmpty())
                    isOpen = false
            }
        }
    }

    private fun bindExploreButton() {
        val floatingLayoutBinding: ContentViewDataBinding = binding.floatingLayoutBinding
        // On the first page, the paragraph may grow to six lines unless sector insights take the
        // space, and the pager is told the first page is bound.
        if(galleryPosition == 0) {
            if (!sectorsShown) {
                floatingLayoutBinding.shortParagraphTv.maxLines = 6
            }
            pagerCallback?.onFirstPageBound()
        }
        floatingLayoutBinding.accessTv.show()
        floatingLayoutBinding.accessTv.text =
            galleryViewModel.labelsRepository.getLabel("exploreRoom")
        floatingLayoutBinding.accessTv.setOnClickListener { view -> onExploreClick(view) }
    }

    /**
     * Ignores the click when the fragment is detached, the event is null or canSeeDetails is
     * false. Otherwise it tracks the entry and opens the screen that matches the landeTo flag,
     * passing the event id and the show id as a string.
     */
    private fun onExploreClick(view: View) {
        val jevent: JEvent? = this.event
        val activity: FragmentActivity? = activity
        if (activity != null) {
            if (jevent != null && jevent.canSeeDetails) {
                AnalyticsTracker2.trackEnterOvrRoom(jevent.id, "Gallery", isVipAllowed)
                val intent: Intent
                intent = if (jevent.landeTo == true) {
                    SpecialSectorsRoomsIntent(activity, jevent.id, onlineShow.id.toString())
                } else {
                    OVRRoomDetailIntent(activity, jevent.id, onlineShow.id.toString())
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Non-landeTo events: while the VIP start is ahead, VIP members count to it and everyone else
     * counts to the public start. Non-members also get a ticking VIP row. Once the VIP start has
     * passed, VIP members switch to the closing layout. Others count to a public start still
     * ahead, and non-members then see a VIP "open now" row plus a VIP sign-in button. landeTo
     * events count to their own start. Any start already reached switches to bindOnlineCountdown.
     */
    private fun bindOpeningCountdown() {
        var secondsNext: Long
        var openingText = ""
        val openingDate: String
        val floatingLayoutBinding: ContentViewDataBinding = binding.floatingLayoutBinding
        var isShorterCountdown = false
        floatingLayoutBinding.accessTv.hide()
        if (event?.landeTo != true) {
            // VIP members see the VIP opening date; everyone else sees the public opening date.
            openingDate = if (isMember && isVipUser)
                onlineShow.displayVipStartDate ?: ""
            else
                onlineShow.displayPublicStartDate ?: ""
            if (onlineShow.secondsToVipStartDate > 0) {
                if (isMember && isVipUser) {
                    openingText = "timeLeftForVipOpening"
                    secondsNext = onlineShow.secondsToVipStartDate
                } else {
                    openingText = "publicOpeningInLabel"
                    if(isMember)
                        secondsNext = onlineShow.secondsToPublicStartDate
                    else{
                        bindVipCountdown(false)
                        secondsNext = onlineShow.secondsToPublicStartDate
                    }
                }

            } else {
                if(isMember && isVipUser) {
                    secondsNext = 0
                    isShorterCountdown = true
                } else if(onlineShow.secondsToPublicStartDate > 0) {
                    openingText = "publicOpeningInLabel"
                    if(!isMember) {
                        bindVipCountdown(true)
                        bindSignInButton(false)
                    }
                    secondsNext = onlineShow.secondsToPublicStartDate
                } else{
                    secondsNext = 0
                    isShorterCountdown = true
                }


            }
        } else {
            openingDate = onlineShow.displayLandeToStartDate ?: ""
            if (onlineShow.secondsToLandeToStartDate > 0) {
                secondsNext = onlineShow.secondsToLandeToStartDate
                openingText = "timeleftForSpecialSector"

            } else {
                isShorterCountdown = true
                secondsNext = 0
            }
        }
        // When isShorterCountdown is true, the opening is already reached, so the closing layout
        // replaces the opening one.
        if (isShorterCountdown) {
            bindOnlineCountdown()
        } else {
            floatingLayoutBinding.closingInfoLayout.root.hide()
            floatingLayoutBinding.countdownLayout.root.show()
            setTextOrHide(
                floatingLayoutBinding.countdownLayout.openingLabelTv,
                displayData = galleryViewModel.labelsRepository.getLabel(openingText)
            )
            // Without any start date, a static zero time is shown and no timer starts, so
            // onCountDownFinished is never triggered from here.
            if (onlineShow.vipStartDate.isNullOrBlank() && onlineShow.publicStartDate.isNullOrBlank()) {
                floatingLayoutBinding.countdownLayout.countdownTv.text = requireContext().getString(
                    R.string.timer,
                    0L,
                    0L,
                    0L
                )
            } else {
                countdownTimer?.cancelTimer()
                // When this timer finishes, onCountDownFinished rebinds, and updateOpenState can
                // then choose the closing layout.
                countdownTimer = CountdownTimer({ time -> binding.floatingLayoutBinding.countdownLayout.countdownTv.text = time }, textFormatter, false)
                countdownTimer!!.setCountDownCallback(this)
                countdownTimer!!.startTimer(secondsNext, requireContext())
            }
            // The date line gets the time zone label with a leading space, and it is hidden when
            // the formatted text is empty.
            setTextOrHide(
                floatingLayoutBinding.countdownLayout.dateTimeTv,
                displayData = DateUtils2.formatVipDateTime(
                    requireContext(),
                    openingDate,
                    " " + (onlineShow.displayTimeZoneLabel ?: "")
                )
            )
        }
        // This runs on every path, so the root ends disabled unless bindOnlineCountdown was bound
        // and has set it enabled.
        floatingLayoutBinding.root.isEnabled = isShorterCountdown
    }

    /**
     * Adds a VIP row beside the public countdown. With showOpenLabel set, the VIP phase has
     * already begun, so a label replaces the timer.
     */
    private fun bindVipCountdown(showOpenLabel: Boolean) {
        val secondsNext = onlineShow.secondsToVipStartDate
        val openingDate = onlineShow.displayVipStartDate ?: ""
        val floatingLayoutBinding: ContentViewDataBinding = binding.floatingLayoutBinding
        val countdownLayout: CountdownBinding = floatingLayoutBinding.countdownLayout
        countdownLayout.timeSeparatorView.show()
        countdownLayout.vipOpeningLabelLayout.show()
        setTextOrHide(
            countdownLayout.vipOpeningLabelTv,
            displayData = galleryViewModel.labelsRepository.getLabel("timeLeftForVipOpening")
        )
        if (showOpenLabel) {
            countdownLayout.vipCountDownTv.text = galleryViewModel.labelsRepository.getLabel("vipOpenNowLabel")
        } else {
            // Without any start date, the VIP row shows a static zero time and starts no timer.
            if (onlineShow.vipStartDate.isNullOrBlank() && onlineShow.publicStartDate.isNullOrBlank()) {
                countdownLayout.vipCountDownTv.text = requireContext().getString(
                    R.string.timer,
                    0L,
                    0L,
                    0L
                )
            } else {
                vipCountdownTimer?.cancelTimer()
                vipCountdownTimer = CountdownTimer({ time -> countdownLayout.vipCountDownTv.text = time }, textFormatter, finishFlag = false)
                vipCountdownTimer!!.setCountDownCallback(this)
                vipCountdownTimer!!.startTimer(secondsNext, requireContext())
            }
        }
        setTextOrHide(
            countdownLayout.vipOpeningDateTv, displayData = DateUtils2.formatVipDateTime(
                requireContext(),
                openingDate,
                " " + (onlineShow.displayTimeZoneLabel ?: "")
            )
        )
        // Both callers then set isEnabled from isShorterCountdown, which is false on both of those
        // paths, so the card ends disabled either way.
        floatingLayoutBinding.root.isEnabled = false
    }

    /**
     * Gets the same first-page handling as bindExploreButton. The label key depends on
     * normalLoginCTA: true comes from bindOnlineCountdown for landeTo visitors, and false offers
     * VIP sign-in during the public countdown.
     */
    private fun bindSignInButton(normalLoginCTA: Boolean) {
        val floatingLayoutBinding: ContentViewDataBinding = binding.floatingLayoutBinding

        if(galleryPosition == 0) {
            if (!sectorsShown) {
                floatingLayoutBinding.shortParagraphTv.maxLines = 6
            }
            pagerCallback?.onFirstPageBound()
        }
        floatingLayoutBinding.accessTv.show()
        floatingLayoutBinding.accessTv.text =
            galleryViewModel.labelsRepository.getLabel(if(normalLoginCTA) "specialSectorSignInLabel" else "signinAsVip")
        floatingLayoutBinding.accessTv.setOnClickListener { view -> onSignInClick(view) }
    }

    private fun onSignInClick(view: View) {
        // The result comes back through loginLauncher to handleLoginResult with code 103.
        loginLauncher.launch(OnBoardingIntent(requireContext()))
    }

    /**
     * Acts only on code 103 with RESULT_OK; a cancelled login changes nothing. It does not rebind
     * this card itself and leaves any reaction to the pager callback.
     */
    fun handleLoginResult(requestCode: Int, result: ActivityResult) {
        val resultCode = result.resultCode
        if (requestCode == 103 && resultCode == RESULT_OK) {
            AccountHelper.onUserLoggedIn(requireContext())
            pagerCallback?.onLoginSuccess()
        }
    }

    /**
     * Requires a non-null sectors list whose first element is non-null. landeTo events get the
     * full data with white labels; the others get the hybrid sector list.
     */
    private fun bindRoomInsights() {
        val jevent: JEvent? = this.event
        jevent?.let {
            if (it.sectors != null) {
                if (it.sectors!!.firstOrNull() != null) {
                    val roomInsightsView = binding.floatingLayoutBinding.roomInsightsView
                    roomInsightsView.show()
                    sectorsShown = true
                    if (it.landeTo == true) {
                        roomInsightsView.setData(it)
                        roomInsightsView.setLabelColor(Color.WHITE)
                    } else {
                        roomInsightsView.populateHybridSectors(it, false)
                    }
                }
            }
        }
    }

    /**
     * Both values are read when the buttons are bound. A call made after binding only affects
     * later rebinds.
     */
    fun setPagerCallback(mGalleryOnlinePagerCallback: ArtworkRepository2, pos : Int) {
        pagerCallback = mGalleryOnlinePagerCallback
        galleryPosition = pos
    }
}
