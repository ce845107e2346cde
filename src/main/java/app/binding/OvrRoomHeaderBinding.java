/*
 * Abstract data binding for view_ovr_room_header that exposes eight views: curator and room
 * insights views, three icons, a description layout, a join text and a title. Both inflate
 * overloads end in ViewDataBinding.inflateInternal with no parent and no attach, so the caller is
 * responsible for placing the returned root in a hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.newfeature.utils.customview.CuratorView;
import com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView;
import com.mch.artbasel.R;

public abstract class OvrRoomHeaderBinding extends ViewDataBinding {
  @NonNull
  public final CuratorView curatorView;

  @NonNull
  public final ImageView ovrMuseumIc;

  @NonNull
  public final ImageView ovrWorldIc;

  @NonNull
  public final ImageView ovrXrIc;

  @NonNull
  public final LinearLayout rDescLayout;

  @NonNull
  public final RoomInsightsView roomInsightsView;

  @NonNull
  public final TextView roomJoinTxt;

  @NonNull
  public final TextView rTitle;

  /**
   * Takes the views by position, so a subclass must pass them in this parameter order.
   */
  protected OvrRoomHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CuratorView curatorView, ImageView ovrMuseumIc, ImageView ovrWorldIc, ImageView ovrXrIc,
      LinearLayout rDescLayout, RoomInsightsView roomInsightsView, TextView roomJoinTxt,
      TextView rTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.curatorView = curatorView;
    this.ovrMuseumIc = ovrMuseumIc;
    this.ovrWorldIc = ovrWorldIc;
    this.ovrXrIc = ovrXrIc;
    this.rDescLayout = rDescLayout;
    this.roomInsightsView = roomInsightsView;
    this.roomJoinTxt = roomJoinTxt;
    this.rTitle = rTitle;
  }

  @NonNull
  public static OvrRoomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OvrRoomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout root's own layout params are not resolved against any
    // container.
    return ViewDataBinding.<OvrRoomHeaderBinding>inflateInternal(inflater, R.layout.view_ovr_room_header, null, false, component);
  }
}
