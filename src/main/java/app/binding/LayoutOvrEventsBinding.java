/*
 * Binds the OVR events layout, a FrameLayout root with twelve required children. These are six
 * text views, two image views, one LinearLayout and the custom CuratorView, OrganiseView and
 * RoomInsightsView. inflate builds the root without attaching it, adds it to the parent only when
 * attachToParent is true, and then calls bind. bind looks up the children in a fixed order and
 * stops at the first one missing, throwing NullPointerException with that view's resource name.
 * Only when all twelve are found does it cast the root and build the binding.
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

public final class LayoutOvrEventsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CuratorView curatorView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView galleryNameText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nowLiveText;

  @NonNull
  public final OrganiseView organiseLayout;

  @NonNull
  public final RoomInsightsView roomInsightsView;

  @NonNull
  public final TextView roomTitleText;

  @NonNull
  public final LinearLayout unavailableLayout;

  @NonNull
  public final TextView unavailableText;

  @NonNull
  public final TextView visitedText;

  /**
   * Stores views that bind has already checked for presence; instances come only from bind, which
   * inflate also uses.
   */
  private LayoutOvrEventsBinding(@NonNull FrameLayout rootView,
      @NonNull CuratorView curatorView, @NonNull TextView descriptionText,
      @NonNull TextView galleryNameText, @NonNull ImageView infoIcon, @NonNull ImageView image,
      @NonNull TextView nowLiveText, @NonNull OrganiseView organiseLayout,
      @NonNull RoomInsightsView roomInsightsView, @NonNull TextView roomTitleText,
      @NonNull LinearLayout unavailableLayout, @NonNull TextView unavailableText,
      @NonNull TextView visitedText) {
    this.rootView = rootView;
    this.curatorView = curatorView;
    this.descriptionText = descriptionText;
    this.galleryNameText = galleryNameText;
    this.infoIcon = infoIcon;
    this.image = image;
    this.nowLiveText = nowLiveText;
    this.organiseLayout = organiseLayout;
    this.roomInsightsView = roomInsightsView;
    this.roomTitleText = roomTitleText;
    this.unavailableLayout = unavailableLayout;
    this.unavailableText = unavailableText;
    this.visitedText = visitedText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOvrEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params with attach false, so the view is added at most
    // once, by the addView below; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.layout_ovr_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOvrEventsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the earliest;
      // with both description and visited_tv absent it reports description.
      id = R.id.curator_view;
      CuratorView curatorView = ViewBindings.findChildViewById(rootView, id);
      if (curatorView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.gallery_name;
      TextView galleryNameText = ViewBindings.findChildViewById(rootView, id);
      if (galleryNameText == null) {
        break missingId;
      }

      id = R.id.ic_info;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.now_live;
      TextView nowLiveText = ViewBindings.findChildViewById(rootView, id);
      if (nowLiveText == null) {
        break missingId;
      }

      id = R.id.organise_layout;
      OrganiseView organiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (organiseLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at the assignment rather than with the missing-view error.
      id = R.id.roomInsightsView;
      RoomInsightsView roomInsightsView = ViewBindings.findChildViewById(rootView, id);
      if (roomInsightsView == null) {
        break missingId;
      }

      id = R.id.room_title;
      TextView roomTitleText = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleText == null) {
        break missingId;
      }

      id = R.id.unavailableLv;
      LinearLayout unavailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (unavailableLayout == null) {
        break missingId;
      }

      id = R.id.unavailableTv;
      TextView unavailableText = ViewBindings.findChildViewById(rootView, id);
      if (unavailableText == null) {
        break missingId;
      }

      id = R.id.visited_tv;
      TextView visitedText = ViewBindings.findChildViewById(rootView, id);
      if (visitedText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all twelve lookups pass, so a wrong root type
      // surfaces here as ClassCastException.
      return new LayoutOvrEventsBinding((FrameLayout) rootView, curatorView, descriptionText,
          galleryNameText, infoIcon, image, nowLiveText, organiseLayout, roomInsightsView,
          roomTitleText, unavailableLayout, unavailableText, visitedText);
    }
    // getResourceName gives the recorded id in package:type/name form, for example
    // package:id/now_live when that view is absent, and the error is raised as
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
