/*
 * Drives the app's side menu: one view per DrawerPosition is bound in onViewCreated, the
 * highlighted entry is tracked by ordinal, and taps go to the host activity through MenuCallbacks.
 * Menu texts come from LabelsViewModel, are reapplied whenever labels load successfully, and each
 * gets an accessibility description ending in a menu-item hint. Login state from UserSession
 * toggles the sign-in row, the about/contact label and the badge; the status callback is only
 * registered between onResume and onPause. A voucher tap while logged out launches onboarding, and
 * handleActivityResult opens vouchers if the user comes back logged in. VIP events arriving over
 * EventBus update VipCardCache and the VIP menu button.
 */
package app.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.NavigationDrawerBaseBinding
import dialog.VoucherViewModel
import app.injection.EventsNotificationsCountViewModel
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.main.DrawerPosition
import app.resource.Resource
import app.resource.ResourceStatus
import app.ext.hide
import app.ext.contextOf
import app.ext.show
import app.vip2.VipCardEvent
import app.vip2.VipCardMenuPresenter
import app.widgets.AccountHelper
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.intents.OnBoardingIntent
import localization.AccessibilityStrings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent.inject
import vipcard.ui.InvitationViewModel
import vipcard.ui.VipCardCache

/**
 * Fragment for the main navigation drawer.
 */
class NavigationDrawerFragment : BaseFragment(), VipCardMenuPresenter.VipCardMenuCallback {
    private val vouchersViewModel: VoucherViewModel by viewModel()
    private val loyaltyViewModel: InvitationViewModel by viewModel()

    private val localizationViewModel by viewModel<LabelsViewModel>()

    companion object {
        private const val STATE_SELECTION = "STATE_SELECTION"
    }

    /**
     * Last tapped position, kept apart from selectedIndex; handleActivityResult reads it after
     * login to decide whether the tap was on vouchers.
     */
    private var selectedPosition = DrawerPosition.POSITION_HOME
    private lateinit var mBinding: NavigationDrawerBaseBinding
    /**
     * Indexed by DrawerPosition ordinal and filled in onViewCreated; selectMenuItem indexes into
     * it, so it must be populated before any selection.
     */
    private val menuItemViews = ArrayList<View>()
    /**
     * Ordinal of the highlighted entry; starts at 0 and is saved and restored under
     * STATE_SELECTION.
     */
    private var selectedIndex: Int = 0
    private var listener: MenuCallbacks? = null
    /**
     * Reassigned on every observeBadgeCount call; ViewModelProvider scoped to this fragment hands
     * back the same instance each time.
     */
    private var badgeViewModel: EventsNotificationsCountViewModel? = null

    /**
     * Interface for navigation drawer menu callback.
     */
    interface MenuCallbacks {
        /**
         * Called when a drawer item has been selected.
         *
         * @param position selected drawer position
         */
        fun onMenuItemSelected(position: DrawerPosition)

        /**
         * @param position drawer position
         */
        fun onMenuItemNavigated(position: DrawerPosition)
    }

    /**
     * Click listener for a drawer menu item; it stores the tapped position and notifies the listener.
     */
    private inner class MenuItemClickListener(private val mPosition: DrawerPosition) : View.OnClickListener {
        override fun onClick(v: View) {
            // Stored before branching so that the login result can tell a voucher tap from any
            // other.
            selectedPosition = mPosition
            // Example: tapping vouchers while logged out opens onboarding and the listener is not
            // told; any other entry, or vouchers while logged in, goes straight to
            // onMenuItemSelected.
            if (selectedPosition == DrawerPosition.POSITION_VOUCHERS && !userManager.isLoggedIn()) {
                val intent = OnBoardingIntent(contextOf(), true)
                loginLauncher.launch(intent)
            } else {
                listener?.onMenuItemSelected(mPosition)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MenuCallbacks; otherwise attaching throws and the
        // fragment cannot be used.
        if (context is MenuCallbacks) {
            listener = context
        } else {
            throw IllegalArgumentException("The activity must implement " + MenuCallbacks::class.java.simpleName)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            selectedIndex = it.getInt(STATE_SELECTION)
        }

        // onActivityCreated runs after onViewCreated, so menuItemViews is already filled when the
        // restored or default index is highlighted.
        selectMenuItem(selectedIndex)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The badge is observed from creation; setLoggedInState calls observeBadgeCount again on
        // each login-state change.
        observeBadgeCount()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = NavigationDrawerBaseBinding.inflate(inflater, container, false)
        val root = mBinding.root
        // EventBus throws if a subscriber registers twice, and registration lasts until onDestroy,
        // so a recreated view must not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Created per view; onVipStatusEvent and the user-status callback both use it to refresh
        // the VIP button.
        vipCardMenuUpdater = VipCardMenuPresenter(this)
        vipCardMenuUpdater.updateButton(mBinding.drawerVipCardTop)
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        userManager.removeCallback(mUserStatusListener)
    }

    override fun onResume() {
        super.onResume()
        // Login may have changed while paused, so sign-in visibility is refreshed before listening
        // for further changes.
        setLoggedInState(userManager.isLoggedIn())
        userManager.addCallback(mUserStatusListener)
        updateAboutLabel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.also {
            it.putInt(STATE_SELECTION, selectedIndex)
        }
    }

    override fun onStart() {
        super.onStart()
        // badgeViewModel is set in onCreate, so it is normally present by onStart.
        badgeViewModel?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enum order defines each view's index; every DrawerPosition's viewId must exist in the
        // layout or the non-null assertion throws.
        DrawerPosition.values().forEachIndexed { index, item ->
            val driverItem = view.findViewById<View>(item.viewId)!!
            menuItemViews.add(index, driverItem)
            driverItem.setOnClickListener(MenuItemClickListener(item))
        }
        // The logo behaves like the Home entry but is not in menuItemViews, so it has no highlight
        // of its own.
        mBinding.artbaselLogo.setOnClickListener(MenuItemClickListener(DrawerPosition.POSITION_HOME))
        mBinding.artbaselLogo.contentDescription = AccessibilityStrings.getLabelWithHint("appLogoVoiceOverLabel")
        mBinding.drawerUbs.contentDescription =
            AccessibilityStrings.getLabelWithHint("ubsPartnerLogoVoiceOverLabel")
        loadVouchersIfLoggedIn()
        // Labels are applied now with whatever the repository already holds and again once the
        // side-menu labels arrive.
        localizationViewModel.liveData.observe(viewLifecycleOwner) { labelState ->
            if (labelState.status === ResourceStatus.SUCCESS) {
                refreshMenuLabels()
            }
        }
        localizationViewModel.loadLabels(LabelScreen.APP_SIDE_MENU)
        refreshMenuLabels()
    }

    override fun shouldShowVipCard(): Boolean {
        return VipCardCache.shouldShowVipCard()
    }

    override fun hasVipAccess(): Boolean {
        return userManager.isLoggedIn()
    }

    /**
     * Only moves the highlight; the listener is not notified.
     */
    fun selectPosition(position: DrawerPosition) {
        selectMenuItem(position.ordinal)
    }

    fun getLoginLauncher() = loginLauncher

    fun updateAboutLabel() {
        val loggedIn = userManager.isLoggedIn()
        // Logged in shows the settings label, logged out the contact label; the spoken description
        // is rebuilt from the new text either way.
        if (loggedIn) {
            mBinding.drawerSettings.text = localizationViewModel.labelsRepository.getLabel("menuAboutSettingLabel")
        } else {
            mBinding.drawerSettings.text = localizationViewModel.labelsRepository.getLabel("menuAboutContactLabel")
        }
        mBinding.drawerSettings.contentDescription = buildAccessibleTitle(mBinding.drawerSettings.text.toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStatusEvent(vipCardEvent: VipCardEvent) {
        // A missing response clears the persist flag; VIP access is true if either the card or the
        // invitation flag is true, and false when the response is null.
        VipCardCache.setPersistFlag(vipCardEvent.vipStatusResponse?.hasNewVipCard ?: false)
        val hasVipAccess = vipCardEvent.vipStatusResponse?.hasVipCard == true ||
                vipCardEvent.vipStatusResponse?.hasInvitation == true
        VipCardCache.setVipFlag(hasVipAccess)
        vipCardMenuUpdater.updateButton(mBinding.drawerVipCardTop)
    }

    private fun selectMenuItem(position: Int) {
        // Clears the old highlight before setting the new one; a position outside menuItemViews
        // throws IndexOutOfBoundsException.
        if (selectedIndex >= 0) {
            menuItemViews[selectedIndex].isSelected = false
        }
        selectedIndex = position
        menuItemViews[position].isSelected = true
    }

    fun setLoggedInState(isLoggedIn: Boolean) {
        mBinding.drawerSignIn.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
        observeBadgeCount()
    }

    fun loadVouchersIfLoggedIn() {
        // Logged-out users get the "redeem" text; logged-in users get the label from the voucher
        // list and also trigger the invitation load.
        if (userManager.isLoggedIn()) {
            observeVouchers()
            loyaltyViewModel.load()
        } else {
            mBinding.drawerVouchers.text = localizationViewModel.labelsRepository.getLabel("redeemVoucherLabel")
        }
    }

    private fun observeVouchers() {
        // LiveData ignores a repeat registration of the same observer with the same owner, so
        // calling this again only triggers a refresh.
        vouchersViewModel.liveData.observe(viewLifecycleOwner, resourceObserver)
        vouchersViewModel.refresh()
    }

    /**
     * Unchecked cast: the voucher LiveData is assumed to carry a list.
     */
    private val resourceObserver = Observer { result: Resource<*> ->
        @Suppress("UNCHECKED_CAST") updateVoucherLabel(result as Resource<List<*>>)
    }

    private fun updateVoucherLabel(result: Resource<List<*>>) {
        // Only a success with non-null data changes the text: a non-empty list shows "my
        // vouchers", an empty one "redeem"; loading and error states leave it as it is.
        if (result.status == ResourceStatus.SUCCESS) {
            result.data?.let {
                if (it.isNotEmpty()) {
                    mBinding.drawerVouchers.text = localizationViewModel.labelsRepository.getLabel("myVoucherLabel")
                } else {
                    mBinding.drawerVouchers.text = localizationViewModel.labelsRepository.getLabel("redeemVoucherLabel")
                }
            }
        }
    }

    private lateinit var vipCardMenuUpdater: VipCardMenuPresenter

    private fun observeBadgeCount() {
        badgeViewModel = ViewModelProvider(this).get(EventsNotificationsCountViewModel::class.java)
        (activity?.application as ArtBaselApplication).appComponent?.injectNotificationsCount(badgeViewModel)
        // Owned by the fragment rather than the view, so updates keep arriving while the view is
        // torn down.
        badgeViewModel?.countLiveData?.observe(this, Observer {
            mBinding.myEventsBadge.setBadgeCount(it)
        })
    }

    private val mUserStatusListener = object : UserSession.UserCallback {
        override fun onSuccess() {
            setLoggedInState(true)
        }

        // Treated as logged out: the badge is zeroed, badge observers are removed, and the VIP
        // button is recomputed.
        override fun onError() {
            setLoggedInState(false)
            mBinding.myEventsBadge.setBadgeCount(0)
            badgeViewModel?.countLiveData?.removeObservers(this@NavigationDrawerFragment)
            vipCardMenuUpdater.updateButton(mBinding.drawerVipCardTop)
        }
    }

    private fun buildAccessibleTitle(title: String): String {
        // Example: "Home" becomes "Home \n " followed by the menu-item hint, so screen readers
        // announce the entry as a menu item.
        return title + " \n " +
                AccessibilityStrings.getLabelWithHint("appMenuItemVoiceOverLabel", true)
    }

    private fun refreshMenuLabels() {
        val labels = localizationViewModel.labelsRepository

        mBinding.drawerHome.text = labels.getLabel("homeLabel")
        mBinding.drawerHome.contentDescription = buildAccessibleTitle(mBinding.drawerHome.text.toString())

        mBinding.drawerBasel.text = labels.getLabel("baselLabel")
        mBinding.drawerBasel.contentDescription = buildAccessibleTitle(mBinding.drawerBasel.text.toString())

        mBinding.drawerMiami.text = labels.getLabel("miamiLabel")
        mBinding.drawerMiami.contentDescription = buildAccessibleTitle(mBinding.drawerMiami.text.toString())

        mBinding.drawerHongKong.text = labels.getLabel("hongLabel")
        mBinding.drawerHongKong.contentDescription = buildAccessibleTitle(mBinding.drawerHongKong.text.toString())

        val paris = labels.getLabel("parisLabel")
        // An empty Paris label hides that row; otherwise the row is shown and labelled like the
        // rest.
        if (paris.isEmpty()) {
            mBinding.drawerParis.hide()
        } else {
            mBinding.drawerParis.show()
            mBinding.drawerParis.text = paris
            mBinding.drawerParis.contentDescription = buildAccessibleTitle(mBinding.drawerParis.text.toString())
        }
        mBinding.drawerGlobalGuide.text = labels.getLabel("globalLabel")
        mBinding.drawerGlobalGuide.contentDescription = buildAccessibleTitle(mBinding.drawerGlobalGuide.text.toString())
        mBinding.drawerVipCardTop.text = labels.getLabel("vipCardLabel")
        mBinding.drawerVipCardTop.contentDescription = buildAccessibleTitle(mBinding.drawerVipCardTop.text.toString())
        mBinding.drawerViewingRooms.text = labels.getLabel("onlineVIewingRoomLabel")
        mBinding.drawerViewingRooms.contentDescription =
            buildAccessibleTitle(mBinding.drawerViewingRooms.text.toString())
        mBinding.drawerStories.text = labels.getLabel("storiesLabel")
        mBinding.drawerStories.contentDescription = buildAccessibleTitle(mBinding.drawerStories.text.toString())
        mBinding.drawerEventsAndExhibitions.text = labels.getLabel("eventsLabel")
        mBinding.drawerEventsAndExhibitions.contentDescription = buildAccessibleTitle(mBinding.drawerEventsAndExhibitions.text.toString())

        mBinding.drawerSignIn.text = labels.getLabel("signInLabel")
        mBinding.drawerSignIn.contentDescription = buildAccessibleTitle(mBinding.drawerSignIn.text.toString())
        // Runs last because the about/contact text depends on login state rather than on a fixed
        // key.
        updateAboutLabel()
    }

    private fun onLoginResult(result: ActivityResult) {
        // Routes the launcher's result through the same code path and request code that
        // handleActivityResult checks.
        handleActivityResult(103, result)
    }

    /**
     * Registered during construction because the Activity Result API requires registration before
     * the fragment is created.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onLoginResult)

    /**
     * The returned result is ignored; only the current login state and the last tapped position
     * decide whether vouchers open.
     */
    fun handleActivityResult(requestCode: Int, result: ActivityResult) {
        if (requestCode == 103) {
            if (userManager.isLoggedIn()) {
                if (selectedPosition == DrawerPosition.POSITION_VOUCHERS) {
                    listener?.onMenuItemSelected(selectedPosition)
                    AccountHelper.openVouchers(requireContext())
                }
            }
        }
    }

    /**
     * Resolved lazily from Koin, so it is first looked up when a lifecycle method or click uses
     * it.
     */
    private val userManager: UserSession by inject(UserSession::class.java)
}
