/*
 * Hosts the VIP card screen: an app bar with a header of invitation cards over a list of
 * sub-events, plus loading, retry and empty states. Loading is driven by the invitation view
 * model, whose resource stream and section-ready flag decide when the two child fragments are
 * created and refreshed. The child fragments call back into the public methods here to read or set
 * shared state such as the initial-load flag, the selected page, the profiling step and whether
 * the app bar may be dragged. When opened from a notification, a refresh is also guarded by a
 * timeout that resets and restarts the view model if no result has cleared the pending request.
 */
package com.garlator.artbasel.feature.vipcard

import app.widgets.AccountHelper
import localization.AccessibilityStrings
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.fragments.BaseFragment
import app.main.AccountHostCallbacks
import callbacks.ErrorMessageResolver
import app.main.HostActivityCallback
import app.main.LoginCallbacks
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.view.widget.NetworkErrorView
import com.google.android.material.appbar.AppBarLayout
import com.mch.artbasel.R
import app.binding.FragmentVipBinding
import dialog.DismissCallback
import dialog.MessageBottomSheet
import app.ext.childManagerOf
import app.ext.hide
import app.ext.isGone
import app.ext.isVisible
import app.ext.setMaxBrightness
import app.ext.resetBrightness
import app.ext.removeFragmentById
import app.ext.requireArgs
import app.ext.isNetworkConnected
import app.ext.contextOf as safeContext
import app.ext.show
import vipcard.ui.InvitationViewModel
import vipcard.ui.VipCardCache
import app.invitation.InvitationCardListFragment
import app.invitation.InvitationStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.labels.LabelScreen
import okhttp3.internal.toLongOrDefault
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.resource.ResourceStatus
import app.list.VipSubEventsFragment
import app.labels2.LabelsViewModel
import kotlin.math.abs

class VipCardFragment : BaseFragment(), LoginCallbacks, ErrorMessageResolver,
    AppBarLayout.OnOffsetChangedListener {

	private val labelsViewModel by viewModel<LabelsViewModel>()
	private val invitationViewModel by viewModel<InvitationViewModel>()
	private var hostCallbacks: AccountHostCallbacks? = null
	private var hostActivityCallback: HostActivityCallback? = null
	private lateinit var binding: FragmentVipBinding
	private var networkErrorView: NetworkErrorView? = null
	private var vipSubEventsFragment: VipSubEventsFragment? = null
	private var headerFragment: InvitationCardListFragment? = null
	/**
	 * Set when a notification-driven refresh starts; success or section readiness clears it, and
	 * the timeout in refreshWithDelay only acts while it is still true.
	 */
	private var refreshRequested: Boolean = false
	private var refreshJob: Job? = null
	private var isCompactScreen = false
	private var showHomeAsUp = true
	private var title: String = ""

	/**
	 * True after content arrives and false while a guest event is being loaded, so children can
	 * tell a fresh load from a switch between invitations.
	 */
	private var initialLoad = true
	/**
	 * False only while the app bar sits between fully expanded and fully collapsed.
	 */
	private var appBarSettled = true
	private var selectedPage = 0

	companion object {
		/**
		 * The flag goes into the arguments bundle rather than a field, so onAttach can read it
		 * again after the fragment is recreated.
		 */
		fun newInstance(
			displayHomeAsUp: Boolean = false
		): VipCardFragment {
			val fragment = VipCardFragment()
			val bundle = Bundle()
			bundle.putBoolean("ARG_DISPLAY_HOME_AS_UP", displayHomeAsUp)
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun getLayoutId(): Int = R.layout.fragment_vip

	override fun onAttach(context: Context) {
		super.onAttach(context)

		activity?.let {
			hostActivityCallback = it as? HostActivityCallback
			// Screen brightness is raised for as long as the fragment is attached; onDetach
			// restores it.
			it.setMaxBrightness()
		}

		showHomeAsUp = requireArgs().getBoolean("ARG_DISPLAY_HOME_AS_UP")
		hostActivityCallback?.setDisplayHomeAsUp(showHomeAsUp)
		hostActivityCallback?.setToolbarColor(android.R.color.black)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = FragmentVipBinding.inflate(inflater, container, false)
		// The card height is set before the view is returned, using the default of a visible page
		// indicator.
		updateCardHeight()
		return binding.root
	}

	override fun onDestroyView() {
		// The pending timeout refresh touches the binding and the view model, so it must not
		// outlive the view.
		refreshJob?.cancel()
		refreshJob = null
		super.onDestroyView()
	}

	override fun onDetach() {
		activity?.resetBrightness()
		hostActivityCallback = null
		super.onDetach()
	}

	override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
		// An offset of 0 means fully expanded; an offset whose size reaches totalScrollRange means
		// fully collapsed. With a null app bar the range counts as 0, so any nonzero offset is
		// treated as collapsed.
		if (verticalOffset == 0) {
			binding.headerContainer.alpha = 1f
			binding.headerContainer.visibility = View.VISIBLE
			appBarSettled = true
		} else if (abs(verticalOffset) >= (appBarLayout?.totalScrollRange ?: 0)) {
			binding.headerContainer.alpha = 0f
			binding.headerContainer.visibility = View.GONE
			appBarSettled = true
		} else {
			// Fade the header out while the app bar is partially collapsed
			var alpha = if (verticalOffset > 0) {
				0f + verticalOffset * 1f
			} else {
				// For negative offsets the alpha drops by 0.001 per pixel: an offset of -400 gives
				// 0.6 and keeps the header shown, while -800 gives 0.2, which is under the 0.25
				// cutoff and hides it.
				1 - verticalOffset * -1 * 1f / 1000
			}

			if (alpha > 0.25) {
				binding.headerContainer.alpha = alpha
				binding.headerContainer.visibility = View.VISIBLE
			} else {
				binding.headerContainer.visibility = View.GONE
			}
			appBarSettled = false
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The host activity is cast directly to VIPActivity, so this fragment has to be placed in
		// that activity.
		if ((activity as VIPActivity).isFromNotification) {
			invitationViewModel.setStarted(true)
		}
		hostCallbacks = context as? AccountHostCallbacks
		title =
			labelsViewModel.labelsRepository.getLabel(LabelScreen.APP_VIP_CARD_MODULE, "vipCardTitleLabel")
		val voiceTitle = AccessibilityStrings.getLabel("vipInvitationsVoiceOverTitle")
		hostCallbacks?.updateTitle(title, voiceTitle)

		invitationViewModel.liveData.observe(viewLifecycleOwner) { resource ->
			when (resource.state) {
				ResourceStatus.SUCCESS -> {
					refreshRequested = false
					initialLoad = true
					binding.progressView.hide()
					binding.rippleLoader.stop()
					// The data flag chooses between a full rebuild of title, header and messages
					// and a refresh of the existing sub-event cards only.
					if (resource.data == true) {
						refreshContent()
					} else {
						vipSubEventsFragment?.updateSubEventCards()
					}
				}

				ResourceStatus.ERROR, ResourceStatus.NETWORK_EXCEPTION -> {
					binding.rippleLoader.stop()
					binding.progressView.hide()
					// Retrying restarts the view model; the error view removes itself after its
					// callback has run.
					addRetryView { invitationViewModel.start() }
				}

				ResourceStatus.LOADING -> {
					binding.rippleLoader.start()
					binding.progressView.show()
				}
				else -> {}
			}
		}

		invitationViewModel.sectionsReady.observe(viewLifecycleOwner) { ready ->
			if (ready) {
				refreshRequested = false
				// The sub-event fragment is created only once and committed synchronously, so
				// updateSubEventCards on the next lines already reaches an attached child.
				if (vipSubEventsFragment == null) {
					vipSubEventsFragment = VipSubEventsFragment.newInstance()
					childManagerOf().beginTransaction()
						.replace(R.id.vipSubEventsContainer, vipSubEventsFragment!!).commitNow()
				}
				initialLoad = true
				vipSubEventsFragment?.updateSubEventCards()
			}
		}
		binding.appBar.addOnOffsetChangedListener(this)
		binding.gettingThingsLabel.text = labelsViewModel.labelsRepository.getLabel(
			LabelScreen.APP_GENERIC_MESSAGES, "vipLoadingLabel"
		)
		invitationViewModel.start()
	}

	fun isInitialLoad(): Boolean {
		return initialLoad
	}

	fun isAppBarSettled(): Boolean {
		return appBarSettled
	}

	/**
	 * Switches the content to one invitation's guest event: the cached selected item is cleared
	 * and the invitation is looked up on the IO dispatcher, with the result arriving through the
	 * view model's observers.
	 */
	fun loadGuestEvent(guestEventCrmGuid: String) {
		initialLoad = false
		expandAppBar()
		ArtBaselApplication.getInstance()?.let {
			if (it.isNetworkConnected()) {
				// Sub-event views are hidden only when a network is available, so offline the
				// previous cards stay on screen.
				vipSubEventsFragment?.hideAllViews()
			}
		}
		CoroutineScope(Dispatchers.IO).launch {
			VipCardCache.saveInvitationItem(null)
			invitationViewModel.findInvitationByGuest(guestEventCrmGuid, true)
		}
	}

	/**
	 * Removes both child fragments so the next result builds them again. From a notification the
	 * view model is marked as started and the timeout guard is armed before start is called.
	 */
	fun refreshAll() {
		clearFragments()
		if ((activity as VIPActivity).isFromNotification) {
			invitationViewModel.setStarted(true)
			refreshRequested = true
			refreshWithDelay()
		}
		invitationViewModel.start()
	}

	/** The sub-event list below the header reports whether it has cards: only then can the app bar be dragged. */
	fun setSubEventCardsAvailable(available: Boolean) = setAppBarDraggable(available)

	/**
	 * Every call installs a new drag callback that captures the given flag. When the app bar has
	 * no behavior, no callback is set.
	 */
	fun setAppBarDraggable(isScrollable: Boolean) {
		binding.nestedScrollView.isNestedScrollingEnabled = true
		val appBarLayoutParams = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
		val behavior = appBarLayoutParams.behavior as AppBarLayout.Behavior?
		behavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
			override fun canDrag(appBarLayout: AppBarLayout): Boolean {
				return isScrollable
			}
		})
	}

	fun setProfilingStep(pos: Int) {
		invitationViewModel.setProfilingStep(pos)
	}

	fun getCurrentProfilingStep(): Int = invitationViewModel.getProfilingStep()

	/** The header's invitation pager reports its page, so a rebuilt header opens on it again. */
	fun setSelectedPage(page: Int) {
		selectedPage = page
	}

	fun getInitialPage(): Int = selectedPage

	/** The invitation paged to in the header: its guest event is loaded below it. */
	fun onInvitationSelected(guestEventCrmGuid: String) = loadGuestEvent(guestEventCrmGuid)

	/** The invitation cards open their screens only with VIP access and while the header shows. */
	fun isVipAccessGranted(): Boolean = VipCardCache.hasVipAccess()

	fun isInvitationVisible(): Boolean = binding.headerContainer.isVisible()

	/**
	 * Each error result adds one more NetworkErrorView to the empty view; a view stays until its
	 * retry button is pressed.
	 */
	private fun addRetryView(callBack: () -> Unit) {
		val errorView = NetworkErrorView(safeContext())
		networkErrorView = errorView
		errorView.setRetryClickListener {
			callBack.invoke()
			binding.emptyView.removeView(errorView)
		}
		binding.emptyView.addView(errorView)
	}

	private fun refreshWithDelay() {
		// This coroutine is cancelled when the fragment's view is destroyed; context may still be
		// null by the time the delay ends.
		refreshJob?.cancel()
		// Any earlier timeout job is cancelled first, so only the latest refresh request is
		// guarded.
		refreshJob = GlobalScope.launch(Dispatchers.Main) {
			waitTimeout()
			// Still waiting after the timeout: reset and reload
			if (refreshRequested) {
				context?.let {
					AccountHelper.onRefreshTimeout(it)
				}
				refreshRequested = false
				invitationViewModel.setStarted(false)
				invitationViewModel.start()
			}
		}
	}

	private suspend fun waitTimeout() {
		withContext(Dispatchers.Default) {
			delay(timeoutMillis())
		}
	}

	/**
	 * The timeout label holds seconds: "30" gives 30000 ms, and a label that does not parse as a
	 * number falls back to 60, that is 60000 ms.
	 */
	private fun timeoutMillis(): Long {
		val timeoutsec =
			labelsViewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES, "timeoutDuration")
		val timeout = timeoutsec.toLongOrDefault(60)
		return timeout * 1000
	}

	/**
	 * Rebuilds the screen from VipCardCache: title, header card list, the empty-card layout and at
	 * most one onboarding or already-logged-in message.
	 */
	private fun refreshContent() {
		title =
			labelsViewModel.labelsRepository.getLabel(LabelScreen.APP_VIP_CARD_MODULE, "vipCardTitleLabel")
		val voiceTitle = AccessibilityStrings.getLabel("vipInvitationsVoiceOverTitle")
		hostCallbacks?.updateTitle(title, voiceTitle)

		if (vipSubEventsFragment == null) {
			vipSubEventsFragment = VipSubEventsFragment.newInstance()
			childManagerOf().beginTransaction()
				.replace(R.id.vipSubEventsContainer, vipSubEventsFragment!!).commitNow()
		}
		val invitationItems = VipCardCache.getInvitationItems()
		// A non-empty invitation list shows the header and the parent layout; a null or empty list
		// hides both, which then decides the checks below.
		if (!invitationItems.isNullOrEmpty()) {
			headerFragment = InvitationCardListFragment.newInstance()
			childManagerOf().beginTransaction()
				.replace(R.id.headerContainer, headerFragment!!).commit()

			if (vipSubEventsFragment == null) {
				vipSubEventsFragment = VipSubEventsFragment.newInstance()
				childManagerOf().beginTransaction()
					.replace(R.id.vipSubEventsContainer, vipSubEventsFragment!!).commitNow()
			}
			// With only one invitation the page indicator is not needed, so the card space shrinks
			// by 60 pixels.
			if (invitationItems.size == 1) {
				updateCardHeight(false)
			}
			binding.parentLayout.show()
			binding.headerContainer.show()
		} else {
			binding.headerContainer.hide()
			binding.parentLayout.hide()
		}
		binding.noVipCardsAvailableText.text = labelsViewModel.labelsRepository.getLabel(
			LabelScreen.APP_GENERIC_MESSAGES, "noAvailableVIPCardsLable"
		)
		// The "no VIP cards" layout appears only when there is no invitation header and the cached
		// VIP card has no cards.
		if (binding.headerContainer.isGone() && VipCardCache.getVipCard()?.cards.isNullOrEmpty()) {
			binding.noVipCardLayout.show()
		} else {
			binding.noVipCardLayout.hide()
		}
		// The onboarding message needs the header to be visible, a first-time user and at least
		// one pending invitation; otherwise VIP access alone shows the already-logged-in message.
		if (binding.headerContainer.isVisible() && labelsViewModel.userService.isUserFirstTimeInDVC(labelsViewModel.userService.user) && hasPendingInvitation()) {
			showVoucherMessage(
				labelsViewModel.labelsRepository.getLabel(
					LabelScreen.APP_GENERIC_MESSAGES, "vipOnboardingPopupTitleLabel"
				),
				labelsViewModel.labelsRepository.getLabel(
					LabelScreen.APP_GENERIC_MESSAGES, "vipOnboardingPopupDescLabel"
				)
			)
		} else if ((activity as VIPActivity).hasVipAccess) {
			showVoucherMessage(
				labelsViewModel.labelsRepository.getLabel(
					LabelScreen.APP_GENERIC_MESSAGES, "vipAlreadyLoginPopupTitleLabel"
				), ""
			)
		}
	}

	private fun clearFragments() {
		childManagerOf().removeFragmentById(R.id.headerContainer)
		childManagerOf().removeFragmentById(R.id.vipSubEventsContainer)
		// Clearing the reference makes sectionsReady and refreshContent create a new sub-event
		// fragment.
		vipSubEventsFragment = null
	}

	private fun updateCardHeight(indicatorVisible: Boolean = true
	) {
		// The card space is a share of the screen width. At 1080 x 1800 the height is within 1.7 x
		// 1080 = 1836, so the multiplier is 0.85 and the height is 918, or 858 without the
		// indicator. At 1080 x 2340 it stays 0.91 and gives 982.
		val displayMetrics = DisplayMetrics()
		requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
		val deviceWidth = displayMetrics.widthPixels
		val height = displayMetrics.heightPixels.toDouble()

		// Screens with a low height to width ratio get a smaller card
		var multiplier = 0.91
		if (height <= deviceWidth + 0.7 * deviceWidth) {
			multiplier = 0.85
			isCompactScreen = true
		}
		var value = multiplier * deviceWidth
		if (!indicatorVisible) {
			value -= 60
		}
		// The dummy view reserves the header's height in the layout, so changing it moves the
		// content below.
		var params = binding.dummyView.layoutParams
		params.height = value.toInt()
		binding.dummyView.requestLayout()
	}

	private fun showVoucherMessage(
		title: String,
		desc: String
	) {
		safeContext()
		MessageBottomSheet.newInstance(
			title, desc, labelsViewModel.labelsRepository.getLabel(
				LabelScreen.APP_GENERIC_MESSAGES, "vipOnboardingPopupCTALabel"
			)
		).also {
			it.setCallback(object : DismissCallback {
				override fun onDismiss() {
				}

			})
			// The sheet is shown in the activity's fragment manager, so it is not tied to this
			// fragment's child fragments.
			it.show(
				activity?.supportFragmentManager!!,
				"VoucherMessageBottomSheetFragment"
			)
		}
	}

	/**
	 * Returns true at the first invitation that is neither accepted nor a global event; a null or
	 * empty list gives false.
	 */
	private fun hasPendingInvitation(): Boolean {
		VipCardCache.getInvitationItems()?.forEach {
			if (it.status != InvitationStatus.ACCEPTED.value && !it.isGlobalEvent) {
				return true
			}
		}
		return false
	}

	private fun expandAppBar() {
		// The app bar expands with animation, so the header is in view again when a new guest
		// event is loaded.
		binding.appBar.setExpanded(true, true)
	}
}
