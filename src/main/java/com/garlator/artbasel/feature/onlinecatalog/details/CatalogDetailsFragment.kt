/*
 * Base fragment for catalog detail screens that reads an item id and type from its arguments or
 * saved state, builds a CatalogTarget and an action presenter for that item, and wires toolbar and
 * long-press pin menu actions for sharing and adding to a collection. Both entry points end in
 * addToCollection or shareItem, which first log any pending long-press duration, then call
 * setEventLabels to fill the shared event and label fields that the tracking call right after
 * reads. Adding needs presenter.canToggleFavorite; otherwise onboarding is launched with a request
 * code, and onActivityResult replays the action when onboarding returns OK. The toolbar share item
 * stays disabled until onShareTextReady supplies text. The companion factory picks the subclass
 * and writes the argument bundle that onCreate reads back.
 */
package com.garlator.artbasel.feature.onlinecatalog.details

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuItemCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import org.parceler.Parcels
import app.fragments.BasePageFragment
import app.fragments.ClickDialogFragment
import app.fragments.ConnectionErrorDialog
import app.widgets.AccountHelper
import app.intents.CollectionIntents
import app.collections.CollectionSnackbars
import app.main.DetailsHost
import app.log.LogForest
import app.di4.CatalogComponent
import app.ui.common.AppComponentViewModel
import app.ui.common.BaseDetailFragment
import app.ui.common.DetailsView
import app.ui.common.ItemActionsPresenter
import app.artist.ArtistArtworksFragment
import app.gallery.detail.GalleryDetailFragment
import artwork.details.ArtworkDetailFragment
import artwork.details.ArtworkReminderActions
import analytics.AnalyticsTracker2
import localization.AccessibilityStrings
import bus.EventDispatcher
import pinmenu.PinMenuDialog
import pinmenu.PinMenuActionListener
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.enums.ArtBaselType.ARTIST
import com.garlator.artbasel.model.enums.ArtBaselType.ARTWORK
import com.garlator.artbasel.model.enums.ArtBaselType.GALLERY
import com.garlator.artbasel.model.java.FavoriteEvent
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JArtworkPrice
import com.garlator.artbasel.newfeature.utils.longpress.PinMenu
import com.mch.artbasel.R
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply layoutId, the presenter and resolveItemId; the analytics fields below are
 * overwritten on every add or share call, so they hold whatever setEventLabels last wrote.
 */
abstract class CatalogDetailsFragment<V : DetailsView, P : BaseDetailFragment> : BasePageFragment<V, P>(), DetailsView, ClickDialogFragment.ClickListener {
    private var typeName: String? = null
    private var showId: String? = null
    private var loader: ItemActionsPresenter? = null
    private var host: DetailsHost? = null
    private var itemType: ArtBaselType? = null
    private var addToCollectionEvent: String? = null
    private var elementIdKey: String? = null
    private var shareEvent: String? = null
    private var addToCollectionLabel: String? = null
    private var shareLabel: String? = null
    private var shareText: String? = null
    var pinMenuDialog: PinMenuDialog? = null
        private set
    protected var artwork: JArtworkDetailed? = null
        private set
    private var shareTextReady = false
    protected var progressBar: ContentLoadingProgressBar? = null

    var shareMenuItem: MenuItem? = null
        private set

    var collectionMenuItem: MenuItem? = null
        private set
    protected var details: CatalogTarget? = null
        private set
    final override var itemId // собственно id элемента, который отображается в этом фрагменте
        : Long = 0
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // host stays null otherwise, but onCreate and shareItem dereference it with !!, so the
        // hosting activity is expected to implement DetailsHost.
        if (context is DetailsHost) {
            host = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence because onSaveInstanceState writes the same keys; with
        // neither, onCreate returns early, so no target, no pin menu and no options menu are set
        // up.
        val args = savedInstanceState ?: arguments ?: return
        itemId = args.getLong("arg_id")
        // getLong gives 0 when the key is absent; the value is only used for the priced artwork
        // target.
        val eventId = args.getLong("arg_event_id")
        if (args.containsKey("arg_show_id")) {
            showId = args.getString("arg_show_id")
        }
        typeName = args.getString("arg_type")
        // If the name matches no type, itemType stays null and no target, loader or view tracking
        // is created.
        itemType = ArtBaselType.findByName(typeName)
        if (itemType != null) {
            if (itemType === ARTWORK) {
                // The list item passed by the factory is unwrapped and cast; a priceInUsd of 0
                // makes hasPrice false, while any positive price such as 1500 makes it true.
                val priceData = Parcels.unwrap<Any?>(args.getParcelable<Parcelable>("arg_item_from_list")) as JArtworkPrice?
                if (priceData != null) {
                    val hasPrice = priceData.priceInUsd > 0
                    details = CatalogTarget.ArtworkTarget(itemId, eventId, hasPrice)
                    loader = ArtworkReminderActions((details as CatalogTarget.ArtworkTarget?)!!)
                    // Only a JArtworkDetailed is kept in artwork; a plain JArtworkPrice only feeds
                    // the target.
                    if (priceData is JArtworkDetailed) {
                        artwork = priceData
                    }
                } else {
                    // Without list data the artwork target comes from CatalogTarget.create, and
                    // the cast relies on it returning an ArtworkTarget for ARTWORK.
                    details = CatalogTarget.create(itemId, itemType!!)
                    loader = ArtworkReminderActions((details as CatalogTarget.ArtworkTarget?)!!)
                }
            } else {
                details = CatalogTarget.create(itemId, itemType!!)
                loader = ItemActionsPresenter(details!!)
            }
            // onCreate also runs when the fragment is recreated, so a restored fragment tracks the
            // view again.
            loader!!.trackDetailsViewed()
        }
        if (context != null) {
            // The pin menu exists only when a context is present; trackPressDuration and the pin
            // menu paths use pinMenuDialog with !!.
            pinMenuDialog = PinMenuDialog(context!!)
            pinMenuDialog!!.setContentView(R.layout.layout_pin_menu)
            //region pin menu option settings
            var pinMenu: PinMenu = pinMenuDialog!!.findViewById<View>(R.id.pin_add) as PinMenu
            pinMenu.pinName = host!!.getLabel("appContextMenuAddLabel").orEmpty()
            // 619 and 620 are the action codes the listener below matches to add and to share.
            pinMenu.pinAction = 619
            pinMenu = pinMenuDialog!!.findViewById<View>(R.id.pin_share) as PinMenu
            pinMenu.pinName = host!!.getLabel("appContextMenuShareLabel").orEmpty()
            pinMenu.pinAction = 620
            //endregion
            pinMenuDialog!!.setActionListener(object : PinMenuActionListener {
                // Dismissing without a choice logs the press duration and a no-option event for
                // the element that resolveItemId maps from the dialog position.
                override fun onNoOptionSelected() {
                    trackNoOptionSelected(resolveItemId(pinMenuDialog!!.itemPosition))
                }

                override fun onOptionSelected(pinMenu: PinMenu?) {
                    val action = pinMenu?.pinAction
                    // Any other action code, or a null menu, is ignored.
                    if (action != null && action == 619) {
                        addToCollection(resolveItemId(pinMenuDialog!!.itemPosition), false)
                    } else if (action != null && action == 620) {
                        shareItem(resolveItemId(pinMenuDialog!!.itemPosition), false)
                    }
                }
            })
        }
        // Without this call onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_catalog_details, menu)
        shareMenuItem = menu.findItem(R.id.action_share)
        collectionMenuItem = menu.findItem(R.id.action_collection)
        if (collectionMenuItem != null) {
            collectionMenuItem!!.isVisible = true
        }
        if (shareMenuItem != null) {
            // If share text arrived before the menu was built, shareTextReady carries that state
            // over; otherwise onShareTextReady enables the item later.
            shareMenuItem!!.isEnabled = shareTextReady
        }
        updateContentDescriptions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutId, container, false)
        // Binds annotated view fields of this fragment and its subclasses to the freshly inflated
        // layout.
        ButterKnife.bind(this, view)
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val handled: Boolean
        when (item.itemId) {
            R.id.action_share -> {
                // Toolbar actions use the fragment's own itemId with fromNavbar true, whereas the
                // pin menu resolves an id from the dialog position.
                shareItem(itemId, true)
                handled = true
            }
            R.id.action_collection -> {
                addToCollection(itemId, true)
                handled = true
            }
            else -> handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Event id and list item are carried over from the arguments, so a restored artwork keeps
        // its price data.
        outState.putLong("arg_id", itemId)
        // A null showId is written too; onCreate then finds the key and reads null back.
        outState.putString("arg_show_id", showId)
        outState.putString("arg_type", typeName)
        arguments?.let {
            outState.putLong("arg_event_id", it.getLong("arg_event_id"))
            outState.putParcelable("arg_item_from_list", it.getParcelable<Parcelable>("arg_item_from_list"))
        }
    }

    /**
     * Track the pin menu press duration.
     *
     * @param elementId Id of item last viewed.
     */
    fun trackPressDuration(elementId: String) {
        // A start time of 0 means no press is pending; resetting it after logging means one press
        // is logged only once even though add, share and the no-option path all call this.
        if (pinMenuDialog!!.pressStartTime != 0L) {
            val id: String?
            val event: String?
            when (itemType) {
                ARTIST -> {
                    id = "artist_id"
                    event = "artist_longPress_duration"
                }
                ARTWORK -> {
                    id = "artwork_id"
                    event = "artwork_longPress_duration"
                }
                GALLERY -> {
                    id = "gallery_id"
                    event = "gallery_longPress_duration"
                }
                else -> {
                    id = null
                    event = null
                }
            }
            if (event != null) {
                // For example, a press started 3700 ms ago gives 3 seconds, since toSeconds
                // truncates.
                val totalTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - pinMenuDialog!!.pressStartTime)
                pinMenuDialog!!.pressStartTime = 0
                AnalyticsTracker2.trackLongPress(id!!, elementId, event, totalTime)
            }
        }
    }

    /**
     * Track if no pin menu option was selected.
     *
     * @param elementId Id of item last viewed.
     */
    fun trackNoOptionSelected(elementId: Long) {
        // The duration is logged before the no-option event, and only if a press is still pending.
        trackPressDuration(elementId.toString())
        val id: String?
        val event: String?
        when (itemType) {
            ARTIST -> {
                id = "artist_id"
                event = "artist_longPress_noOptionSelected"
            }
            ARTWORK -> {
                id = "artwork_id"
                event = "artwork_longPress_noOptionSelected"
            }
            GALLERY -> {
                id = "gallery_id"
                event = "gallery_longPress_noOptionSelected"
            }
            else -> {
                id = null
                event = null
            }
        }
        if (event != null) {
            AnalyticsTracker2.trackEventWithId(id!!, elementId.toString(), event, "Long Press: No Option Selected")
        }
    }

    /**
     * Set [CatalogDetailsFragment.addToCollectionEvent], [CatalogDetailsFragment.shareEvent],
     * [CatalogDetailsFragment.addToCollectionLabel], and [CatalogDetailsFragment.shareLabel].
     *
     * @param fromNavbar Indicates if labels should be from the navbar or long press menu.
     */
    fun setEventLabels(fromNavbar: Boolean) {
        if (fromNavbar) {
            addToCollectionLabel = "Nav bar: Add To Collection"
            shareLabel = "Nav bar: Share"
        } else {
            addToCollectionLabel = "Long Press: Add To Collection Success"
            shareLabel = "Long Press: Share"
        }
        // Labels are set whatever the type; only the event names and id key depend on it.
        when (itemType) {
            ARTIST -> {
                elementIdKey = "artist_id"
                if (fromNavbar) {
                    addToCollectionEvent = "artist_addToCollection_navBar"
                    shareEvent = "artist_share_navBar"
                } else {
                    addToCollectionEvent = "artist_addToCollection_longPress"
                    shareEvent = "artist_share_longPress"
                }
            }
            ARTWORK -> {
                elementIdKey = "artwork_id"
                if (fromNavbar) {
                    addToCollectionEvent = "artwork_addToCollection_navBar"
                    shareEvent = "artwork_share_navBar"
                } else {
                    addToCollectionEvent = "artwork_addToCollection_longPress"
                    shareEvent = "artwork_share_longPress"
                }
            }
            GALLERY -> {
                elementIdKey = "gallery_id"
                if (fromNavbar) {
                    addToCollectionEvent = "gallery_addToCollection_navBar"
                    shareEvent = "gallery_share_navBar"
                } else {
                    addToCollectionEvent = "gallery_addToCollection_longPress"
                    shareEvent = "gallery_share_longPress"
                }
            }
            else -> {
                elementIdKey = null
                shareEvent = null
                // shareEvent was just nulled, so both event names end up null and callers skip
                // tracking.
                addToCollectionEvent = shareEvent
            }
        }
    }

    override fun hideShareMenuItem() {
        if (shareMenuItem != null) {
            shareMenuItem!!.isVisible = false
        }
    }

    /**
     * Left empty here; toggleFavorite calls it after a successful toggle.
     */
    override fun onDetailsDismissed() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result, such as a cancelled onboarding, is dropped without retrying the
        // action.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // on-boarding finished after a favorite toggle
                0 -> {
                    AccountHelper.onLoggedIn(requireContext())
                    toggleFavorite()
                }
                // on-boarding finished after adding from the nav bar
                3 -> {
                    AccountHelper.onLoggedIn(requireContext())
                    addToCollection(itemId, true)
                }
                // on-boarding finished after adding from the pin menu
                2 -> {
                    AccountHelper.onLoggedIn(requireContext())
                    // For artists and galleries the id is recomputed from the pin menu position;
                    // for artworks the fragment's own itemId is used.
                    if (itemType !== ARTWORK) {
                        addToCollection(resolveItemId(pinMenuDialog!!.itemPosition), false)
                    } else {
                        addToCollection(itemId, false)
                    }
                }
                // item saved to a collection
                111 -> {
                    if (context != null) {
                        // Request code 111 comes from the collection screen launched in
                        // addToCollection.
                        CollectionSnackbars.buildSnackbar(context, CollectionBundle.createBundleWithMode(CollectionMode.ITEM_SAVED_FOR_COLLECTION, itemType), false)
                    }
                }
            }
        }
    }

    /**
     * Add an item to the collection screen.
     *
     * @param elementId Id of item being added.
     * @param fromNavbar Indicates if item is being added from navbar of long press menu.
     */
    fun addToCollection(elementId: Long, fromNavbar: Boolean) {
        // Order matters: the pending press is logged, then setEventLabels fills the fields that
        // the tracking call below reads.
        trackPressDuration(elementId.toString())
        setEventLabels(fromNavbar)
        if (addToCollectionEvent != null) {
            AnalyticsTracker2.trackEventWithId(elementIdKey!!, elementId.toString(), addToCollectionEvent!!, addToCollectionLabel!!)
        }
        // When toggling isn't allowed, onboarding starts with 3 for the toolbar or 2 for the pin
        // menu, and onActivityResult repeats this call with the same fromNavbar choice.
        if (presenter!!.canToggleFavorite()) {
            val data = CollectionBundle()
            // A single id is written as a one-element comma-separated list.
            data.commaSeparatedIds = elementId.toString()
            data.artBaselType = itemType
            data.collectionMode = CollectionMode.SAVE_TO_POPUP_MODE
            val collectionIntent = CollectionIntents.newTransparentIntent(context, data)
            startActivityForResult(collectionIntent, 111)
        } else {
            if (fromNavbar) {
                showOnBoarding(3)
            } else {
                showOnBoarding(2)
            }
        }
    }

    /**
     * Share an item from the more options menu.
     *
     * @param elementId Id of item being shared.
     * @param fromNavbar Indicates if item is being shared from navbar or long press menu.
     */
    private fun shareItem(elementId: Long, fromNavbar: Boolean) {
        // Same order as addToCollection: pending press, then labels, then the share event.
        trackPressDuration(elementId.toString())
        setEventLabels(fromNavbar)
        if (shareEvent != null) {
            AnalyticsTracker2.trackEventWithId(elementIdKey!!, elementId.toString(), shareEvent!!, shareLabel!!)
        }
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        sendIntent.type = "text/plain"
        startActivity(Intent.createChooser(sendIntent, host!!.getLabel("ovrPreviewListShareText")))
        // loader is null when onCreate found no known item type.
        if (loader != null) {
            loader!!.shareItem()
        }
    }

    private fun showOnBoarding(requestCode: Int) {
        startActivityForResult(OnBoardingIntent(context), requestCode)
    }

    /**
     * Stores the text to share and enables the share menu item.
     */
    override fun onShareTextReady(shareText: String) {
        // The flag lets onCreateOptionsMenu restore the enabled state when the menu is created
        // after this call.
        shareTextReady = true
        this.shareText = shareText
        if (shareMenuItem != null) {
            shareMenuItem!!.isEnabled = true
        }
    }

    open fun clearShowId() {
        showId = null
    }

    private fun toggleFavorite() {
        val favController = presenter
        // add is the inverse of the current favourite state, so a favourite item is removed and
        // vice versa.
        val add = !favController.isFavorite
        val toggleSuccessful = favController.setFavorite(details, add)
        if (toggleSuccessful) {
            EventDispatcher.post(FavoriteEvent(details!!.id, add))
            onDetailsDismissed()
        } else {
            // A failed toggle opens onboarding with code 0, and onActivityResult retries the
            // toggle after it succeeds.
            showOnBoarding(0)
        }
    }

    /**
     * Layout resource inflated as the fragment's view.
     */
    protected abstract val layoutId: Int
    override fun setLoading(isLoading: Boolean) {
        // progressBar is assigned by subclasses; when it is null the loading state is not shown.
        if (progressBar != null) {
            if (isLoading) {
                progressBar!!.show()
            } else {
                progressBar!!.hide()
            }
        }
    }

    override fun onButtonClick(dialogId: Int, which: Int, extraData: Parcelable?) {
        // Dialog id 1 matches the id and target request code used in showError; only the positive
        // button triggers a reload.
        if (dialogId == 1 && which == DialogInterface.BUTTON_POSITIVE) {
            presenter!!.reload()
        }
    }

    override fun showError(t: Throwable) {
        LogForest.logThrowableWithMessage(t, "Error loading details in %s", javaClass.simpleName)
        // The target fragment routes the dialog's button clicks back to onButtonClick.
        val dialog = ConnectionErrorDialog.Builder(1).setContentViewId(R.id.content).build()
        dialog.setTargetFragment(this, 1)
        // When the fragment has no manager, such as after detaching, the error is only logged.
        if (fragmentManager != null) {
            dialog.showDialog(fragmentManager)
        }
    }

    protected fun obtainViewModel(): CatalogComponent {
        val activity: FragmentActivity = requireActivity()
        // The ViewModel is scoped to the activity, so every fragment in that activity gets the
        // same component.
        val viewModel = ViewModelProvider(activity).get(AppComponentViewModel::class.java)
        return viewModel.component
    }

    /**
     * Subclasses override this to map the pin menu's itemPosition to an element id; here every
     * position gives 0.
     */
    protected open fun resolveItemId(elementId: Long): Long {
        return 0L
    }

    open fun getShowId(): String? {
        return showId
    }

    private fun updateContentDescriptions() {
        if (shareMenuItem != null) {
            MenuItemCompat.setContentDescription(shareMenuItem!!, AccessibilityStrings.getLabelWithHint("shareButtonVoiceOver"))
        }
        if (collectionMenuItem != null) {
            MenuItemCompat.setContentDescription(collectionMenuItem!!, AccessibilityStrings.getLabelWithHint("addToCollectionButtonVoiceOver"))
        }
    }

    companion object FACTORY {
        /**
         * Creates the details fragment matching the given item type.
         */
        fun create(itemType: ArtBaselType, id: Long, showId: String?, eventId: Long, artwork: Parcelable?): CatalogDetailsFragment<*, *> {
            // Only these three types have a details screen; any other type throws.
            val details: CatalogDetailsFragment<*, *> = when (itemType) {
                ARTIST -> ArtistArtworksFragment()
                ARTWORK -> ArtworkDetailFragment()
                GALLERY -> GalleryDetailFragment()
                else -> throw RuntimeException("Need to specify a correct ArtBaselType")
            }
            val data = Bundle()
            data.putLong("arg_id", id)
            // onCreate turns this string back into a type through findByName.
            data.putString("arg_type", itemType.toString())
            data.putLong("arg_event_id", eventId)
            data.putParcelable("arg_item_from_list", artwork)
            // The key is left out when showId is null, so onCreate's containsKey check leaves
            // showId null.
            if (showId != null) {
                data.putString("arg_show_id", showId)
            }
            details.arguments = data
            return details
        }
    }
}
