/*
 * Holds typed references to the views of layout_recommendation_rooms, a FrameLayout whose children
 * include curator, organise and room insights views, an image, an info icon, an unavailable layout
 * and several text views. inflate inflates detached, adds the root to the parent only when
 * attachToParent is true, and passes the root to bind. bind checks each required child by ID in a
 * fixed order and throws on the first one missing, so a returned binding holds every looked-up
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.newfeature.utils.customview.CuratorView;
import com.garlator.artbasel.newfeature.utils.customview.OrganiseView;
import com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView;
import com.mch.artbasel.R;

public final class RecommendationRoomsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CuratorView curatorView;

  /**
   * Same object as rootView: bind casts the root for this field as well.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView galleryName;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nowLive;

  @NonNull
  public final OrganiseView organiseLayout;

  @NonNull
  public final RoomInsightsView roomInsightsView;

  @NonNull
  public final TextView roomTitle;

  @NonNull
  public final LinearLayout unavailableLv;

  @NonNull
  public final TextView unavailableTv;

  @NonNull
  public final TextView visitedTv;

  private RecommendationRoomsBinding(@NonNull FrameLayout rootView,
      @NonNull CuratorView curatorView, @NonNull FrameLayout container,
      @NonNull TextView galleryName, @NonNull ImageView icInfo, @NonNull ImageView image,
      @NonNull TextView nowLive, @NonNull OrganiseView organiseLayout,
      @NonNull RoomInsightsView roomInsightsView, @NonNull TextView roomTitle,
      @NonNull LinearLayout unavailableLv, @NonNull TextView unavailableTv,
      @NonNull TextView visitedTv) {
    this.rootView = rootView;
    this.curatorView = curatorView;
    this.container = container;
    this.galleryName = galleryName;
    this.icInfo = icInfo;
    this.image = image;
    this.nowLive = nowLive;
    this.organiseLayout = organiseLayout;
    this.roomInsightsView = roomInsightsView;
    this.roomTitle = roomTitle;
    this.unavailableLv = unavailableLv;
    this.unavailableTv = unavailableTv;
    this.visitedTv = visitedTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false applies its layout params; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_recommendation_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendationRoomsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of missingId when its view is absent.
    int id;
    missingId: {
      id = R.id.curator_view;
      // curator_view is checked first, so a layout missing several views reports this one before
      // the others.
      CuratorView curatorView = ViewBindings.findChildViewById(rootView, id);
      if (curatorView == null) {
        break missingId;
      }

      // Cast between lookups: a root that is not a FrameLayout throws ClassCastException here,
      // after curator_view has already been found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.gallery_name;
      TextView galleryName = ViewBindings.findChildViewById(rootView, id);
      if (galleryName == null) {
        break missingId;
      }

      id = R.id.ic_info;
      ImageView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.now_live;
      TextView nowLive = ViewBindings.findChildViewById(rootView, id);
      if (nowLive == null) {
        break missingId;
      }

      id = R.id.organise_layout;
      OrganiseView organiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (organiseLayout == null) {
        break missingId;
      }

      // IDs here mix camel and snake case, as in roomInsightsView and unavailableLv; each lookup
      // must use the exact ID from the layout.
      id = R.id.roomInsightsView;
      RoomInsightsView roomInsightsView = ViewBindings.findChildViewById(rootView, id);
      if (roomInsightsView == null) {
        break missingId;
      }

      id = R.id.room_title;
      TextView roomTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTitle == null) {
        break missingId;
      }

      // unavailableLv and unavailableTv are separate required views, so the layout must contain
      // both.
      id = R.id.unavailableLv;
      LinearLayout unavailableLv = ViewBindings.findChildViewById(rootView, id);
      if (unavailableLv == null) {
        break missingId;
      }

      id = R.id.unavailableTv;
      TextView unavailableTv = ViewBindings.findChildViewById(rootView, id);
      if (unavailableTv == null) {
        break missingId;
      }

      id = R.id.visited_tv;
      // Last required lookup; once it passes, every local is non-null.
      TextView visitedTv = ViewBindings.findChildViewById(rootView, id);
      if (visitedTv == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container.
      return new RecommendationRoomsBinding((FrameLayout) rootView, curatorView, container,
          galleryName, icInfo, image, nowLive, organiseLayout, roomInsightsView, roomTitle,
          unavailableLv, unavailableTv, visitedTv);
    }
    // id holds the ID of the failing lookup, e.g. now_live when the views before it exist but it
    // does not; later IDs are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
