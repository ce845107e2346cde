/*
 * Gives typed access to the twelve named views of the layout_special_sector_rooms layout, which is
 * rooted at a LinearLayout. Among them are three custom views: CuratorView, OrganiseView and
 * RoomInsightsView. inflate builds the tree unattached, adds it to the parent when asked, and
 * passes the root to bind. bind looks up each id in turn and stops at the first one not in the
 * tree, throwing with its resource name. A binding therefore exists only when every view was
 * found, and the private constructor sets the final fields once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class SpecialSectorRoomsBinding2 implements ViewBinding {
  /**
   * The LinearLayout that was passed to bind, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CuratorView curatorView;

  @NonNull
  public final TextView galleriesOvrRoomsTitle;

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

  /**
   * Private, so bind, having checked each lookup, is the only way to build one.
   */
  private SpecialSectorRoomsBinding2(@NonNull LinearLayout rootView,
      @NonNull CuratorView curatorView, @NonNull TextView galleriesOvrRoomsTitle,
      @NonNull TextView galleryName, @NonNull ImageView icInfo, @NonNull ImageView image,
      @NonNull TextView nowLive, @NonNull OrganiseView organiseLayout,
      @NonNull RoomInsightsView roomInsightsView, @NonNull TextView roomTitle,
      @NonNull LinearLayout unavailableLv, @NonNull TextView unavailableTv,
      @NonNull TextView visitedTv) {
    this.rootView = rootView;
    this.curatorView = curatorView;
    this.galleriesOvrRoomsTitle = galleriesOvrRoomsTitle;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attach set to false keeps root as the layout's own root rather than parent,
   * which bind relies on. A true attachToParent with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static SpecialSectorRoomsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_special_sector_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialSectorRoomsBinding2 bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of the block past the return, and id keeps the failing id for the
    // message.
    missingId: {
      id = R.id.curator_view;
      // findChildViewById searches rootView's descendants. A view with this id but of another type
      // fails with ClassCastException here instead of reaching the missing-view throw.
      CuratorView curatorView = ViewBindings.findChildViewById(rootView, id);
      if (curatorView == null) {
        break missingId;
      }

      id = R.id.galleries_ovr_rooms_title;
      TextView galleriesOvrRoomsTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleriesOvrRoomsTitle == null) {
        break missingId;
      }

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
      TextView visitedTv = ViewBindings.findChildViewById(rootView, id);
      if (visitedTv == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, so bind must get this layout's root. A root of another
      // type throws ClassCastException only after all twelve lookups succeed.
      return new SpecialSectorRoomsBinding2((LinearLayout) rootView, curatorView, galleriesOvrRoomsTitle,
          galleryName, icInfo, image, nowLive, organiseLayout, roomInsightsView, roomTitle,
          unavailableLv, unavailableTv, visitedTv);
    }
    // Turns the failing numeric id into its resource name; for example, a missing visited_tv gives
    // a message ending in id/visited_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
