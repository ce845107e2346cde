/*
 * Abstract base for the online detail screens of artists, galleries and artworks; newInstance
 * builds the concrete screen from a type and id. onCreate reads the ids and type from saved state
 * or arguments, builds a DetailSource with a matching controller, and sets up a long-press pin
 * menu. The menu's add and share pins, like the add and share options menu items, route into
 * addToCollection and shareItem. Both paths first record analytics through trackLongPress and
 * prepareAnalytics, which fill shared label and event fields. When the presenter refuses an
 * action, onboarding starts, and onActivityResult repeats the action on success; favorite toggling
 * uses the same retry path.
 */
package com.garlator.artbasel.feature.onlinecatalog.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlator.artbasel.di.component.CatalogComponent;
import com.garlator.artbasel.feature.main.DetailHostListener;
import com.garlator.artbasel.feature.onlinecatalog.details.artist.ArtistDetailOnlineFragment;
import com.garlator.artbasel.feature.onlinecatalog.details.artwork.ArtworkDetailController;
import com.garlator.artbasel.feature.onlinecatalog.details.artwork.ArtworkDetailOnlineFragment;
import com.garlator.artbasel.feature.onlinecatalog.details.gallery.GalleryDetailOnlineFragment;
import com.garlator.artbasel.fragments.BaseDialogFragment;
import com.garlator.artbasel.fragments.BaseMvpFragment2;
import com.garlator.artbasel.fragments.NetworkErrorDialogFragment;
import com.garlator.artbasel.intents.CollectionIntents;
import com.garlator.artbasel.intents.OnBoardingIntent;
import com.garlator.artbasel.model.collections.CollectionBundle;
import com.garlator.artbasel.model.collections.CollectionMode;
import com.garlator.artbasel.model.enums.ArtBaselType;
import com.garlator.artbasel.model.java.FavoriteEvent;
import com.garlator.artbasel.model.java.JArtworkDetailed;
import com.garlator.artbasel.model.java.JArtworkPrice;
import com.garlator.artbasel.newfeature.utils.longpress.LongPressDialog;
import com.garlator.artbasel.newfeature.utils.longpress.LongPressListener;
import com.garlator.artbasel.newfeature.utils.longpress.PinMenu;
import app.widgets.KeyboardUtils;
import com.garlator.artbasel.util.analytics.AnalyticsTracker;
import com.garlator.artbasel.util.snackbar.SnackbarHelper;
import com.mch.artbasel.R;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import java.util.concurrent.TimeUnit;
import timber.log.Timber;

/**
 * Base detail fragment view for online features.
 * Subclasses provide the layout through getLayoutRes(); views are bound with ButterKnife.
 */
public abstract class CatalogDetailOnlineFragment<V extends DetailView, P extends DetailPresenter<V>> extends BaseMvpFragment2<V, P>
    implements DetailView, BaseDialogFragment.ErrorDialogListener {

  /**
   * Nullable because the binding looks it up as optional; a layout from getLayoutRes may omit it,
   * and showProgress then does nothing.
   */
  @Nullable @BindView(R.id.progress) protected ContentLoadingProgressBar mProgressBar;

  protected MenuItem collectionMenuItem;
  protected MenuItem shareMenuItem;
  protected JArtworkDetailed artworkDetails;

  /**
   * Request codes: FAVORITE and the two SHARE codes start onboarding and are replayed in
   * onActivityResult on RESULT_OK. COL_POPUP opens the collection picker. COLLECTION is the error
   * dialog's request code and triggers a reload in onFlowResult.
   */
  private static final int REQ_FAVORITE = 0;
  private static final int REQ_COLLECTION = 1;
  private static final int REQ_SHARE_COL = 2;
  private static final int REQ_SHARE_NAV_BAR = 3;
  private static final int REQ_COL_POPUP = 111;

  /**
   * Filled by onShareTextReady; shareEnabled lets onCreateOptionsMenu enable the share item when
   * the text arrived before the menu existed.
   */
  private String shareText;
  private boolean shareEnabled = false;
  protected DetailSource detailSource;
  private String showId;
  private ArtBaselType itemType;
  private long itemId;
  private String typeName;
  public LongPressDialog longPressMenu;

  private DetailController controller;
  private DetailHostListener hostListener;
  /**
   * Written by prepareAnalytics and read right after by shareItem and addToCollection. For item
   * types other than artist, artwork and gallery they are null, and no event is tracked.
   */
  String addToCollectionEvent = null;
  String idKey = null;
  String shareEvent = null;
  String collectionLabel = null;
  String shareLabel = null;

  /**
   * Picks the concrete fragment by type; any type other than ARTIST, GALLERY or ARTWORK throws.
   * onCreate reads these keys back, and onSaveInstanceState writes them again.
   */
  public static CatalogDetailOnlineFragment newInstance(ArtBaselType type, long id, @Nullable String showId, long eventId, Parcelable itemFromList) {
    CatalogDetailOnlineFragment fragment;
    switch (type) {
      case ARTIST:
        fragment = new ArtistDetailOnlineFragment();
        break;
      case GALLERY:
        fragment = new GalleryDetailOnlineFragment();
        break;
      case ARTWORK:
        fragment = new ArtworkDetailOnlineFragment();
        break;
      default:
        throw new RuntimeException("Need to specify a correct ArtBaselType");
    }

    Bundle args = new Bundle();
    args.putLong("arg_id", id);
    args.putString("arg_type", type.toString());
    args.putLong("arg_event_id", eventId);
    args.putParcelable("arg_item_from_list", itemFromList);
    // Without this key onCreate leaves showId null, the same as passing null.
    if (showId != null) {
      args.putString("arg_show_id", showId);
    }
    fragment.setArguments(args);
    return fragment;
  }


  /**
   * Reports any pending long-press duration and the share event, then opens a chooser for a
   * plain-text ACTION_SEND carrying shareText. fromNavBar is unboxed, so it must be non-null. The
   * chooser title comes from hostListener.
   */
  private void shareItem(long itemId, Boolean fromNavBar) {

    trackLongPress(String.valueOf(itemId));
    prepareAnalytics(fromNavBar);
    if (shareEvent != null) {
      AnalyticsTracker.trackEvent(idKey, String.valueOf(itemId), shareEvent, shareLabel);
    }
    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
    shareIntent.setType("text/plain");
    startActivity(Intent.createChooser(shareIntent, hostListener.getLabel("ovrPreviewListShareText")));
    if (controller != null) {
      controller.onShared();
    }
  }

  /**
   * The flow id becomes the request code, so onActivityResult knows which action to replay after
   * onboarding succeeds.
   */
  private void startOnBoarding(int flowId) {
    startActivityForResult(new OnBoardingIntent(getContext()), flowId);
  }

  /**
   * Toggles this detail's saved state;
   * posts an event syncing the app state and calls onDetailsUnchanged if the operation was successful,
   * otherwise starts onboarding.
   */
  private void toggleFavorite() {
    // The target state is the opposite of the presenter's current one, and that new value is what
    // gets posted to listeners.
    boolean isFavorite = !getPresenter().isFavorite();
    if (getPresenter().updateFavorite(detailSource, isFavorite)) {
      EventBus.getDefault().post(new FavoriteEvent(detailSource.getId(), isFavorite));
      onDetailsUnchanged();
    } else {
      // On a RESULT_OK return, onActivityResult calls toggleFavorite again, which re-reads the
      // presenter's state.
      startOnBoarding(REQ_FAVORITE);
    }
  }

  /**
   * Child views should override.
   */
  @Override
  public void onDetailsUnchanged() {
  }

  /**
   * Reloads only for REQ_COLLECTION with RESULT_OK, which is the request code onError gives the
   * network error dialog.
   */
  @Override public void onFlowResult(int request, int result, Parcelable parcel) {
    if (request == REQ_COLLECTION && result == Activity.RESULT_OK) {
      getPresenter().reloadDetails();
    }
  }

  @Override
  public void showProgress(boolean show) {
    if (mProgressBar != null) {
      if (show) {
        mProgressBar.show();
      } else {
        mProgressBar.hide();
      }
    }
  }

  public void clearShowId() {
    this.showId = null;
  }

  /**
   * The ViewModel is scoped to the activity, so detail fragments in one activity share a single
   * DetailViewModel and its component, and it outlives configuration changes.
   */
  protected CatalogComponent createPresenter() {
    // Attaches to Activity.
    DetailViewModel plvm = new ViewModelProvider(requireActivity()).get(DetailViewModel.class);
    return plvm.getComponent();
  }

  @Override public void onError(Throwable e) {
    Timber.e(e, "Error loading details in %s", getClass().getSimpleName());
    NetworkErrorDialogFragment dialog = KeyboardUtils.errorDialog(REQ_COLLECTION).container(R.id.content).build();
    dialog.setTargetFragment(this, REQ_COLLECTION);
    // With no fragment manager the dialog is not shown, so the error is only logged.
    if (getFragmentManager() != null) {
      dialog.show(getFragmentManager());
    }
  }

  protected abstract int getLayoutRes();

  /**
   * Stores the text to be shared and enables the share menu item.
   */
  @Override
  public void onShareTextReady(String text) {
    shareEnabled = true;
    shareText = text;
    if (shareMenuItem != null) {
      shareMenuItem.setEnabled(true);
    }
  }

  /**
   * Labels depend only on the entry point; the id key and event names also depend on itemType. For
   * example, ARTWORK from the nav bar gives "artwork_id", "artwork_addToCollection_navBar",
   * "artwork_share_navBar" and the label "Nav bar: Share". The default case nulls the events, so
   * callers skip tracking.
   */
  public void prepareAnalytics(Boolean save_nav_bar) {
    if (save_nav_bar) {
      collectionLabel = "Nav bar: Add To Collection";
      shareLabel = "Nav bar: Share";
    } else {
      collectionLabel = "Long Press: Add To Collection Success";
      shareLabel = "Long Press: Share";
    }
    switch (itemType) {
      case ARTIST:
        this.idKey = "artist_id";
        if (save_nav_bar) {
          this.addToCollectionEvent = "artist_addToCollection_navBar";
          this.shareEvent = "artist_share_navBar";
        } else {
          this.addToCollectionEvent = "artist_addToCollection_longPress";
          this.shareEvent = "artist_share_longPress";
        }
        break;
      case ARTWORK:
        this.idKey = "artwork_id";
        if (save_nav_bar) {
          this.addToCollectionEvent = "artwork_addToCollection_navBar";
          this.shareEvent = "artwork_share_navBar";
        } else {
          this.addToCollectionEvent = "artwork_addToCollection_longPress";
          this.shareEvent = "artwork_share_longPress";
        }
        break;
      case GALLERY:
        this.idKey = "gallery_id";
        if (save_nav_bar) {
          this.addToCollectionEvent = "gallery_addToCollection_navBar";
          this.shareEvent = "gallery_share_navBar";
        } else {
          this.addToCollectionEvent = "gallery_addToCollection_longPress";
          this.shareEvent = "gallery_share_longPress";
        }
        break;
      default:
        this.idKey = null;
        this.addToCollectionEvent = null;
        this.shareEvent = null;
        break;
    }
  }

  public String getShowId() {
    return showId;
  }

  @Override
  public long getItemId() {
    return itemId;
  }

  /**
   * Reports how long the long-press menu was held, but only when a press start time is recorded.
   * The start time is reset to 0 afterwards, so one press is reported once.
   */
  public void trackLongPress(String itemId) {
    if (this.longPressMenu.pressStartTime != 0) {
      String AnalyticsEventGroup = null;
      String AnalyticsTimeEvent = null;
      switch (itemType) {
        case ARTIST:
          AnalyticsEventGroup = "artist_id";
          AnalyticsTimeEvent = "artist_longPress_duration";
          break;
        case ARTWORK:
          AnalyticsEventGroup = "artwork_id";
          AnalyticsTimeEvent = "artwork_longPress_duration";
          break;
        case GALLERY:
          AnalyticsEventGroup = "gallery_id";
          AnalyticsTimeEvent = "gallery_longPress_duration";
          break;
        default:
          AnalyticsEventGroup = null;
          break;
      }

      if (AnalyticsTimeEvent != null) {
        // Truncates to whole seconds: a press started 4,500 ms earlier reports 4, and one under
        // 1,000 ms reports 0.
        long pressDuration = System.currentTimeMillis() - longPressMenu.pressStartTime;
        long elapsedDuration = TimeUnit.MILLISECONDS.toSeconds(pressDuration);
        longPressMenu.pressStartTime = 0L;
        AnalyticsTracker.trackDuration(AnalyticsEventGroup, String.valueOf(itemId), AnalyticsTimeEvent, elapsedDuration);
      }
    }
  }

  /**
   * Runs when the long-press menu closes without a pin. It first flushes the press duration, then
   * sends the no-option event for artist, gallery or artwork items.
   */
  public void trackNoOptionSelected(long itemId) {

    trackLongPress(String.valueOf(itemId));

    String IdNamespace = null;
    String AnalyticsEvent = null;

    switch (itemType) {
      case ARTIST:
        IdNamespace = "artist_id";
        AnalyticsEvent = "artist_longPress_noOptionSelected";
        break;
      case GALLERY:
        IdNamespace = "gallery_id";
        AnalyticsEvent = "gallery_longPress_noOptionSelected";
        break;
      case ARTWORK:
        IdNamespace = "artwork_id";
        AnalyticsEvent = "artwork_longPress_noOptionSelected";
        break;
      default:
        IdNamespace = null;
    }

    if (AnalyticsEvent != null) {
      AnalyticsTracker.trackEvent(IdNamespace, String.valueOf(itemId), AnalyticsEvent, "Long Press: No Option Selected");
    }
  }

  public void addToCollection(long itemId, Boolean fromNavBar) {

    trackLongPress(String.valueOf(itemId));
    prepareAnalytics(fromNavBar);
    if (addToCollectionEvent != null) {
      AnalyticsTracker.trackEvent(idKey, String.valueOf(itemId), addToCollectionEvent, collectionLabel);
    }

    // If the presenter allows the popup, the collection picker opens with this single id.
    // Otherwise onboarding starts, and on RESULT_OK onActivityResult calls addToCollection again
    // with the same fromNavBar value, so the analytics above run again on that call.
    if (getPresenter().isCollectionPopupEnabled()) {
      CollectionBundle bundle = new CollectionBundle();
      bundle.setCommaSeparatedIds(String.valueOf(itemId));
      bundle.setArtBaselType(itemType);
      bundle.setCollectionMode(CollectionMode.SAVE_TO_POPUP_MODE);
      Intent intent = CollectionIntents.create(getContext(), bundle);
      startActivityForResult(intent, REQ_COL_POPUP);
    } else if (fromNavBar) {
      startOnBoarding(REQ_SHARE_NAV_BAR);
    } else {
      startOnBoarding(REQ_SHARE_COL);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only successful results are handled; a cancelled onboarding or picker drops the action.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == REQ_FAVORITE) {
        toggleFavorite();
      } else if (requestCode == REQ_SHARE_COL) {
        // When replaying a long-press add, non-artwork screens map the pressed id through
        // getArtworkId, while an artwork screen uses its own itemId.
        if (itemType != ArtBaselType.ARTWORK) {
          addToCollection(getArtworkId(longPressMenu.getPressedId()), false);
        } else {
          addToCollection(getItemId(), false);
        }
      } else if (requestCode == REQ_SHARE_NAV_BAR) {
        if (itemType != ArtBaselType.ARTWORK) {
          addToCollection(getItemId(), true);
        } else {
          addToCollection(getItemId(), true);
        }
      } else if (requestCode == REQ_COL_POPUP && getContext() != null) {
        // The snackbar needs a context, so a result arriving without one is ignored.
        SnackbarHelper.show(getContext(), CollectionBundle.createBundleWithMode(CollectionMode.ITEM_SAVED_FOR_COLLECTION, itemType), false);
      }
    }
  }

  /**
   * The base mapping returns 0 for any pressed id. The long-press pins, no-option tracking and the
   * REQ_SHARE_COL replay all pass their id through this method.
   */
  protected long getArtworkId(long pressedId) {
    return 0;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // hostListener stays null if the host does not implement DetailHostListener; onCreate and
    // shareItem call it for labels.
    if (context instanceof DetailHostListener) {
      hostListener = (DetailHostListener) context;
    }
  }

  @Override public void onCreate(@Nullable Bundle instance) {
    super.onCreate(instance);

    // Saved state takes priority over the arguments. Saved state also carries arg_event_id and
    // arg_item_from_list from the arguments, so a restore rebuilds the same source.
    Bundle args = instance != null ? instance : getArguments();
    // If host manager didn't return a correctly populated bundle we're dead.
    if (args == null) {
      // Returning here leaves itemType, detailSource, the controller and the long-press menu
      // unset.
      return;
    }

    // getLong yields 0 for a missing key, so a bundle without arg_event_id gives event id 0.
    itemId = args.getLong("arg_id");
    long eventId = args.getLong("arg_event_id");

    // After clearShowId, onSaveInstanceState still writes this key with a null value, so a restore
    // keeps showId cleared.
    if (args.containsKey("arg_show_id")) {
      showId = args.getString("arg_show_id");
    }

    typeName = args.getString("arg_type");
    // When findByName gives null, no source or controller is built, but the long-press menu below
    // is still created.
    itemType = ArtBaselType.findByName(typeName);

    if (itemType != null) {
      if (itemType == ArtBaselType.ARTWORK) {
        Parcelable rawParcel = args.getParcelable("arg_item_from_list");
        JArtworkPrice parceledIn = Parcels.unwrap(rawParcel);
        if (parceledIn != null) {
          // Priced means a USD price strictly above zero: 0.0 gives false and 1500.0 gives true.
          boolean isPriced = parceledIn.getPriceInUsd() > 0.0;
          detailSource = new DetailSource.ArtworkSource(itemId, eventId, isPriced);
          controller = new ArtworkDetailController((DetailSource.ArtworkSource) detailSource);
          // Keep the full details entity if one was passed in.
          if (parceledIn instanceof JArtworkDetailed) {
            artworkDetails = (JArtworkDetailed) parceledIn;
          }
        } else {
          // The cast below needs DetailSource.create to return an ArtworkSource for ARTWORK.
          detailSource = DetailSource.create(itemId, itemType);
          controller = new ArtworkDetailController((DetailSource.ArtworkSource) detailSource);
        }
      } else {
        detailSource = DetailSource.create(itemId, itemType);
        controller = new DetailController(detailSource);
      }
      // Started once per onCreate, after its source exists.
      controller.start();
    }

    if (getContext() != null) {
      // Built only when a context is available; trackLongPress and the REQ_SHARE_COL replay read
      // longPressMenu, so they depend on this step.
      longPressMenu = new LongPressDialog(getContext());
      longPressMenu.setContentView(R.layout.layout_pin_menu);

      // Pin actions: 619 adds to a collection, 620 shares.
      PinMenu pinOption = (PinMenu) longPressMenu.findViewById(R.id.pin_add);
      pinOption.setPinName(hostListener.getLabel("appContextMenuAddLabel"));
      pinOption.setPinAction(619);

      PinMenu shareOption = (PinMenu) longPressMenu.findViewById(R.id.pin_share);
      shareOption.setPinName(hostListener.getLabel("appContextMenuShareLabel"));
      shareOption.setPinAction(620);

      longPressMenu.setLongPressListener(new LongPressListener() {
        @Override
        public void onNoOptionSelected() {

          // The pressed id goes through getArtworkId before tracking, as it does for both pins
          // below.
          long itemId = longPressMenu.getPressedId();
          itemId = getArtworkId(itemId);
          trackNoOptionSelected(itemId);
        }

        @Override
        public void onPinSelected(PinMenu pinItem) {
          long itemId;
          // Pin actions other than 619 and 620 are ignored.
          switch (pinItem.getPinAction()) {
            case 619:
              itemId = longPressMenu.getPressedId();
              itemId = getArtworkId(itemId);
              addToCollection(itemId, false);

              break;

            case 620:
              itemId = longPressMenu.getPressedId();
              itemId = getArtworkId(itemId);
              shareItem(itemId, false);

              break;
          }
        }
      });
    }

    // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
    // fragment.
    setHasOptionsMenu(true);
  }

  /**
   * The share item starts enabled only if onShareTextReady has already run; otherwise
   * onShareTextReady enables it later.
   */
  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_catalog_details, menu);
    shareMenuItem = menu.findItem(R.id.action_share);
    collectionMenuItem = menu.findItem(R.id.action_collection);
    collectionMenuItem.setVisible(true);
    shareMenuItem.setEnabled(shareEnabled);
  }

  @Override
  public void hideShareMenu() {
    // Has no effect if the options menu has not been created yet.
    if (shareMenuItem != null) {
      shareMenuItem.setVisible(false);
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The layout comes from the subclass, and binding fills mProgressBar when that layout has it.
    View view = inflater.inflate(getLayoutRes(), container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  /**
   * Menu actions use this screen's own itemId and count as nav-bar actions. That selects the
   * nav-bar labels and events and, if the presenter refuses, the REQ_SHARE_NAV_BAR onboarding.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_collection:
        addToCollection(getItemId(), true);
        return true;

      case R.id.action_share:
        shareItem(getItemId(), true);
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Writes the same keys onCreate reads. The event id and list item are copied from the arguments
   * because onCreate reads only the saved state once it exists.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("arg_id", itemId);
    outState.putString("arg_show_id", showId);
    outState.putString("arg_type", typeName);
    Bundle args = getArguments();
    if (args != null) {
      outState.putLong("arg_event_id", args.getLong("arg_event_id"));
      outState.putParcelable("arg_item_from_list", args.getParcelable("arg_item_from_list"));
    }
  }

}
