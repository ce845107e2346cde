/*
 * Binds the notification-centre layout: fourteen children looked up by ID plus rootContainer,
 * which is the root itself. The children include LinearLayout panels, a NestedScrollView, a
 * RecyclerView, two ProgressBars and several TextViews. Callers get an instance from inflate,
 * which inflates the layout and passes its root on, or from bind given an existing root. bind
 * resolves the children in a fixed order and builds the instance only after all succeed. The first
 * missing ID aborts with NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class NotificationCenterBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backView;

  @NonNull
  public final LinearLayout emptyNotificationLayout;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final ProgressBar loadMoreProgress;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout notificationListLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView notificationRecyclerView;

  /**
   * Not looked up by ID: bind assigns the root view itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView turnOnActionText;

  @NonNull
  public final TextView emptyNotificationDesc;

  @NonNull
  public final TextView emptyNotificationTitle;

  @NonNull
  public final TextView turnOnNotificationDesc;

  /**
   * Called only from bind once every lookup has succeeded. Argument order must match bind's call,
   * because several neighbouring parameters share a type, such as the three TextViews at the end,
   * and a swap would still compile.
   */
  private NotificationCenterBinding2(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backView, @NonNull LinearLayout emptyNotificationLayout,
      @NonNull LinearLayout notificationLayout, @NonNull ProgressBar loadMoreProgress,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout notificationListLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView notificationRecyclerView, @NonNull RelativeLayout rootContainer,
      @NonNull TextView titleText, @NonNull RelativeLayout topLayout,
      @NonNull TextView turnOnActionText, @NonNull TextView emptyNotificationDesc,
      @NonNull TextView emptyNotificationTitle, @NonNull TextView turnOnNotificationDesc) {
    this.rootView = rootView;
    this.backView = backView;
    this.emptyNotificationLayout = emptyNotificationLayout;
    this.notificationLayout = notificationLayout;
    this.loadMoreProgress = loadMoreProgress;
    this.nestedScrollView = nestedScrollView;
    this.notificationListLayout = notificationListLayout;
    this.progressBar = progressBar;
    this.notificationRecyclerView = notificationRecyclerView;
    this.rootContainer = rootContainer;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.turnOnActionText = turnOnActionText;
    this.emptyNotificationDesc = emptyNotificationDesc;
    this.emptyNotificationTitle = emptyNotificationTitle;
    this.turnOnNotificationDesc = turnOnNotificationDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCenterBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own RelativeLayout. The parent is added to
    // only when attachToParent is true, and must then be non-null.
    View root = inflater.inflate(R.layout.fragment_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCenterBinding2 bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.backView;
      LinearLayout backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.layoutEmptyNotification;
      LinearLayout emptyNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotificationLayout == null) {
        break missingId;
      }

      id = R.id.layoutNotification;
      LinearLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.loadMoreProgress;
      ProgressBar loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.notificationListMainLayout;
      RelativeLayout notificationListLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationListLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewNotification;
      RecyclerView notificationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationRecyclerView == null) {
        break missingId;
      }

      // Cast after eight lookups. A root that is not a RelativeLayout throws ClassCastException
      // here, before the remaining six IDs are checked.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtActionsTurnOnNotification;
      TextView turnOnActionText = ViewBindings.findChildViewById(rootView, id);
      if (turnOnActionText == null) {
        break missingId;
      }

      id = R.id.txtEmptyNotificationDesc;
      TextView emptyNotificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotificationDesc == null) {
        break missingId;
      }

      id = R.id.txtEmptyNotificationTitle;
      TextView emptyNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyNotificationTitle == null) {
        break missingId;
      }

      id = R.id.txtTurnOnNotificationDesc;
      TextView turnOnNotificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (turnOnNotificationDesc == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found their view. The root is cast again for
      // rootView, giving the same object already stored as rootContainer.
      return new NotificationCenterBinding2((RelativeLayout) rootView, backView, emptyNotificationLayout, notificationLayout,
          loadMoreProgress, nestedScrollView, notificationListLayout, progressBar,
          notificationRecyclerView, rootContainer, titleText, topLayout, turnOnActionText,
          emptyNotificationDesc, emptyNotificationTitle, turnOnNotificationDesc);
    }
    // Converts the ID of the failed lookup into its resource name so the thrown message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
