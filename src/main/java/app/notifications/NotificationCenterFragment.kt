/*
 * Shows the user's notifications grouped under date headers and supports tap-to-open,
 * mark-as-read, swipe-to-delete with undo, and endless loading. onViewCreated wires up the swipe
 * callback, the recycler view, the load-more listener and the LiveData observers. The label load
 * has to succeed before bindTexts and notificationViewModel.start run, and the notification
 * Resource states then pass through handleState into showNotifications. displayList is the row
 * list given to the adapter; the swipe handler, restoreTitle and undoDelete all change it together
 * with selectedPosition, pendingItem and pendingTitle. Swiped items build up in notifications, are
 * copied into deletedItems and stored on the user service, and stay there until commitDeletions or
 * a successful delete result clears them.
 */
package app.notifications

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationCenterBinding2
import app.collections.SnackbarData
import app.deeplink.DeepLinkRouter
import app.ext.hide
import app.ext.show
import app.fragments.BaseFragment
import app.fragments.NavigationDrawerFragment
import app.labels.LabelScreen
import app.main.DrawerPosition
import app.resource.Resource
import app.resource.ResourceStatus
import app.labels2.LabelsViewModel
import app.widgets.AndroidUtils
import app.widgets.DateUtils2
import app.widgets.runDelayed
import com.garlator.artbasel.activities.NotificationVideoPlayer
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.NoPermissionPageIntent
import com.garlator.artbasel.newfeature.models.DeletedNotificationItems
import com.garlator.artbasel.newfeature.models.JsonNotificationListResponse
import com.garlator.artbasel.util.UriTransformException
import com.mch.artbasel.R
import localization.AccessibilityStrings
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import scroll.EndlessScrollListener2

class NotificationCenterFragment : BaseFragment() {
    /**
     * Provides the labels repository and the user service; the notification feed starts only after
     * this view model's label load succeeds.
     */
    private val userViewModel: LabelsViewModel by viewModel()
    private val notificationViewModel: NotificationViewModel by viewModel()

    /**
     * Assigned in onCreateView, so any view access before that throws, because the property is
     * lateinit.
     */
    lateinit var mBinding: NotificationCenterBinding2
    private var callback: NavigationDrawerFragment.MenuCallbacks? = null
    /**
     * Read once in onViewCreated; it decides whether the turn-on-notifications footer is shown.
     */
    private var isUserSignedIn = false
    /**
     * True while the title is at 14sp. animateTitle compares against it so that it only animates
     * on a real change.
     */
    private var isTitleSmall = false


    /**
     * Created in onViewCreated before setupRecyclerView, so the adapter receives a non-null
     * instance.
     */
    private var titleHelper: NotificationDateFormatter? = null
    private lateinit var mNotificationListAdapter: NotificationListAdapter
    /**
     * Index in displayList of the last swiped row, or -1 before any swipe. restoreTitle lowers it
     * by one when it also removes the group header, so that undoDelete reinserts at the header's
     * old index.
     */
    private var selectedPosition = -1
    private var swipeCallback: SwipeToDeleteCallback? = null
    /**
     * Header row removed together with the last item of its group, kept for undo; null when the
     * header stayed.
     */
    private var pendingTitle: JsonNotificationListResponse? = null
    /**
     * Only the most recent swiped item is kept here, so a second swipe before undo replaces it.
     */
    private var pendingItem: JsonNotificationListResponse? = null


    private val displayList = ArrayList<JsonNotificationListResponse>()
    /**
     * Holds every item swiped away since the last commit or clear, not the visible list.
     */
    private val notifications = ArrayList<JsonNotificationListResponse>()
    /**
     * Wrapper that is stored on the user service; its list is rebuilt from notifications on every
     * save.
     */
    private val deletedItems = DeletedNotificationItems(ArrayList())


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves callback null when the host does not implement MenuCallbacks.
        callback = context as? NavigationDrawerFragment.MenuCallbacks
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        mBinding = NotificationCenterBinding2.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback must exist before setupRecyclerView, which attaches an ItemTouchHelper only
        // when swipeCallback is non-null.
        swipeCallback = object : SwipeToDeleteCallback(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The adapter position is used directly as a displayList index, so the adapter has
                // to show displayList in the same order.
                selectedPosition = viewHolder.absoluteAdapterPosition
                notifications.add(displayList[selectedPosition])
                saveDeletedItems()
                // The item is captured before removeAt, because after removal that index points to
                // the following row.
                pendingItem = displayList[selectedPosition]
                displayList.removeAt(selectedPosition)
                mNotificationListAdapter.notifyDataSetChanged()
                // Runs after the removal, so that it can inspect the row before the gap and the
                // row that moved up into it.
                restoreTitle()
                showUndoSnackbar()
            }
        }

        titleHelper = NotificationDateFormatter(userViewModel)

        setupRecyclerView()
        setupLoadMore()

        // The observer is registered before loading starts so that every state emitted after
        // start() reaches handleState.
        notificationViewModel.liveData.observe(viewLifecycleOwner, observer)
        setLoaderVisible(true)
        userViewModel.loadLabels(LabelScreen.APP_NOTIFICATION_CENTER)

        // Each SUCCESS emission, including the value LiveData replays to a new observer, binds the
        // texts and calls start again. Without a label SUCCESS the notification feed is never
        // requested.
        userViewModel.liveData.observe(viewLifecycleOwner) { res ->
            if (res.state == ResourceStatus.SUCCESS) {
                bindTexts()
                notificationViewModel.start()
            }
        }
        // -1 means there is no row to update. Otherwise the unread flag is cleared on the
        // adapter's item and only that row is redrawn.
        notificationViewModel.getMarkReadResult().observe(viewLifecycleOwner) { position ->
            if (position != -1) {
                val notification = mNotificationListAdapter.getItem(position) as JsonNotificationListResponse?
                notification?.unread = false
                val adapter = mBinding.notificationRecyclerView.adapter
                adapter?.notifyItemChanged(position)
            }
        }


        isUserSignedIn = userViewModel.userService.isLoggedIn()
        // The signed-out footer overlays the list, so the list's bottom margin has to clear it.
        // Its height is known only after layout, so a one-shot global layout listener measures it
        // and then removes itself. Example: a footer 200px tall plus 32dp at density 3 (96px)
        // gives a 296px margin.
        if (!isUserSignedIn) {
            show(mBinding.notificationLayout)
            mBinding.notificationLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val h = mBinding.notificationLayout.measuredHeight
                    val offset = AndroidUtils.instance.dpToPx(requireContext(), 32f)
                    (mBinding.notificationRecyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = h + offset
                        mBinding.notificationRecyclerView.layoutParams = this
                    }
                    mBinding.notificationLayout.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }
            })
        } else {
            hide(mBinding.notificationLayout)
            // Signed-in users get no footer, so the margin is just the 32dp offset.
            val offset = AndroidUtils.instance.dpToPx(requireContext(), 32f)
            (mBinding.notificationRecyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = offset
                mBinding.notificationRecyclerView.layoutParams = this
            }
        }


        mBinding.notificationLayout.setOnClickListener { openAccountSettings(it) }

        // The scroll position of the nested scroll view drives the title size animation in
        // onScrollChanged.
        mBinding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(
                v,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        })

        val talkBackDesc = AccessibilityStrings.instance.getLabelWithHint("backImageVoiceOverLabel", true);
        mBinding.backView.contentDescription = talkBackDesc;
        mBinding.backView.setOnClickListener { goBack(it) }

        // A successful server delete empties both the local and the stored pending-deletion set.
        notificationViewModel.getDeleteResult().observe(viewLifecycleOwner) { result ->
            if (result) {
                clearDeletedItems()
            }
        }
    }

    /**
     * Passes every notification Resource emission to handleState.
     */
    private val observer = Observer<Resource<*>> {
        handleState(it)
    }

    fun bindTexts() {
        val title = userViewModel.labelsRepository.getLabel("notificationCenterTitleLabel")
        val a11yTitle = AccessibilityStrings.instance.getLabel("notificationCenterVoiceOverTitle")
        mBinding.titleText.text = title
        // Screen readers hear the visible title followed by the accessibility title, separated by
        // a newline.
        mBinding.titleText.contentDescription = "$title \n $a11yTitle"
        mBinding.turnOnNotificationDesc.text =
            userViewModel.labelsRepository.getLabel("notificationCenterFooterDescLabel")
        mBinding.turnOnActionText.text =
            userViewModel.labelsRepository.getLabel("notificationCenterFooterCTALabel")
        mBinding.emptyNotificationTitle.text =
            userViewModel.labelsRepository.getLabel("notificationCenterEmptyTitleLabel")
        mBinding.emptyNotificationDesc.text =
            userViewModel.labelsRepository.getLabel("notificationCenterEmptyDescLabel")
    }

    /**
     * Maps each Resource state onto the loader, footer, empty-state and list views.
     * NETWORK_EXCEPTION asks the view model to refresh, and states not listed are ignored.
     */
    private fun handleState(it: Resource<*>) {
        when (it.state) {
            ResourceStatus.SUCCESS -> {
                setLoaderVisible(false)
                (it.data as List<JsonNotificationListResponse>?)?.let { notificationList ->
                    showNotifications(
                        notificationList
                    )
                }
                // Null data counts as empty, so the empty-state layout replaces the list.
                showEmptyState(it.data?.isEmpty() ?: true)
                setLoadMoreVisible(false)
            }

            ResourceStatus.ERROR -> {
                showEmptyState(true)
                setLoaderVisible(false)
                setLoadMoreVisible(false)
            }

            ResourceStatus.CLEAR -> {
                setLoaderVisible(false)
                // Only the adapter is cleared; displayList keeps its rows until the next
                // showNotifications.
                clearAdapter()
            }

            ResourceStatus.LOADING -> setLoaderVisible(true)
            ResourceStatus.LOADMORE -> setLoadMoreVisible(it.showFooter)
            ResourceStatus.NETWORK_EXCEPTION -> {
                setLoaderVisible(false)
                notificationViewModel.refresh()
            }

            else -> {}
        }
    }

    /**
     * Rebuilds displayList from scratch on every call. Items whose publishedDate fails to parse,
     * or whose category matches none of the four groups, are left out. Example: input [A today, B
     * past, C today] gives [TODAY header, A, C, PAST header, B], and order within each group
     * follows the input.
     */
    fun showNotifications(notificationList: List<JsonNotificationListResponse>) {
        val today = ArrayList<JsonNotificationListResponse>()
        val yesterday = ArrayList<JsonNotificationListResponse>()
        val thisWeek = ArrayList<JsonNotificationListResponse>()
        val past = ArrayList<JsonNotificationListResponse>()

        displayList.clear()

        for (notification in notificationList) {
            val date = DateUtils2.parseIsoDate(
                requireContext(),
                notification.publishedDate,
                "UTC"
            )
            if (date != null) {
                val category = titleHelper?.getTitleCategory(date)
                // Each incoming item is changed in place, getting its category and its view type.
                notification.notificationTitle = category

                notification.notificationViewType =
                    if (notification.notificationType == NotificationDateFormatter.NotificationType.INFORMATIVE.value) {
                        NotificationDateFormatter.ViewType.TYPE_INFORMATIVE_NOTIFICATION
                    } else {
                        NotificationDateFormatter.ViewType.TYPE_NOTIFICATION
                    }


                when (notification.notificationTitle) {
                    NotificationDateFormatter.TitleCategory.TODAY -> today.add(notification)
                    NotificationDateFormatter.TitleCategory.YESTERDAY -> yesterday.add(notification)
                    NotificationDateFormatter.TitleCategory.THIS_WEEK -> thisWeek.add(notification)
                    NotificationDateFormatter.TitleCategory.PAST_NOTIFICATIONS -> past.add(
                        notification
                    )

                    else -> {}
                }
            }
        }

        // Header rows are synthetic items carrying only a category and TYPE_TITLE. Groups are
        // always emitted in the order today, yesterday, this week, past, and empty groups get no
        // header.
        if (today.isNotEmpty()) {
            displayList.add(
                JsonNotificationListResponse(
                    notificationTitle = NotificationDateFormatter.TitleCategory.TODAY,
                    notificationViewType = NotificationDateFormatter.ViewType.TYPE_TITLE
                )
            )
            displayList.addAll(today)
        }
        if (yesterday.isNotEmpty()) {
            displayList.add(
                JsonNotificationListResponse(
                    notificationTitle = NotificationDateFormatter.TitleCategory.YESTERDAY,
                    notificationViewType = NotificationDateFormatter.ViewType.TYPE_TITLE
                )
            )
            displayList.addAll(yesterday)
        }
        if (thisWeek.isNotEmpty()) {
            displayList.add(
                JsonNotificationListResponse(
                    notificationTitle = NotificationDateFormatter.TitleCategory.THIS_WEEK,
                    notificationViewType = NotificationDateFormatter.ViewType.TYPE_TITLE
                )
            )
            displayList.addAll(thisWeek)
        }
        if (past.isNotEmpty()) {
            displayList.add(
                JsonNotificationListResponse(
                    notificationTitle = NotificationDateFormatter.TitleCategory.PAST_NOTIFICATIONS,
                    notificationViewType = NotificationDateFormatter.ViewType.TYPE_TITLE
                )
            )
            displayList.addAll(past)
        }

        mNotificationListAdapter.setItems(displayList)
        // Scheduled after every rebuild, but it only acts while the user service's wasLoggedIn
        // flag is false.
        scheduleDelayedCheck()
    }

    /**
     * After a one second delay, demonstrates the swipe-to-delete gesture on the first notification
     * card unless the user service flag read at the start is set: the delete icon bounces, the card
     * slides to the left and slides back 2.5 seconds later.
     */
    private fun scheduleDelayedCheck() {
        // The flag is read before the delay, so the decision uses its value at scheduling time,
        // not after setWasLoggedIn below.
        val lastLoginState = userViewModel.userService.wasLoggedIn()
        CoroutineScope(Dispatchers.Main)
        runDelayed(1000L) {
            if (!lastLoginState) {
                // The flag is set before the view holder lookup, so the demonstration is attempted
                // only once even when row 1 is not laid out yet.
                userViewModel.userService.setWasLoggedIn(true)
                // Find the view holder for position 1 (Index 0 is often the Header/Title)
                mBinding.notificationRecyclerView.findViewHolderForAdapterPosition(1)?.let { viewHolder ->
                    val mainLayout = viewHolder.itemView.findViewById<LinearLayout>(R.id.mainLayout)
                    val deleteImg = viewHolder.itemView.findViewById<ImageView>(R.id.deleteImg)
                    val dummyLyt = viewHolder.itemView.findViewById<LinearLayout>(R.id.dummyLyt)

                    context?.let { deleteImg.startAnimation(AnimationUtils.loadAnimation(it, R.anim.bounce)) }
                    // Shifting mainLayout left by dummyLyt's width uncovers the row's delete area,
                    // while the delete icon bounces.
                    val mover = ObjectAnimator.ofFloat(
                        mainLayout, "translationX",
                        -1f * dummyLyt.width  // Move LEFT by the full width
                    ).apply { duration = 600 }
                    mover.start()

                    CoroutineScope(Dispatchers.Default)
                    // The slide back starts 2.5 seconds after the delayed block runs and takes
                    // 600ms.
                    runDelayed(2500L) {
                        val slideOut = ObjectAnimator.ofFloat(mainLayout, "translationX", 0f).apply { duration = 600 }
                        slideOut.start()
                    }
                }
            }
        }
    }

    /**
     * Opens what a non-informative notification points to: its deep link (App Store and Play Store
     * links are opened directly), otherwise its video, otherwise the no-permission page.
     */
    private fun onNotificationClicked(notification: JsonNotificationListResponse?) {
        notification?.let {
            // Items with a null or informative type open nothing; the loader is still hidden at
            // the end.
            if (notification!!.notificationType != null && notification!!.notificationType != NotificationDateFormatter.NotificationType.INFORMATIVE.value) {
                if (notification!!.deepLinkUrl == null || notification!!.deepLinkUrl!!.isEmpty()) {
                    if (notification!!.videoUrl != null && notification!!.videoUrl!!.isNotEmpty()) {
                        val videoIntent = Intent(requireContext(), NotificationVideoPlayer::class.java)
                        videoIntent.putExtra("notificationVideoUrl", notification.videoUrl)
                        startActivity(videoIntent)
                    } else {
                        val intent = NoPermissionPageIntent.new404PageIntent(requireContext(), true)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        requireActivity().startActivity(intent)
                    }
                } else {
                    val deepLinkUrl = notification.deepLinkUrl
                    if (deepLinkUrl != null) {
                        // The two store checks run before general routing, so links containing
                        // either marker go straight to a store view intent.
                        if (deepLinkUrl.contains("id1050156803")) {
                            openStoreUrl(deepLinkUrl!!)
                        } else if (deepLinkUrl.contains("id=com.mch.artbasel")) {
                            openPlayStoreUrl(deepLinkUrl!!)
                        } else {
                            // Any other link is resolved by DeepLinkRouter into an intent stack,
                            // and an empty result opens nothing.
                            val uri = Uri.parse(deepLinkUrl)
                            val intents = parseUris(uri)

                            if (intents.isNotEmpty()) {
                                // A leading main-screen intent is dropped unless the link's first
                                // path segment is "home". For example, a path starting /home keeps
                                // it and /events/1 does not.
                                if (intents[0] is MainScreenIntent && uri.pathSegments.firstOrNull() != "home") {
                                    intents.removeAt(0)
                                }
                                if (intents.isNotEmpty()) {
                                    activity?.startActivities(intents.toTypedArray())
                                }
                            }
                        }
                    }
                }
            }
        }
        // Hides the loader that onItemClicked showed, on every branch including a null
        // notification.
        setLoaderVisible(false)
    }

    /**
     * A null uri or a UriTransformException gives an empty mutable list, which the caller treats
     * as nothing to open.
     */
    private fun parseUris(uri: Uri?): MutableList<Intent> {
        val uriTransformer = DeepLinkRouter(requireContext())
        return try {
            uri?.let { uriTransformer.resolveIntents(it).toMutableList() } ?: ArrayList(1)
        } catch (e: UriTransformException) {
            ArrayList(1)
        }
    }

        /**
         * Opens the given URL in the Play Store app, or the app's Play Store page when the URL is empty.
         * Nothing happens when no Play Store app can handle it.
         */
        private fun openPlayStoreUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        if (url != null && url?.isNotEmpty() == true) {
            intent.data = Uri.parse(url)
        } else {
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.mch.artbasel")
        }

        intent.setPackage("com.android.vending")
        try {
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the URL with any app that handles ACTION_VIEW. An exception from startActivity is
     * caught and nothing opens.
     */
    private fun openStoreUrl(url:String){
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Only the adapter's items are cleared; displayList and the pending-deletion state are left as
     * they are.
     */
    fun clearAdapter() {
        mNotificationListAdapter.clearItems()
    }

    private fun setupRecyclerView() {
        mBinding.notificationRecyclerView.layoutManager = LinearLayoutManager(context)
        // The click lambda passes the item view, and onItemClicked resolves the position from it.
        mNotificationListAdapter = NotificationListAdapter(titleHelper) { view -> onItemClicked(view) }
        mBinding.notificationRecyclerView.adapter = mNotificationListAdapter

        // Attach the ItemTouchHelper to the RecyclerView
        swipeCallback?.let {
            val itemTouchHelper = ItemTouchHelper(it)
            itemTouchHelper.attachToRecyclerView(mBinding.notificationRecyclerView)
        }
    }

    private fun onItemClicked(view: View) {
        setLoaderVisible(true)
        val itemPosition = mBinding.notificationRecyclerView.getChildAdapterPosition(view)
        // Rows at or beyond the adapter's item count are not handled.
        if (itemPosition < mNotificationListAdapter.getItemList().size) {
            val notification =
                mNotificationListAdapter.getItem(itemPosition) as JsonNotificationListResponse?
            if (notification?.unread == true) {
                // Only unread items send a request; the result comes back through
                // getMarkReadResult, which clears the flag on that row.
                markAsRead(notification.entityType, notification.id, itemPosition)
            }
            notification?.id?.let {
                val context = requireContext()
                // The system notification id is the item id parsed with toInt, so the id has to be
                // a numeric string within Int range.
                AndroidUtils.instance.cancelNotification(context, notification.id!!.toInt())
            }
            onNotificationClicked(notification)
        }
    }

    /**
     * Sends nothing when type or id is null or empty. The adapter position is passed along so that
     * the result can be mapped back to the row.
     */
    private fun markAsRead(type: String?, id: String?, adapterPosition: Int) {
        if (type.isNullOrEmpty() || id.isNullOrEmpty()) return
        val ids = listOf(id)
        notificationViewModel.markNotificationsRead(type, ids, adapterPosition)
    }

    private fun setupLoadMore() {
        // The listener decides when to call onLoadMore; further pages come back through the
        // observer as LOADMORE and SUCCESS states.
        val scrollListener = object : EndlessScrollListener2(100) {
            override fun onLoadMore() {
                notificationViewModel.loadMore()
            }
        }
        mBinding.notificationRecyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * The list and the empty-state layout are always shown exclusively of each other.
     */
    private fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            hide(mBinding.notificationRecyclerView)
            show(mBinding.emptyNotificationLayout)
        } else {
            show(mBinding.notificationRecyclerView)
            hide(mBinding.emptyNotificationLayout)
        }
    }

    private fun setLoadMoreVisible(showFooter: Boolean) {
        if (showFooter) {
            show(mBinding.loadMoreProgress)
        } else {
            hide(mBinding.loadMoreProgress)
        }
    }

    private fun setLoaderVisible(showLoader: Boolean) {
        if (showLoader) {
            show(mBinding.progressBar)
        } else {
            hide(mBinding.progressBar)
        }
    }


    private fun openAccountSettings(view: View) {
        // Opens the main screen at the account and settings drawer position.
        startActivity(
            MainScreenIntent(
                requireContext(),
                DrawerPosition.POSITION_ACCOUNT_AND_SETTINGS
            )
        )
    }

    private fun onScrollChanged(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The two thresholds prevent flicker: the title expands only at the very top and shrinks
        // only past 300px, and positions from 1 to 300 keep the current size. Example: scrolling
        // back to 150 after shrinking leaves it small.
        if (scrollY == 0) {
            animateTitle(false)
        } else if (scrollY > 300) {
            animateTitle(true)
        }
    }

    // Function to animate title size
    private fun animateTitle(shrink: Boolean) {
        if (isTitleSmall == shrink) return  // No need to animate if already in the desired state

        // The state flips before the animation, so repeated scroll events during the 600ms do not
        // start another animation in the same direction.
        isTitleSmall = shrink

        val valueAnimator = if (shrink) {
            ValueAnimator.ofFloat(20f, 14f) // Shrink from 20sp to 14sp
        } else {
            ValueAnimator.ofFloat(14f, 20f) // Expand from 14sp to 20sp
        }

        valueAnimator.duration = 600 // Animation duration in milliseconds
        valueAnimator.addUpdateListener { updateTitleSize(it) }
        valueAnimator.start()
    }

    // Update the TextView size dynamically
    private fun updateTitleSize(valueAnimator: ValueAnimator) {
        val size = valueAnimator.animatedValue as Float
        // The single-float setTextSize treats the value as sp, matching the 20 and 14 animator
        // range.
        mBinding.titleText.setTextSize(size)
    }

    private fun goBack(view: View) {
        // Leaves the screen through the activity's normal back handling.
        requireActivity().onBackPressed()
    }

    /**
     * Undo action of the delete snackbar: restores the last deleted item(s).
     *
     * Logic:
     * - Loops through `notifications`. If an item matches `pendingItem`, it removes that item from `notifications`.
     * - `saveDeletedItems()` is called inside the loop. This continuously overwrites the "deleted items" storage with the updated (shrinking) list.
     * - Restores the item (or previous Title header) to the adapter at `selectedPosition` if it exists.
     * - If `pendingItem` or `pendingTitle` is null, nothing is restored for it.
     */
    private fun undoDelete(view: View) {
        // Iterates over a copy so that items can be removed from notifications while looping.
        notifications.toList().forEach {
            if (it.id == pendingItem?.id) {
                notifications.remove(it)
                saveDeletedItems()
            }
        }
        pendingItem?.let {
            // The item is inserted first and then the header at the same index, which pushes the
            // item down one. Example: header at 4 and its only item at 5; the swipe leaves
            // selectedPosition at 4, and undo yields header 4, item 5.
            displayList.add(selectedPosition, it)
            mNotificationListAdapter.notifyItemInserted(selectedPosition)
            pendingItem = null
        }
        pendingTitle?.let {
            displayList.add(selectedPosition, it)
            mNotificationListAdapter.notifyItemInserted(selectedPosition)
            pendingTitle = null // Clear after restoring
        }

        mBinding.notificationRecyclerView.smoothScrollToPosition(selectedPosition)
        // Undo can turn a fully emptied list back into a visible one.
        showEmptyState(displayList.isEmpty())
    }

    /**
     * Removes the group "Title" header row when the deleted item was the only one in its group
     * and keeps it in [pendingTitle] for undo; otherwise [pendingTitle] is null.
     */
    private fun restoreTitle() {
        // Reads the row just before the removed one, which assumes the swiped row was not at index
        // 0.
        val titleItem = displayList[selectedPosition - 1]
        if (titleItem.notificationViewType == NotificationDateFormatter.ViewType.TYPE_TITLE) {
            // When selectedPosition equals the size, the removed item was the last row, so a
            // header right before it has no items left.
            pendingTitle = if (selectedPosition == displayList.size) {
                displayList.removeAt(--selectedPosition)
            } else {
                // After the removal, the row that followed the item sits at selectedPosition; a
                // header there means the group is now empty.
                val next = displayList[selectedPosition]
                if (next.notificationViewType == NotificationDateFormatter.ViewType.TYPE_TITLE) {
                    // The pre-decrement moves selectedPosition onto the header's index, and
                    // undoDelete inserts there.
                    displayList.removeAt(--selectedPosition)
                } else {
                    null
                }
            }
        } else {
            pendingTitle = null
        }
        showEmptyState(displayList.isEmpty())
    }

    /**
     * Sends every swiped item to the view model, then clears the local and stored sets straight
     * away without waiting for the delete result.
     */
    fun commitDeletions() {
        notificationViewModel.deleteSelected(notifications)
        clearDeletedItems()
    }

    /**
     * Helper to persist the list of soft-deleted items.
     * Clears the current [deletedItems] list and adds current [notifications] before saving.
     */
    private fun saveDeletedItems() {
        // Clearing before addAll makes the stored list match notifications exactly, with no
        // repeated entries.
        deletedItems.list.clear()
        deletedItems.list.addAll(notifications)
        userViewModel.userService.deletedNotificationIds = deletedItems
    }

    private fun clearDeletedItems() {
        notifications.clear()
        deletedItems.list.clear()
        // The emptied wrapper is written back so that the stored copy is cleared as well.
        userViewModel.userService.deletedNotificationIds = deletedItems
    }

    /**
     * Each swipe shows its own snackbar, and its undo action restores only the item currently held
     * in pendingItem and pendingTitle.
     */
    private fun showUndoSnackbar() {
        val deletedLabel =
            userViewModel.labelsRepository.getLabel("notificationDeleteSuccessLabel")
        val undoLabel = userViewModel.labelsRepository.getLabel("undoNotificationLabel")
        SnackbarData.SnackbarBuilder(requireContext(), false).apply {
            withTitle(deletedLabel)
            withAction(undoLabel, true)
            withHiddenClose(true)
            withActionListener { view -> undoDelete(view) }
            build()
        }
    }
}
