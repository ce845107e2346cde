/*
 * Shows a pager of VIP cards or, when the card list calls for it, a device-selection or
 * device-countdown child screen in the content container, and passes camera permission state
 * through one PublishSubject. newInstance writes the arguments and onAttach reads them back.
 * onViewCreated then pads the pager, loads labels, attaches the presenter once the labels load
 * successfully, and lets announceScreen pick which screen to show. Page selections and the strings
 * "granted" and "denied" go into permissionSubject, but only a "camera" event starts the
 * permission check. The resumed and pendingGrant flags hold back a grant that arrives before the
 * cards are shown, and onPermissionGrantedResume replays it.
 */
package vipcard.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsTracker2
import app.binding.VipCardContainerBinding
import app.ext.argumentsOf
import app.ext.childManagerOf
import app.ext.contextOf
import app.ext.hide
import app.ext.invisible
import app.ext.openAppSettings
import app.ext.setPaddingValues
import app.ext.setTextOrHide
import app.ext.show
import app.fragments.BasePageFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.permissions.CameraPermission
import app.resource.ResourceStatus
import app.vipcard.VipCardRepository
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.vipcard.camera.VIPCameraActivity
import com.garlator.artbasel.feature.vipcard.model.VipCard
import com.garlator.artbasel.feature.vipcard.model.VipCardList
import com.mch.artbasel.R
import localization.AccessibilityStrings
import org.parceler.Parcels

class VipCardFragment2 : BasePageFragment<ContentView, VipCardScanPresenter>(),
    ContentView {

    /**
     * Read lazily because resources need an attached context; used as both side paddings of the
     * pager and as the per-page unit in applyPageOffset.
     */
    private val pagerPadding by lazy { resources.getDimensionPixelSize(R.dimen.vip_card_pager_padding) }
    private val permissionChecker = CameraPermission()
    private lateinit var binding: VipCardContainerBinding
    /**
     * Stays true until onAttach overwrites it from the arguments; it also decides whether child
     * screens are added to the back stack.
     */
    private var displayHomeAsUp = true
    private var isSubEvent = false

    /**
     * Null when no list was passed; every use goes through a null check, so in that case no child
     * screen and no pager is set up.
     */
    private var cardList : VipCardList? = null


    /**
     * Gates showEmptyState; set when the card pager is set up or onPermissionGrantedResume runs,
     * and cleared by markNotResumed.
     */
    private var resumed = false
    /**
     * Holds a grant that arrived while resumed was false, so that onPermissionGrantedResume can
     * replay it once.
     */
    private var pendingGrant = false
    /**
     * Stored as a negative value by applyPageOffset, for example -80 for count 2 with a 40 px
     * padding; setupPager drags by its absolute value.
     */
    private var pageOffset = 0f

    private val viewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LabelsViewModel>()
    }

    /**
     * Overwritten by each subscribeToPermissionEvents call and disposed in onDestroyView.
     */
    private var subscription: Disposable? = null

    val hostFragment: VipCardFragment2
        get() = this

    /**
     * Carries Int page positions and the strings "granted" and "denied" from this class, plus
     * whatever callers push through getRouter.
     */
    private val permissionSubject = PublishSubject.create<Any>()

    companion object Factory {

        // These bundle keys must match the ones read in onAttach, and the card list travels
        // wrapped by Parceler.
        fun newInstance(displayHomeAsUp: Boolean, isSubEvent : Boolean, cardList : VipCardList?): VipCardFragment2 {
            val list = VipCardFragment2()
            val args = Bundle()
            args.putBoolean("ARG_DISPLAY_HOME_AS_UP", displayHomeAsUp)
            args.putParcelable("ARG_VIP_CARD_LIST", Parcels.wrap(cardList))
            args.putBoolean("ARG_IS_SUB_EVENT", isSubEvent)
            list.arguments = args
            return list
        }
    }

    private fun showVipDevicesCountdown() {
        showFragment(VipCardDeviceFragment2(), "VipDevicesCountDownFragment")
    }

    private fun onCameraAccessClick(view : View) {
        openAppSettings()
    }

    /**
     * commitAllowingStateLoss lets the replacement go through even after the fragment state has
     * been saved, at the cost of the transaction not being restored.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        // remove the container fragment entry from the back stack
        childFragmentManager.popBackStack("VipCardContainerFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val transaction = childFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
        // Only with home-as-up does back return to the screen that was there before; otherwise the
        // replacement has no back-stack entry.
        if (displayHomeAsUp) {
            transaction.addToBackStack(tag)
        }
        transaction.commitAllowingStateLoss()
    }

    private fun showMultipleDevices() {
        cardList?.let {
            val fragment = VipDeviceSelectionFragment.newInstance(it.devices,displayHomeAsUp, cardList)
            showFragment(fragment, "VipMultipleDevicesFragment")
        }
    }

    /**
     * Delivery moves to the main thread, and distinctUntilChanged drops an event equal to the one
     * just before it. Two "denied" in a row reach onPermissionEvent once, while "denied", 0,
     * "denied" pass all three.
     */
    private fun subscribeToPermissionEvents() {
        subscription = permissionSubject
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe { onPermissionEvent(it) }
    }

    /**
     * The comparison uses equals, so Int positions and "granted" or "denied" fall through without
     * effect.
     */
    private fun onPermissionEvent(event: Any) {
        if ("camera" == event) {
            checkCameraPermission()
        }
    }

    /** The device selection confirmed this device: the cards replace it. */
    fun showCards() {
        // Removes whichever child screen occupies the content container; resumed is set before
        // subscribing, so a grant that follows is handled at once rather than deferred.
        childFragmentManager.findFragmentById(R.id.content)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        resumed = true
        subscribeToPermissionEvents()
        setupCardPager(cardList?.cards)
    }

    /**
     * Null cards leave the pager untouched; otherwise each card becomes a VipCardFragment carrying
     * its index, and every page selection pushes that position into the subject.
     */
    private fun setupCardPager(cards: List<VipCard>?) {
        cards?.let {
            val list = cards.mapIndexed { i, card ->
                VipCardFragment.newInstance(card, i)
            }

            binding.viewPager.adapter = FragmentListPagerAdapter(childFragmentManager, list)

            binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    permissionSubject.onNext(position)
                }
            })
        }
    }

    private fun setupPager() {
        with(binding.viewPager) {
            setPaddingValues(paddingLeft = pagerPadding, paddingRight = pagerPadding)
        }

        // pageOffset is 0 until applyPageOffset has run, so the call from onViewCreated drags by
        // 0.
        fakeDragPager(Math.abs(pageOffset))
    }

    private fun announceScreen() {
        cardList?.let {
            // Filled only when the host activity is VIPCameraActivity and returns a non-null name.
            var eventName = ""
            if (activity is VIPCameraActivity) {
                val cameraActivity = activity as? VIPCameraActivity
                cameraActivity?.getEventName()?.let { name -> eventName = name }
            }

            // A list that needs the multiple-devices screen gets the selection screen if another
            // device can still be chosen, or the countdown if not. Any other list goes straight to
            // the card pager.
            if (it.shouldShowMultipleDevicesScreen()) {
                if (it.canSelectAnotherDevice()) {
                    //Vip MultiDevices Screen
                    showMultipleDevices()

                    val vipDeviceTitle =
                        AccessibilityStrings.getLabel("multipleDeviceVoiceOverTitle")

                    if (activity is VIPCameraActivity) {
                        val cameraActivity = activity as? VIPCameraActivity
                        cameraActivity?.setToolbarChildContentDescription(eventName, vipDeviceTitle)
                        cameraActivity?.focusToolbar()
                    }
                } else {
                    //Vip Device Countdown Screen
                    showVipDevicesCountdown()

                    val vipDeviceTitle =
                        AccessibilityStrings.getLabel("vipTimerVoiceOverTitle")

                    if (activity is VIPCameraActivity) {
                        val cameraActivity = activity as? VIPCameraActivity
                        cameraActivity?.setToolbarChildContentDescription(eventName, vipDeviceTitle)
                        cameraActivity?.focusToolbar()
                    }
                }
            } else {
                // Same order as showCards: mark resumed and subscribe before the pager can emit
                // positions.
                resumed = true
                subscribeToPermissionEvents()
                setupCardPager(it.cards)

                val vipCardTitle =
                    AccessibilityStrings.getLabel("vipCardsVoiceOverTitle")

                if (activity is VIPCameraActivity) {
                    val cameraActivity = activity as? VIPCameraActivity
                    cameraActivity?.setToolbarChildContentDescription(eventName, vipCardTitle)
                    cameraActivity?.focusToolbar()
                }
            }
        }
    }

    private var cameraClicked = false

    /**
     * The branch order matters. A held permission always leads to showEmptyState. If the
     * repository says to ask and cameraClicked is false, the request runs through the presenter.
     * If cameraClicked is false otherwise, "denied" is emitted. With cameraClicked true and no
     * permission, nothing happens.
     */
    private fun checkCameraPermission() {
        contextOf()?.let {
            when {
                permissionChecker.hasPermissions(it) -> showEmptyState()

                VipCardRepository.shouldAskCameraAccess(it) && !cameraClicked -> {
                    addPermissible(permissionChecker)
                    presenter.subscribePermissions()
                }

                !cameraClicked -> refresh()
            }
        }
    }

    private fun lockPager() {
        binding.viewPager.scrollDisabled = true
        binding.circlePageIndicator.invisible()

    }

    /**
     * Starts a drag only when none is running, moves by value pixels and ends it, so each call is
     * one complete drag.
     */
    private fun fakeDragPager(value: Float) {
        if (!binding.viewPager.isFakeDragging) {
            binding.viewPager.beginFakeDrag()
        }

        binding.viewPager.fakeDragBy(value)
        binding.viewPager.endFakeDrag()

    }

    /**
     * Returns true for an empty list as well as when no card has physicalCardPickedUp set.
     */
    private fun noCardsPickedUp(cards: List<VipCard>): Boolean {
        for (card in cards) {
            if (card.physicalCardPickedUp) {
                return false
            }
        }
        return true
    }

    /**
     * Acts only while the pager still has left padding, so later calls do nothing. For count 3 and
     * padding 40, both paddings become 0 and pageOffset becomes -120, and the pager is dragged by
     * -120.
     */
    private fun applyPageOffset(count: Int) {
        if (binding.viewPager.paddingLeft != 0) {
            binding.viewPager.setPaddingValues(paddingLeft = 0, paddingRight = 0)
            pageOffset = -count * pagerPadding.toFloat()
            fakeDragPager(pageOffset)
        }
    }

    /**
     * The confirmation dialog appears only when no card was picked up and the repository has not
     * yet recorded it as shown; the flag is stored before the dialog is shown.
     */
    private fun checkPermissions() {
        contextOf()?.let {
            cardList?.let { list ->
                if (noCardsPickedUp(list.cards)) {
                    if (!VipCardRepository.isCardConfirmationShown(it)) {
                        VipCardRepository.setCardConfirmationShown(it, true)
                        VipConfirmationDialog().show(childManagerOf(), null)
                    }
                }
            }
        }

    }

    fun getPosition(): Int {
        return binding.viewPager.currentItem
    }

    fun isLoading(): Boolean {
        return displayHomeAsUp
    }

    fun isSubEventScreen(): Boolean {
        return isSubEvent
    }

    /**
     * Locks scrolling and hides the indicator before shifting the pages by the removed padding.
     */
    fun showCount(count : Int) {
        lockPager()
        applyPageOffset(count)
    }

    fun isDisplayHomeAsUp(): Boolean {
        return displayHomeAsUp
    }

    /**
     * Stores the flag in cameraClicked, which blocks both the request branch and the "denied"
     * branch of checkCameraPermission.
     */
    fun setRefreshing(refreshing: Boolean) {
        this.cameraClicked = refreshing
    }

    /**
     * After this call, showEmptyState defers grants into pendingGrant instead of acting on them.
     */
    fun markNotResumed() {
        resumed = false
    }

    fun unlockPager() {
        binding.viewPager.scrollDisabled = false
        binding.circlePageIndicator.show()
    }

    /**
     * The button label comes from the labels repository under APP_VIP_CARD_MODULE, and clicking
     * the button opens the app settings.
     */
    fun showMessage(title: String, message: String) {
        with(binding.permissionView) {
            enablePermissionTitleTextView.text = title
            enablePermissionMessageTextView.setTextOrHide(message)

            enablePermissionButton.text = viewModel.labelsRepository.getLabel(LabelScreen.APP_VIP_CARD_MODULE,
                "cameraAccessButtonLabel"
            )

            enablePermissionButton.setOnClickListener {
                onCameraAccessClick(it)
            }

            enablePermissionWarnLayout.show()
        }

    }

    /**
     * Only hides the permission warning layout that showMessage shows.
     */
    fun showRetry() {
        binding.permissionView.enablePermissionWarnLayout.hide()
    }

    /**
     * When resumed, this runs the confirmation check and emits "granted"; otherwise it only
     * records the grant for onPermissionGrantedResume.
     */
    override fun showEmptyState() {
        if (resumed) {
            checkPermissions()
            permissionSubject.onNext("granted")
        } else {
            pendingGrant = true
        }
    }

    fun hideKeyboard() {
        setupPager()
    }

    /**
     * Exposes the same subject, so other code can push events such as "camera", which starts
     * checkCameraPermission.
     */
    fun getRouter(): PublishSubject<Any> {
        return permissionSubject
    }

    override fun refresh() {
        permissionSubject.onNext("denied")
    }

    /**
     * resumed is set before the replay, so showEmptyState takes the resumed branch instead of
     * deferring the grant again.
     */
    fun onPermissionGrantedResume() {
        resumed = true
        if (pendingGrant) {
            pendingGrant = false
            showEmptyState()
        }
    }

    /**
     * The arguments are read here, before the view exists, so the flags and cardList are ready for
     * onViewCreated.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        displayHomeAsUp = argumentsOf().getBoolean("ARG_DISPLAY_HOME_AS_UP")
        isSubEvent = argumentsOf().getBoolean("ARG_IS_SUB_EVENT")
        cardList = Parcels.unwrap<VipCardList>(argumentsOf().getParcelable<Parcelable>("ARG_VIP_CARD_LIST"))

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VipCardContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        subscription?.dispose()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackVipCardScreen(this)
    }

    /**
     * The pager is padded first. The presenter is attached on every SUCCESS emission of the labels
     * data. announceScreen runs last because it may set up the pager through binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPager()


        viewModel.liveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer { resource ->
            if (resource.state === ResourceStatus.SUCCESS) {
                presenter.attach(this)
            }
        })

        viewModel.loadLabel(LabelScreen.APP_VIP_CARD_MODULE)

        announceScreen();
    }

    override fun getMvpView(): ContentView = this

    /**
     * The presenter is injected only when the application is the app's own Application subclass
     * with a component; otherwise it is returned uninjected.
     */
    override fun createPresenter(): VipCardScanPresenter {
        val presenter = VipCardScanPresenter()
        val application = activity?.application
        (application as? ArtBaselApplication)?.appComponent?.injectVipCardScan(presenter)
        return presenter
    }

}
