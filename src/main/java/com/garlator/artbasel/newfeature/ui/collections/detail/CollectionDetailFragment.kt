/*
 * Shows one saved collection as a header plus a tabbed pager of six item lists: artworks, rooms,
 * special rooms, galleries, artists, and events with exhibitions. The collection arrives as a
 * Parcels-wrapped CollectionBundle in the arguments and stays in collectionBundleFromBundle as
 * shared state that later results update. The header, the follow button and the options menu
 * change with the collection's ownership, which is fetched through CollectionViewModel. Follow,
 * login, subscribe, edit and options flows each start a separate activity. Every result comes back
 * through handleActivityResult, which refreshes the pages, toggles organise mode or finishes the
 * screen depending on the returned mode.
 */
package com.garlator.artbasel.newfeature.ui.collections.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.garlator.artbasel.intents.CollectionsIntent
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.collections.CollectionType
import com.garlator.artbasel.model.collections.ContentCount
import com.garlator.artbasel.model.collections.JCollection
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.view.NewEmptyStateView
import com.garlator.artbasel.view.widget.TabSelectionListener
import com.google.android.material.tabs.TabLayout
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.parceler.Parcels
import collection.detail.artist.ArtistCollectionFragment
import app.artworks.ArtworksFragment
import collectionlist.BaseCollectionFragment
import app.collection.ArtBaselFragment
import app.collection.CollectionViewModel
import app.collection.ToolbarHost
import app.binding.FragmentCollectionDetailBinding
import app.binding.TabCollectionViewBinding
import app.binding.ViewCollectionDeletedBinding
import app.collections.events.EventsCollectionFragment
import app.ext.requireArguments as argumentsBundle
import app.ext.contextOf
import app.ext.getDrawableCompat
import app.ext.hide
import app.ext.show
import app.ext.tintDrawable
import app.fragments.BaseFragment
import collections.gallery.GalleryCollectionFragment
import app.labels.LabelScreen
import app.main.AccountFragmentContract
import app.main.CollectionCountListener
import app.main.DrawerPosition
import main.VisibilityListener as ToolbarActions
import menu.TextMenuItemRenderer
import app.intents.CollectionIntents.newTransparentIntent
import app.ui.pager.AdapterObj
import app.ui.pager.PagerTabsAdapter
import app.resource.ResourceStatus
import rooms.collection.ui.RoomsCollectionFragment
import online.braterio.teaser.SavedItemsStore
import app.collections.CollectionSnackbars
import app.ui.landeto.EvraTiaFragment
import app.widgets.AccountHelper
import app.widgets.TypefaceCache
import app.labels2.LabelsViewModel

open class CollectionDetailFragment : BaseFragment(), AccountFragmentContract,
		CollectionCountListener {

	/**
	 * Both view models are created on first use without synchronization; appViewModel supplies
	 * every label string and the logged-in check used below.
	 */
	private val appViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<LabelsViewModel>() }
	private val collectionViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<CollectionViewModel>() }
	/**
	 * Host activity callback, assigned in onAttach; setOrganiseMode calls it, so that call must
	 * not happen before the fragment is attached.
	 */
	private lateinit var mToolbarActions: ToolbarActions
	/**
	 * Set once in onViewCreated from the arguments; most methods read its jCollection, and result
	 * handlers write ownership, name and description back into it.
	 */
	private lateinit var collectionBundleFromBundle: CollectionBundle
	lateinit var binding: FragmentCollectionDetailBinding
	private var emptyStateView: NewEmptyStateView? = null
	/**
	 * Set to true when the collection's contents or subscription change here; it is public, so
	 * code outside the fragment can read it.
	 */
	var itemsChanged: Boolean = false
	private var contentCount: ContentCount? = null

	/**
	 * Remembers that the user tapped follow while logged out, so the follow request is sent only
	 * after the login result (code 103) reports success.
	 */
	private var pendingFollow = false
	/**
	 * Set after a successful login result (code 106); the next successful collection load consumes
	 * it and opens the subscribe popup once.
	 */
	private var dataLoaded = false
	private var optionsMenuItem: MenuItem? = null
	private var doneMenuItem: MenuItem? = null
	private var pagerAdapter: PagerTabsAdapter? = null

	// Request codes passed to handleActivityResult: 111 edit, 106 login, 103 follow login,
	// 114 subscribe popup, 112 collection options
	private val editCollectionLauncher =
			registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
				handleActivityResult(111, result)
			}
	private val loginLauncher =
			registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
				handleActivityResult(106, result)
			}
	private val followLoginLauncher =
			registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
				handleActivityResult(103, result)
			}
	private val subscribePopupLauncher =
			registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
				handleActivityResult(114, result)
			}

	private val collectionOptionsLauncher =
			registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
				handleActivityResult(112, result)
			}

	override fun getLayoutId(): Int = R.layout.fragment_collection_detail

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The host activity must implement ToolbarActions; otherwise this cast throws
		// ClassCastException.
		mToolbarActions = context as ToolbarActions
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Without this call the fragment never receives onCreateOptionsMenu or
		// onOptionsItemSelected.
		setHasOptionsMenu(true)
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.menu_collections, menu)
		optionsMenuItem = menu.findItem(R.id.action_options)
		// The icon is mutated before tinting so the white tint does not alter the drawable shared
		// with other users of the same resource.
		optionsMenuItem?.icon = context?.getDrawableCompat(R.drawable.ic_more)?.mutate()?.tintDrawable(Color.WHITE)

		doneMenuItem = menu.findItem(R.id.action_done)
		doneMenuItem?.title = appViewModel.labelsRepository.getLabelByKey("donePageCTALabel")
		// The done item gets a custom text action view whose click leaves organise mode and
		// notifies the current page; the view starts hidden, and setOrganiseMode controls the
		// item's visibility.
		val item = TextMenuItemRenderer()
				.withContext(contextOf())
				.withClickListener { setOrganiseMode(false, true) }
				.withMenuItem(doneMenuItem)
				.build()
		item.hide()
		doneMenuItem?.actionView = item
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
							  savedInstanceState: Bundle?): View? {
		binding = FragmentCollectionDetailBinding.inflate(layoutInflater)
		return binding.root
	}

	/**
	 * Rewrites only the title of the page currently shown, and only when that page's type matches
	 * the reported type. For example, an ARTWORK count of 3 while the artworks tab is selected
	 * gives the artworks label followed by "  (3) ". The tab views are then rebuilt so the new
	 * text appears.
	 */
	override fun onCollectionCountChanged(artBaselType: ArtBaselType, count: Int) {
		val adapterObj = pagerAdapter?.adapterObjList?.get(binding.viewPager.currentItem)
		if (adapterObj?.artBaselType == artBaselType) {
			when (artBaselType) {
				ArtBaselType.ARTWORK -> {
					pagerAdapter?.adapterObjList?.get(binding.viewPager.currentItem)
							?.pageTitle = appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
									"artworksTabLabel") + "  ($count) "
					pagerAdapter?.notifyDataSetChanged()
					refreshTabViews()
				}
				ArtBaselType.ROOM -> {
					pagerAdapter?.adapterObjList?.get(binding.viewPager.currentItem)
							?.pageTitle = appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
									"viewingRoomsTabLabel") + "  ($count) "
					pagerAdapter?.notifyDataSetChanged()
					refreshTabViews()
				}
				ArtBaselType.SPECIAL_ROOM -> {
					pagerAdapter?.adapterObjList?.get(binding.viewPager.currentItem)
							?.pageTitle = appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
									"landeToTabLabel") + "  ($count) "
					pagerAdapter?.notifyDataSetChanged()
					refreshTabViews()
				}
				ArtBaselType.GALLERY -> {
					pagerAdapter?.adapterObjList?.get(binding.viewPager.currentItem)
							?.pageTitle = appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
									"galleriesTabLabel") + "  ($count) "
					pagerAdapter?.notifyDataSetChanged()
					refreshTabViews()
				}
				ArtBaselType.ARTIST -> {
					pagerAdapter?.adapterObjList?.get(binding.viewPager.currentItem)
							?.pageTitle = appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
									"artistsTabLabel") + "  ($count) "
					pagerAdapter?.notifyDataSetChanged()
					refreshTabViews()
				}
				ArtBaselType.EVENT_AND_EXHIBITION -> {
					pagerAdapter?.adapterObjList?.get(binding.viewPager.currentItem)
							?.pageTitle = appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
									"eventsTabLabel") + "  ($count) "
					pagerAdapter?.notifyDataSetChanged()
					refreshTabViews()
				}
				else -> {
				}
			}
		}
	}

	/**
	 * Replaces the whole screen with the collection-unavailable view: the menu, tabs, pager and
	 * toolbar are hidden, and both containers are cleared so repeated calls never stack views.
	 */
	private fun showCollectionUnavailable() {
		optionsMenuItem?.isVisible = false
		binding.tabs.hide()
		binding.viewPager.hide()
		binding.toolbarLayout.hide()
		binding.frameLayout.removeAllViews()

		binding.collectionDeletedLayout.removeAllViews()
		contextOf()?.let { ctx ->
			val collectionBinding = ViewCollectionDeletedBinding.inflate(layoutInflater, null)
			with(collectionBinding) {
				// The labels are bound immediately with whatever text is already loaded, and bound
				// again each time the generic-messages labels requested on the next line arrive.
				appViewModel.liveData.observe(viewLifecycleOwner) { bindUnavailableViews(collectionBinding) }
				appViewModel.loadLabel(LabelScreen.APP_GENERIC_MESSAGES)
				bindUnavailableViews(collectionBinding)
				backToHome.setOnClickListener { _ ->
					val intent = MainScreenIntent(ctx, DrawerPosition.POSITION_HOME)
					// CLEAR_TOP returns to an existing main screen instead of stacking a new one;
					// this activity is then finished.
					intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
					startActivity(intent)
					activity?.finish()
				}
				backToCollections.setOnClickListener {
					startActivity(CollectionsIntent(ctx))
					activity?.finish()
				}
				binding.collectionDeletedLayout.addView(root)
				binding.collectionDeletedLayout.show()
				// Going back to the collections list is possible only for a logged-in user.
				backToCollections.isEnabled = appViewModel.isUserLoggedIn()
			}
		}
	}

	/**
	 * Sets all four texts of the unavailable view from the generic-messages label screen; it is
	 * safe to call again whenever labels reload.
	 */
	private fun bindUnavailableViews(inflate: ViewCollectionDeletedBinding) {
		with(inflate) {
			collectionUnavailableTitle.text =
					appViewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES,
							"collectionUnavailableErrorTitleLabel")
			collectionUnavailableDesc.text =
					appViewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES,
							"collectionUnavailableErrorDescLabel")
			backToCollections.text =
					appViewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES,
							"collectionUnavailableCollectionsCTALabel")
			backToHome.text =
					appViewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES,
							"collectionUnavailableHomeCTALabel")
		}
	}

	/**
	 * Clears the frame and shows a top-aligned empty-collection message; nothing is added if the
	 * fragment has no context.
	 */
	private fun showEmptyState() {
		binding.frameLayout.removeAllViews()
		contextOf()?.let { ctx ->
			emptyStateView = NewEmptyStateView
					.Builder(ctx)
					.withTitle(appViewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES,
							"emptyCollectionDescLabel"))
					.withGravity(Gravity.TOP)
					.build()
			emptyStateView?.setEnable(true)
			binding.frameLayout.addView(emptyStateView)
			binding.frameLayoutParent.show()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The bundle must be unwrapped first, because setupViewPager, createItemsFragment and
		// setOrganiseMode all read collectionBundleFromBundle, and reading a lateinit property
		// before assignment throws.
		val args = argumentsBundle()
		// From API 33 the typed getParcelable overload is used; older versions use the untyped
		// call. Both read the key written by newInstance.
		val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			args.getParcelable("EXTRA_COLLECTION_BUNDLE", Parcelable::class.java)
		} else {
			args.getParcelable<Parcelable>("EXTRA_COLLECTION_BUNDLE")
		}
		collectionBundleFromBundle = Parcels.unwrap(parcelable)
		// The follow button stays hidden until ownership is known; updateFollowState decides then.
		binding.followButton.hide()
		contentCount = collectionBundleFromBundle.jCollection?.contentCount
		setupViewPager(binding.viewPager)
		// Runs after setupViewPager so that the header, tab visibility and menu items start in
		// normal (non-organise) mode with the pager already in place.
		setOrganiseMode(false, true)
		setupTabListener()
		with(SavedItemsStore) {
			// Re-enables the organise popup buttons according to the saved-items flag and asks the
			// current page to refresh its header.
			getEntitySavedLive().observe(viewLifecycleOwner) { saved ->
				binding.organisePopupView.setButtonsEnabled(saved)
				pagerAdapter?.run {
					if (count > 0) {
						((getFragmentAt(binding.viewPager.currentItem)) as? ToolbarHost)?.updateHeader()
					}
				}
			}

			// A true value opens the edit screen in delete mode for the saved entities on the
			// current page's type; this matches launchCollectionItemsAction except for the mode.
			getEventsLive().observe(viewLifecycleOwner) { delete ->
				if (delete) {
					val collection = collectionBundleFromBundle.jCollection
					@Suppress("UNCHECKED_CAST")
					val entities = getSavedEntities() as HashSet<Triple<ArtBaselType, String, String>>
					pagerAdapter?.run {
						if (count > 0) {
							val fragment = (getFragmentAt(binding.viewPager.currentItem)) as? ArtBaselFragment
							val bundle = CollectionBundle(collection, CollectionMode.DELETE_COLLECTION_ITEMS_MODE,
									fragment?.artBaselType, getSavedNamesJoined(), null, false, false, entities)
							val intent = newTransparentIntent(context, bundle)
							editCollectionLauncher.launch(intent)
						}
					}
				}
			}

			// The store's flows are used by name here: a true value from this one starts a move,
			// and the next one starts a copy.
			getExhibitionsLive().observe(viewLifecycleOwner) { move ->
				if (move) {
					launchCollectionItemsAction(CollectionMode.MOVE_COLLECTION_ITEMS_MODE)
				}
			}
			getArtistsLive().observe(viewLifecycleOwner) { copy ->
				if (copy) {
					launchCollectionItemsAction(CollectionMode.COPY_COLLECTION_ITEMS_MODE)
				}
			}
		}
		// A successful load copies only the fetched ownership into the local collection, then
		// refreshes the follow UI; an error replaces the screen with the unavailable view. Null
		// resources and other states are ignored.
		collectionViewModel.liveData.observe(viewLifecycleOwner) { resource ->
			if (resource != null) {
				when (resource.state) {
					ResourceStatus.SUCCESS -> {
						(resource.data as JCollection?)?.let { collection ->
							collectionBundleFromBundle.jCollection?.ownership = collection.ownership
							// dataLoaded is cleared before launching so later reloads do not
							// reopen the popup.
							if (dataLoaded) {
								dataLoaded = false
								collectionBundleFromBundle.isShowSubscribePopup = false
								launchSubscribePopup()
							}
							updateFollowState()
						}
					}
					ResourceStatus.ERROR -> {
						showCollectionUnavailable()
					}
					else -> {
					}
				}
			}
		}

		// True means the follow request succeeded, so the collection is reloaded to pick up the
		// new ownership; false only shows a generic error toast.
		collectionViewModel.subscribeResult.observe(viewLifecycleOwner) { isFollow ->
			if (isFollow) {
				itemsChanged = true
				collectionBundleFromBundle.jCollection?.id?.let { collectionViewModel.getCollection(it) }
			} else {
				Toast.makeText(contextOf(), appViewModel.labelsRepository.getLabel(LabelScreen.APP_GENERIC_MESSAGES,
						"somethingWentWrongLabel"), Toast.LENGTH_SHORT).show()
			}
		}

		// The first load is started after all observers are registered, so its result reaches
		// them.
		collectionBundleFromBundle.jCollection?.id?.let {
			collectionViewModel.getCollection(it)
		}
	}

	/**
	 * Selecting a tab moves the pager to it and makes only that tab's title use the title
	 * typeface.
	 */
	private fun setupTabListener() {
		binding.tabs.addOnTabSelectedListener(object : TabSelectionListener {
			override fun onTabSelected(tab: TabLayout.Tab?) {
				tab?.let {
					binding.viewPager.currentItem = tab.position
					updateTabTypeface(it)
				}
			}
		})
	}


	/**
	 * Opens the subscribe popup only when both ownership flags are known and false, meaning the
	 * collection is neither followed nor owned by the user; a null flag skips the popup.
	 */
	private fun launchSubscribePopup() {
		collectionBundleFromBundle.jCollection?.ownership?.subscribed?.let { isSubscribed ->
			collectionBundleFromBundle.jCollection?.ownership?.mine?.let { isMine ->
				if (!isSubscribed && !isMine) {
					collectionBundleFromBundle.isShowSubscribePopup = false
					val bundle = CollectionBundle(collectionBundleFromBundle.jCollection,
							CollectionMode.SUBSCRIBE_POPUP_MODE,
							collectionBundleFromBundle.artBaselType)
					val intent = newTransparentIntent(context, bundle)
					subscribePopupLauncher.launch(intent)
				}
			}
		}
	}

	/**
	 * Options are offered only for the user's own collection. Favorites get the option list [4];
	 * other collections get [2, 1, 4, 3]. The bundle also flags organise mode as enabled when the
	 * pager has no pages.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return if (item.itemId == R.id.action_options) {
			val collection = collectionBundleFromBundle.jCollection
			collectionBundleFromBundle.jCollection?.ownership?.mine?.let { mine ->
				if (mine) {
					val ids = if (collectionBundleFromBundle.jCollection?.collectionType == CollectionType.FAVORITES.type) {
						arrayListOf(4)
					} else {
						arrayListOf(2, 1, 4, 3)
					}
					val bundle =
							CollectionBundle(collection, CollectionMode.COLLECTION_OPTIONS,
									collectionBundleFromBundle.artBaselType, arrayOfCollectionOptions = ids,
									isOrganiseModeEnabled = pagerAdapter?.count == 0)
					val intent = newTransparentIntent(context, bundle)
					collectionOptionsLauncher.launch(intent)
				}
			}
			true
		} else {
			super.onOptionsItemSelected(item)
		}
	}

	/**
	 * Favorites use fixed labels for the title and description; any other collection shows its own
	 * name and description, which may be null.
	 */
	private fun updateHeader() {
		if (collectionBundleFromBundle.jCollection?.collectionType == CollectionType.FAVORITES.type) {
			binding.headerTitleText.text =
					appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
							"favoriteCollectionTitle")
			binding.descriptionText.text =
					appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
							"favoriteCollectionDescription")
		} else {
			binding.headerTitleText.text = collectionBundleFromBundle.jCollection?.name
			binding.descriptionText.text = collectionBundleFromBundle.jCollection?.description
		}
	}

	/**
	 * Builds all six pages in a fixed order. Each title is the label, two spaces, the count in
	 * parentheses and a trailing space. A missing contentCount counts as 0, and the events tab
	 * adds SubEvent and Exhibition, so 2 and 3 give "(5)".
	 */
	private fun setupViewPager(viewpager: ViewPager?) {
		val adapterObjList = ArrayList<AdapterObj>().apply {
			add(AdapterObj(createItemsFragment(ArtBaselType.ARTWORK), ArtBaselType.ARTWORK,
					appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
							"artworksTabLabel") + "  (${contentCount?.artworks ?: 0}) "))
			add(AdapterObj(createItemsFragment(ArtBaselType.ROOM), ArtBaselType.ROOM,
					appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
							"viewingRoomsTabLabel") + "  (${contentCount?.Room
							?: 0}) "))
			add(AdapterObj(createItemsFragment(ArtBaselType.SPECIAL_ROOM), ArtBaselType.SPECIAL_ROOM,
					appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
							"landeToTabLabel") + "  (${contentCount?.LandeTo
							?: 0}) "))
			add(AdapterObj(createItemsFragment(ArtBaselType.GALLERY), ArtBaselType.GALLERY,
					appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
							"galleriesTabLabel") + "  (${contentCount?.galleries
							?: 0}) "))
			add(AdapterObj(createItemsFragment(ArtBaselType.ARTIST), ArtBaselType.ARTIST,
					appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
							"artistsTabLabel") + "  (${contentCount?.artists
							?: 0}) "))
			add(AdapterObj(createItemsFragment(ArtBaselType.EVENT_AND_EXHIBITION), ArtBaselType.EVENT_AND_EXHIBITION,
					appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
							"eventsTabLabel") + "  (${(contentCount?.SubEvent
							?: 0) + (contentCount?.Exhibition ?: 0)}) "))
		}
		// The pages are children of this fragment, so childFragmentManager owns them.
		pagerAdapter = PagerTabsAdapter(childFragmentManager, adapterObjList)
		viewpager?.adapter = pagerAdapter
		// A limit of 6 is at least the page count minus one, so all pages stay alive when the user
		// switches tabs.
		viewpager?.offscreenPageLimit = 6
		// setupWithViewPager creates the tabs from the adapter; refreshTabViews then replaces each
		// tab's view with the custom title view.
		binding.tabs.setupWithViewPager(viewpager)
		refreshTabViews()
	}

	/**
	 * Recreates a custom view for every tab from the adapter's current titles; it must run again
	 * after any title or page-list change, because a tab's view does not follow the adapter.
	 */
	private fun refreshTabViews() {
		binding.tabs.getTabAt(0)?.customView?.isSelected = true
		pagerAdapter?.adapterObjList?.let { list ->
			for (index in 0 until list.size) {
				binding.tabs.getTabAt(index)?.setCustomView(createTabView(index, list[index]))
			}
		}
	}

	/**
	 * The title uses the title typeface only when pos is the page currently shown; tapping the
	 * view moves the pager to pos.
	 */
	private fun createTabView(pos: Int, adapterObj: AdapterObj): View {
		with(TabCollectionViewBinding.inflate(layoutInflater)) {
			titleText.text = adapterObj.pageTitle
			if (pos == binding.viewPager.currentItem) {
				titleText.typeface = context?.resources?.let {
					TypefaceCache.getTitleTypeface(it)
				}

			}
			root.setOnClickListener { binding.viewPager.currentItem = pos }
			return root
		}
	}

	/**
	 * Maps each supported type to its list fragment; any other type throws.
	 * BaseCollectionFragment.newInstance receives the fragment with this screen's bundle, and the
	 * same fragment instance is returned for the pager.
	 */
	private fun createItemsFragment(type: ArtBaselType): BaseCollectionFragment<*> {

		val fragment: BaseCollectionFragment<*> = when (type) {
			ArtBaselType.ARTWORK -> ArtworksFragment()
			ArtBaselType.ROOM -> RoomsCollectionFragment()
			ArtBaselType.SPECIAL_ROOM -> EvraTiaFragment()
			ArtBaselType.GALLERY -> GalleryCollectionFragment()
			ArtBaselType.ARTIST -> ArtistCollectionFragment()
			ArtBaselType.EVENT_AND_EXHIBITION -> EventsCollectionFragment()
			else -> throw IllegalStateException("Can't handle item type: ${type.name}")
		}
		BaseCollectionFragment.newInstance(fragment, collectionBundleFromBundle)
		return fragment
	}

	/**
	 * First resets every tab title to the regular typeface, then gives the selected tab the title
	 * typeface; it stops early if the selected tab has no title view.
	 */
	private fun updateTabTypeface(tab: TabLayout.Tab) {
		contextOf()?.let { ctx ->
			val count = binding.tabs.tabCount
			for (i in 0 until count) {
				val tabAt = binding.tabs.getTabAt(i)
				val titleView = tabAt?.customView?.findViewById<TextView>(R.id.title_text)
				titleView?.typeface = TypefaceCache.getRegularTypeface(ctx.resources)
			}
			val textView = tab.customView?.findViewById<TextView>(R.id.title_text) ?: return
			textView.typeface = TypefaceCache.getTitleTypeface(ctx.resources)
		}
	}

	/**
	 * Owners see the options menu and no follow controls. Other users see the follow button,
	 * labelled by subscription state, and an "by owner" line. If the bundle still asks for the
	 * subscribe popup, a logged-out user is sent to login first, and a logged-in user gets the
	 * popup directly.
	 */
	private fun updateFollowState() {
		if (collectionBundleFromBundle.jCollection?.ownership?.mine == true) {
			binding.followButton.hide()
			binding.collectionByText.hide()
			optionsMenuItem?.isVisible = true
		} else {
			optionsMenuItem?.isVisible = false
			binding.followButton.show()
			binding.collectionByText.show()
			val by = appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
					"appCollectionByLabel")
			if (collectionBundleFromBundle.jCollection?.ownership?.subscribed == true) {
				binding.followButton.text = appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
						"followingCollectionBtnLabel")
				binding.followButton.isActivated = true
				// An already-followed collection never needs the subscribe popup, so the request
				// is cleared here.
				collectionBundleFromBundle.isShowSubscribePopup = false
			} else {
				binding.followButton.text = appViewModel.labelsRepository.getLabel(LabelScreen.APP_COLLECTIONS,
						"followCollectionBtnLabel")
				binding.followButton.isActivated = false
			}

			binding.collectionByText.text =
					getString(R.string.invitation, by, collectionBundleFromBundle.jCollection?.ownerName)
			if (collectionBundleFromBundle.isShowSubscribePopup == true) {
				if (!appViewModel.isUserLoggedIn()) {
					// The pager adapter is detached while login runs; the code-106 result handler
					// builds it again with setupViewPager.
					binding.viewPager.adapter = null
					loginLauncher.launch(OnBoardingIntent(context))
				} else {
					launchSubscribePopup()
				}
			}
		}
		// The listener is set on each call, replacing the previous one. Logged-out taps go through
		// login (code 103), and pendingFollow carries the intent across.
		binding.followButton.setOnClickListener {
			if (appViewModel.isUserLoggedIn()) {
				toggleFollow()
			} else {
				pendingFollow = true
				followLoginLauncher.launch(OnBoardingIntent(context))
			}
		}
	}

	/**
	 * Does nothing when the pager is empty. Otherwise it opens the edit screen in the given mode
	 * for the saved entities, tagged with the current page's type and the joined saved names; the
	 * result returns with code 111.
	 */
	private fun launchCollectionItemsAction(collectionMode: CollectionMode) {
		val collection = collectionBundleFromBundle.jCollection
		@Suppress("UNCHECKED_CAST")
		val entities = SavedItemsStore.getSavedEntities() as HashSet<Triple<ArtBaselType, String, String>>
		pagerAdapter?.run {
			if (count > 0) {
				val bundle = CollectionBundle(collection, collectionMode,
						((getFragmentAt(binding.viewPager.currentItem)) as? ArtBaselFragment)?.artBaselType,
						SavedItemsStore.getSavedNamesJoined(), null, false, false, entities)
				val intent = newTransparentIntent(context, bundle)
				editCollectionLauncher.launch(intent)
			}
		}
	}

	/**
	 * Unfollowing goes through a confirmation popup whose result arrives with code 112; following
	 * calls openCollection directly with the collection id.
	 */
	private fun toggleFollow() {
		if (collectionBundleFromBundle.jCollection?.ownership?.subscribed == true) {
			val bundle = CollectionBundle(collectionBundleFromBundle.jCollection,
					CollectionMode.UNSUBSCRIBE_POPUP_MODE,
					collectionBundleFromBundle.artBaselType)
			val intent = newTransparentIntent(context, bundle)
			collectionOptionsLauncher.launch(intent)
		} else {
			collectionViewModel.openCollection(collectionBundleFromBundle.jCollection?.id)
		}
	}

	/**
	 * The delayed transition animates every visibility change below within the coordinator layout.
	 * The current page is told first, then the host toolbar is hidden in organise mode and shown
	 * outside it.
	 */
	private fun setOrganiseMode(isOrganiseMode: Boolean,
								isNotify: Boolean) {
		TransitionManager.beginDelayedTransition(binding.coordinatorLayout)
		pagerAdapter?.run {
			if (count > 0) {
				(getFragmentAt(binding.viewPager.currentItem) as? ToolbarHost)?.
						setOrganiseMode(isOrganiseMode, isNotify)
			}
		}
		mToolbarActions.onVisibilityChanged(!isOrganiseMode)
		if (isOrganiseMode) {
			binding.headerTitleText.text =
					appViewModel.labelsRepository.getLabel(
							LabelScreen.APP_COLLECTIONS,
							"organiseSectionTitleLabel")

			binding.descriptionText.hide()
			binding.tabs.hide()
			doneMenuItem?.isVisible = true
			optionsMenuItem?.isVisible = false
			binding.organisePopupView.show()
		} else {
			// Leaving organise mode clears the saved-entity selection and disables the popup
			// buttons, so a new organise session starts empty.
			binding.organisePopupView.setButtonsEnabled(false)
			val collectionLocal = collectionBundleFromBundle.jCollection
			updateHeader()
			// Tabs are shown only when there are at least two pages; with one or none they keep
			// their previous visibility.
			if ((pagerAdapter?.count ?: 0) > 1) {
				binding.tabs.show()
			}
			// The description is hidden only for a loaded collection whose description is empty. A
			// null description gives null != 0, which is true, so it is shown.
			if (collectionLocal == null || collectionLocal.description?.length != 0) {
				binding.descriptionText.show()
			} else {
				binding.descriptionText.hide()
			}
			doneMenuItem?.isVisible = false
			if (collectionBundleFromBundle.jCollection?.ownership?.mine == true) {
				optionsMenuItem?.isVisible = true
			}
			binding.organisePopupView.hide()

			SavedItemsStore.clearSavedEntities()

			// The app bar is expanded after a 1000 ms delay, letting the transition and page
			// changes settle first.
			binding.appBar.postDelayed({ binding.appBar.setExpanded(true, true) }, 1000L)
		}
	}

	/**
	 * Public helpers so other components can expand the app bar or read its total scroll range in
	 * pixels.
	 */
	fun expandAppBar() {
		binding.appBar.setExpanded(true, true)
	}

	fun getAppBarScrollRange(): Int = binding.appBar.totalScrollRange

	/**
	 * Shows the tabs only when there is more than one page; hides them otherwise
	 * and shows the empty state when there are no pages.
	 */
	private fun updateTabVisibility() {
		// Tabs also stay hidden while the fragment is not visible, even with several pages.
		val itemCount: Int = pagerAdapter?.count ?: 0
		when {
			itemCount > 1 && isVisible -> binding.tabs.show()
			else -> {
				binding.tabs.hide()
				if (itemCount == 0) {
					showEmptyState()
				}
			}
		}
	}

	/**
	 * Code 106 is checked before the result code, so a cancelled login is handled too: a user
	 * still logged out closes the activity. The other codes act only on RESULT_OK. Code 103 sends
	 * a pending follow. Codes 111, 112 and 114 need returned data and act on the returned bundle's
	 * collectionMode.
	 */
	fun handleActivityResult(requestCode: Int, result: ActivityResult) {
		val data = result.data
		val resultCode = result.resultCode
		when {
			// Login requested before showing the subscribe popup, handled for any result code
			requestCode == 106 -> if (!appViewModel.isUserLoggedIn()) {
				activity?.finish()
			} else {
				AccountHelper.refreshAccount(requireContext())
				// Rebuilds the pager detached before login, and sets dataLoaded so the next
				// successful load opens the subscribe popup.
				setupViewPager(binding.viewPager)
				dataLoaded = true
				collectionBundleFromBundle.jCollection?.id?.let { collectionViewModel.getCollection(it) }
			}
			resultCode == Activity.RESULT_OK -> when (requestCode) {
				103 -> if (appViewModel.isUserLoggedIn()) {
					AccountHelper.refreshAccount(requireContext())
					if (pendingFollow) {
						pendingFollow = false
						collectionBundleFromBundle.jCollection?.id?.let { collectionViewModel.openCollection(it) }
					}
				}
				else -> if (data != null) {
					val parcelableExtra: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
						data.getParcelableExtra("EXTRA_COLLECTION_BUNDLE", Parcelable::class.java)
					} else {
						data.getParcelableExtra<Parcelable>("EXTRA_COLLECTION_BUNDLE")
					}
					// The result carries a Parcels-wrapped CollectionBundle under the same key
					// used for fragment arguments.
					val bundle: CollectionBundle = Parcels.unwrap(parcelableExtra)
					when (bundle.collectionMode) {
						CollectionMode.ORGANISE_MODE -> {
							setOrganiseMode(true, true)
						}
						CollectionMode.COLLECTION_SUBSCRIBED_SUCCESS -> {
							collectionBundleFromBundle.jCollection?.id?.let { collectionViewModel.getCollection(it) }
						}
						else -> {
							// For every other mode, organise mode is left without notifying the
							// page, and the current page scrolls to top and reloads before any
							// snackbar is shown.
							setOrganiseMode(false, false)
							pagerAdapter?.run {
								if (count > 0) {
									(getFragmentAt(binding.viewPager.currentItem) as? ToolbarHost).run {
										this?.scrollToTop()
										this?.reload()
									}
								}
							}
							if (bundle.collectionMode == CollectionMode.COLLECTION_ITEMS_DELETED
									|| bundle.collectionMode == CollectionMode.COLLECTION_ITEMS_MOVED
									|| bundle.collectionMode == CollectionMode.COLLECTION_ITEMS_COPY) {
								itemsChanged = true
							}
							if (bundle.collectionMode == CollectionMode.EDITED) {
								itemsChanged = true
								contextOf()?.let {
									// Edits use the snackbar variant with false as the last
									// argument; every other mode uses the default form.
									CollectionSnackbars.buildSnackbar(it, bundle, false)
								}
							} else {
								contextOf()?.let {
									CollectionSnackbars.buildSnackbar(it, bundle)
								}
							}
							if (bundle.collectionMode == CollectionMode.COLLECTION_UNSUBSCRIBED_SUCCESS) {
								itemsChanged = true
								collectionBundleFromBundle.jCollection?.id?.let { collectionViewModel.getCollection(it) }
							} else if (bundle.collectionMode == CollectionMode.COLLECTION_DELETED) {
								itemsChanged = true
								// The activity is closed after 3000 ms, leaving time for the
								// deletion snackbar to be seen.
								Handler().postDelayed({ activity?.finish() }, 3000)
							} else if (bundle.collectionMode == CollectionMode.EDITED) {
								// Only the name and description are copied from the edited
								// collection; the header and description visibility are then
								// refreshed with the same empty-description rule as
								// setOrganiseMode.
								collectionBundleFromBundle.jCollection?.name = bundle.jCollection?.name
								collectionBundleFromBundle.jCollection?.description = bundle.jCollection?.description
								updateHeader()
								if (collectionBundleFromBundle.jCollection != null && collectionBundleFromBundle.jCollection?.description?.length == 0) {
									binding.descriptionText.hide()
								} else {
									binding.descriptionText.show()
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Called when a page reports its type should go. The tabs are rebuilt and their visibility
	 * rechecked only if the adapter actually removed a page, and the empty state appears when none
	 * remain.
	 */
	override fun removeFragment(artBaselType: ArtBaselType) {
		pagerAdapter?.run {
			if (count > 0) {
				if (removeByType(artBaselType) == true) {
					notifyDataSetChanged()
					refreshTabViews()
					updateTabVisibility()
				}
			}
		}
	}

	companion object {
		/**
		 * Stores the bundle under the key onViewCreated reads; Parcels.wrap makes the bundle
		 * parcelable so it can go into the arguments.
		 */
		fun newInstance(collectionBundle: CollectionBundle): CollectionDetailFragment {
			return CollectionDetailFragment().apply {
				arguments = Bundle().apply {
					putParcelable("EXTRA_COLLECTION_BUNDLE", Parcels.wrap(collectionBundle))
				}
			}
		}
	}
}
