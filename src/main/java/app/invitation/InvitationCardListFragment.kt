/*
 * Shows a horizontal pager of invitation cards read from VipCardCache, sizes the pager from the
 * screen's aspect ratio and scales event cards while the user swipes. onViewCreated sizes the
 * layout first, then builds the adapter, indicator, page transformer and page-change listener, and
 * finally jumps to the page the parent VipCardFragment asks for. onPageScrolled, the page
 * transformer and updateCardScales all read and write the same swipe fields: the page indexes,
 * scrolling, restingScale and the two cached card views. Card action callbacks store the current
 * page on the parent and, only when the parent reports VIP access and a visible invitation, open
 * the booking, detail or camera screen.
 */
package app.invitation

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.viewpager.widget.ViewPager
import app.binding.MainInvitationCardListBinding
import app.fragments.BaseFragment
import com.garlator.artbasel.feature.vipcard.VipCardFragment
import com.garlator.artbasel.feature.vipcard.camera.VIPCameraActivity
import com.garlator.artbasel.feature.vipcard.invitationCard.EventDetailActivity
import com.garlator.artbasel.feature.vipcard.model.VipCardList
import com.garlator.artbasel.feature.vipcard.timeslot.BookVIPTimeSlotActivity
import com.garlator.artbasel.model.vip.InvitationItem
import com.mch.artbasel.R
import app.ext.contextOf
import app.ext.hide
import app.ext.invisible
import app.ext.isGone
import app.ext.isVisible
import app.ext.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.parceler.Parcels
import vipcard.ui.ItemActionsView
import vipcard.ui.VipCardCache

class InvitationCardListFragment : BaseFragment(), ItemActionsView {

	override fun getLayoutId(): Int = R.layout.fragment_main_invitation_card_list

	private lateinit var binding: MainInvitationCardListBinding
	internal var cardAdapter: InvitationPagerAdapter? = null
	/**
	 * Read from the cache once, when the fragment is constructed; the field is never reassigned
	 * afterwards.
	 */
	val invitationItems: List<InvitationItem>? = VipCardCache.getInvitationItems()
	/**
	 * Indexes of items that are global events or have a non-empty subEventId; only cards at these
	 * indexes are scaled during and after swipes.
	 */
	val eventPositions = HashSet<Int>()

	/**
	 * Set to true by adjustLayoutHeights on screens that are not tall, and passed to the adapter,
	 * so it must be set before setupPager runs.
	 */
	private var compactLayout = false
	/**
	 * Scale that applyPageTransform uses for pages away from the centre: onPageScrolled sets it to
	 * 0.95, and updateCardScales sets 1 on event pages or 0.95 on other pages.
	 */
	var restingScale = 0.95f
	var allowScaleEffect = true

	/**
	 * Holds a pixel offset, not a page index; 0 means no offset has been sampled yet in the
	 * current swipe.
	 */
	var previousPage = 0
	var currentPage = 0
	var nextPage = 0
	var pendingPage = 0
	/**
	 * Becomes true once a swipe's direction is known and stays true until the offset leaves the
	 * 0.05 to 0.95 band.
	 */
	var scrolling = false
	var currentCardView: CardView? = null
	var nextCardView: CardView? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = MainInvitationCardListBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Runs before setupPager because it sets compactLayout, which the adapter constructor
		// receives.
		adjustLayoutHeights()
		setupPager()
	}



	private fun setupPager() {
		if (!invitationItems.isNullOrEmpty()) {
			// The page indicator is shown only when there is more than one card.
			if (invitationItems.size > 1) {
				binding.indicatorLayout.show()
			} else {
				binding.indicatorLayout.hide()
			}
			cardAdapter = InvitationPagerAdapter(requireContext(), invitationItems, this, compactLayout)
			// Each emission refreshes the date and time on the card at currentPage; the observer
			// is bound to viewLifecycleOwner, so it stops when the view is destroyed.
			VipCardCache.getVipCardLiveData().observe(viewLifecycleOwner) {
				cardAdapter?.updateDateTime(currentPage)
			}
			collectEventPositions()
			binding.mainCardViewPager.adapter = cardAdapter
			binding.mainCardViewPagerIndicator.setViewPager(binding.mainCardViewPager)
			// A negative margin makes neighbouring pages overlap by 30 pixels, so their edges show
			// beside the centred card.
			binding.mainCardViewPager.pageMargin = -30
			// Keeps up to two pages on each side created, so neighbouring card views exist to be
			// scaled.
			binding.mainCardViewPager.offscreenPageLimit = 2
			binding.mainCardViewPager.setPageTransformer(false) { page, position ->
				applyPageTransform(page, position)
			}
			setupPageChangeListener()
		} else {
			binding.indicatorLayout.hide()
		}

		// Runs even when there are no items, so the parent's requested page is always applied.
		restorePageFromParent()
	}

	private fun setupPageChangeListener() {
		binding.mainCardViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

			// The direction is decided once per swipe from two pixel samples. For example, a first
			// sample of 100 px is stored, and a second of 180 px is larger, so allowScaleEffect
			// becomes true, currentPage = position + 1 and nextPage = position.
			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {
				restingScale = MAX_IMAGE_SCALE
				val offset = positionOffset.toDouble()
				if (offset > 0.05 && offset < 0.95) {
					if (previousPage == 0) {
						previousPage = positionOffsetPx
					} else if (!scrolling) {
						pendingPage = position
						// The direction of the swipe decides which card grows and which one shrinks
						when {
							previousPage < positionOffsetPx -> {
								scrolling = true
								allowScaleEffect = true
								currentPage = pendingPage + 1
								nextPage = pendingPage
							}
							previousPage > positionOffsetPx -> {
								scrolling = true
								allowScaleEffect = false
								currentPage = pendingPage
								nextPage = pendingPage + 1
							}
						}
						// Card views are looked up only once, when the direction is decided, and
						// reused for the rest of the swipe.
						if (scrolling) {
							currentCardView = cardAdapter?.getCardView(currentPage)
							nextCardView = cardAdapter?.getCardView(nextPage)
						}
					}
					if (scrolling) {
						// With offset 0.6, the current event card scales to 1 + 0.6 / 2 = 1.3 and
						// the next to 1 + (0.9 - 0.6) / 2 = 1.15; above 0.9 the next card snaps
						// back to 1.
						if (allowScaleEffect) {
							if (eventPositions.contains(currentPage)) {
								currentCardView?.scaleX = SCALE_NORMAL + positionOffset / 2
								currentCardView?.scaleY = SCALE_NORMAL + positionOffset / 2
							}
							if (eventPositions.contains(nextPage)) {
								if (offset > 0.9) {
									nextCardView?.scaleX = SCALE_NORMAL
									nextCardView?.scaleY = SCALE_NORMAL
								} else {
									nextCardView?.scaleX = SCALE_NORMAL + (MIN_IMAGE_SCALE - positionOffset) / 2
									nextCardView?.scaleY = SCALE_NORMAL + (MIN_IMAGE_SCALE - positionOffset) / 2
								}
							}
						} else {
							// With offset 0.4, the current card scales to 1 + (0.9 - 0.4) / 2 =
							// 1.25 and the next to 1.2; below 0.1 the next card snaps back to 1.
							if (eventPositions.contains(currentPage)) {
								currentCardView?.scaleX = SCALE_NORMAL + (MIN_IMAGE_SCALE - positionOffset) / 2
								currentCardView?.scaleY = SCALE_NORMAL + (MIN_IMAGE_SCALE - positionOffset) / 2
							}
							if (eventPositions.contains(nextPage)) {
								if (offset < 0.1) {
									nextCardView?.scaleX = SCALE_NORMAL
									nextCardView?.scaleY = SCALE_NORMAL
								} else {
									nextCardView?.scaleX = SCALE_NORMAL + positionOffset / 2
									nextCardView?.scaleY = SCALE_NORMAL + positionOffset / 2
								}
							}
						}
					}
				}
				// Near either resting edge, including offset 0 while idle, the swipe state is
				// reset and the final scales are applied.
				if (offset < 0.05 || offset > 0.95) {
					previousPage = 0
					scrolling = false
					updateCardScales()
				} else {
					// While dragging, the card after the current item is made visible again,
					// because updateCardScales hides it behind an event card.
					val next = binding.mainCardViewPager.currentItem + 1
					if (next < invitationItems!!.size) {
						cardAdapter?.getCardView(next)?.show()
					}
				}
			}

			override fun onPageScrollStateChanged(state: Int) = Unit

			// Reports the guestEventCrmGuid of the selected item to the parent fragment.
			override fun onPageSelected(position: Int) {
				(parentFragment as VipCardFragment)
					.onInvitationSelected(invitationItems!![position].guestEventCrmGuid)
			}
		})
	}

	/**
	 * Opens the time-slot booking screen only when the parent grants VIP access and shows the
	 * invitation; without a parent both flags are false. A non-null view becomes a shared-element
	 * transition named ANIMATION_NAME.
	 */
	override fun onLikeClick(view: View?) {
		(parentFragment as? VipCardFragment)?.setSelectedPage(currentPage)
		val vipAccessGranted = (parentFragment as? VipCardFragment)?.isVipAccessGranted() ?: false
		val isInvitationVisible = (parentFragment as? VipCardFragment)?.isInvitationVisible() ?: false
		if (vipAccessGranted && isInvitationVisible) {
			val intent = Intent(contextOf(this), BookVIPTimeSlotActivity::class.java)
			if (view != null) {
				val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), Pair.create(view, ANIMATION_NAME))
				startActivity(intent, options.toBundle())
			} else {
				startActivity(intent)
			}
		}
	}

	/**
	 * Same checks and transition as onLikeClick, but it opens the event detail screen.
	 */
	override fun onShareClick(view: View?) {
		(parentFragment as? VipCardFragment)?.setSelectedPage(currentPage)
		val vipAccessGranted = (parentFragment as? VipCardFragment)?.isVipAccessGranted() ?: false
		val isInvitationVisible = (parentFragment as? VipCardFragment)?.isInvitationVisible() ?: false
		if (vipAccessGranted && isInvitationVisible) {
			val intent = Intent(contextOf(this), EventDetailActivity::class.java)
			if (view != null) {
				val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), Pair.create(view, ANIMATION_NAME))
				startActivity(intent, options.toBundle())
			} else {
				startActivity(intent)
			}
		}
	}

	override fun onMenuClick(view: View?) {
		(parentFragment as? VipCardFragment)?.setSelectedPage(currentPage)
		val vipAccessGranted = (parentFragment as? VipCardFragment)?.isVipAccessGranted() ?: false
		val isInvitationVisible = (parentFragment as? VipCardFragment)?.isInvitationVisible() ?: false
		val selectedVipCard = findCardForPosition(currentPage)
		if (vipAccessGranted && isInvitationVisible) {
			val intent = Intent(contextOf(this), VIPCameraActivity::class.java)
			intent.putExtra("ARG_DISPLAY_HOME_AS_UP", true)
			intent.putExtra("ARG_IS_SUB_EVENT", false)
			// A matched card list with cards is rewrapped with the cached device list, or with an
			// empty list when none is cached. Otherwise the found value is wrapped as is, even
			// when it is null.
			if (selectedVipCard != null && selectedVipCard.cards.isNotEmpty()) {
				val cardList = selectedVipCard.cards
				val deviceList = VipCardCache.getDeviceList()?.devices ?: arrayListOf()
				intent.putExtra("ARG_VIP_CARD_LIST", Parcels.wrap(VipCardList(cardList, deviceList)))
			} else {
				intent.putExtra("ARG_VIP_CARD_LIST", Parcels.wrap(selectedVipCard))
			}
			// The start is delayed by 1000 ms on the main thread. The scope is not tied to the
			// fragment, so only the isAdded check stops the start once the fragment is removed.
			CoroutineScope(Dispatchers.Main).launch {
				delay(1000)
				if (isAdded) {
					startActivity(intent)
				}
			}
		}
	}

	private fun adjustLayoutHeights() {
		val metrics = DisplayMetrics()
		requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
		val screenWidth = metrics.widthPixels.toDouble()
		val screenHeight = metrics.heightPixels.toDouble()
		// A screen is tall when its height exceeds 1.7 times its width. For example, 1080×2340 is
		// tall (2340 > 1836), so the pager is 1080 × 0.82 = 885 px high; 1080×1800 is compact, so
		// the pager is 842 px high.
		val factor: Double = if (screenHeight > screenWidth + 0.70 * screenWidth) {
			POS_LAYOUT_FACTOR_TALL
		} else {
			compactLayout = true
			POS_LAYOUT_FACTOR_WIDE
		}
		val viewPagerHeight = screenWidth * factor
		binding.mainCardViewPager.layoutParams.height = viewPagerHeight.toInt()
		binding.mainCardViewPager.requestLayout()
		// Compact screens also shrink both indicator spacers to the dp_12 dimension.
		if (compactLayout) {
			binding.indicatorBottomView.layoutParams.height = requireContext().resources.getDimension(R.dimen.dp_12).toInt()
			binding.indicatorBottomView.requestLayout()
			binding.indicatorTopView.layoutParams.height = requireContext().resources.getDimension(R.dimen.dp_12).toInt()
			binding.indicatorTopView.requestLayout()
		}
	}

	private fun restorePageFromParent() {
		val initialPage = (parentFragment as? VipCardFragment)?.getInitialPage() ?: 0
		// Only a positive page is applied; 0 or a missing parent keeps the pager's default first
		// page.
		if (initialPage > 0) {
			binding.mainCardViewPager.currentItem = initialPage
			currentPage = initialPage
		}
	}

	private fun collectEventPositions() {
		invitationItems?.forEachIndexed { index, invitationItem ->
			if (invitationItem.isGlobalEvent || invitationItem.subEventId.isNotEmpty()) {
				eventPositions.add(index)
			}
		}
	}

	private fun updateCardScales() {
		val currentPosition = binding.mainCardViewPager.currentItem
		val isCurrentEvent = eventPositions.contains(currentPosition)
		// An event card at rest is enlarged to 1.2 × 1.5, sets restingScale to 1 and hides the
		// following card; a non-event card stays at scale 1 and hides the top indicator view.
		if (isCurrentEvent) {
			if (binding.indicatorTopView.isGone()) {
				binding.indicatorTopView.show()
			}
			currentCardView = cardAdapter?.getCardView(currentPosition)
			currentCardView?.scaleX = SCALE_X_EVENT
			currentCardView?.scaleY = SCALE_Y_EVENT
			restingScale = MAX_SCALE
			if (currentPosition + 1 < (invitationItems?.size ?: 0)) {
				cardAdapter?.getCardView(currentPosition + 1)?.invisible()
			}
		} else {
			if (binding.indicatorTopView.isVisible()) {
				binding.indicatorTopView.hide()
			}
			currentCardView = cardAdapter?.getCardView(currentPosition)
			currentCardView?.scaleX = SCALE_NORMAL
			currentCardView?.scaleY = SCALE_NORMAL
			restingScale = 0.95f
		}

		// Reset the neighbouring cards to their normal size
		if (invitationItems != null && invitationItems.size > 1) {
			// The first page has only a following neighbour and the last page only a preceding
			// one; with more than one item those two cases never coincide.
			when (currentPosition) {
				0 -> {
					val nextCard = cardAdapter?.getCardView(currentPosition + 1)
					nextCard?.scaleX = SCALE_NORMAL
					nextCard?.scaleY = SCALE_NORMAL
				}
				invitationItems.size - 1 -> {
					val previousCard = cardAdapter?.getCardView(currentPosition - 1)
					previousCard?.scaleX = SCALE_NORMAL
					previousCard?.scaleY = SCALE_NORMAL
				}
				else -> {
					val nextCard = cardAdapter?.getCardView(currentPosition + 1)
					nextCard?.scaleX = SCALE_NORMAL
					nextCard?.scaleY = SCALE_NORMAL
					val previousCard = cardAdapter?.getCardView(currentPosition - 1)
					previousCard?.scaleX = SCALE_NORMAL
					previousCard?.scaleY = SCALE_NORMAL
				}
			}
		}
	}

	// Pages away from the center are squeezed vertically and stretched horizontally
	private fun applyPageTransform(page: View, position: Float) {
		// With restingScale 0.95, the centred page (position 0) gets scaleX 0.95 and scaleY 1, and
		// a page one step away gets scaleX 1 and scaleY 0.95; with restingScale 1, every page
		// stays at 1.
		page.scaleY = MAX_SCALE - Math.abs(position) * (MAX_SCALE - restingScale)
		page.scaleX = restingScale + Math.abs(position) * (MAX_SCALE - restingScale)
	}

	/**
	 * Finds the guest card whose id equals the item's guestEventCrmGuid and returns it alone, with
	 * the cached VIP card's devices when it has any, or else the guest card's devices. With no
	 * match it returns the whole guest card, and with no guest card it returns null.
	 */
	private fun findCardForPosition(position: Int): VipCardList? {
		VipCardCache.getGuestVipCard()?.let { guestVipCard ->
			guestVipCard.cards.forEach {
				if (it.id == invitationItems?.get(position)?.guestEventCrmGuid) {
					VipCardCache.getVipCard()?.let { vipCard ->
						if (vipCard.devices?.isNotEmpty() == true) {
							return VipCardList(arrayListOf(it), vipCard.devices)
						}
					}
					return VipCardList(arrayListOf(it), guestVipCard.devices)
				}
			}
			return guestVipCard
		}
		return null
	}

	companion object {
		private const val ANIMATION_NAME = "vipInvitationCard"
		private const val MAX_SCALE = 1f
		private const val MIN_IMAGE_SCALE = 0.9f
		private const val MAX_IMAGE_SCALE = 0.95f
		private const val SCALE_NORMAL = 1f
		private const val SCALE_X_EVENT = 1.2f
		private const val SCALE_Y_EVENT = 1.5f
		private const val POS_LAYOUT_FACTOR_TALL = 0.82
		private const val POS_LAYOUT_FACTOR_WIDE = 0.78

		fun newInstance(): InvitationCardListFragment {
			return InvitationCardListFragment().apply {
				// Gives the fragment an empty arguments bundle.
				arguments = Bundle()
			}
		}
	}
}
