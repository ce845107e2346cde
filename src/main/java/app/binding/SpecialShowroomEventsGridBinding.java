/*
 * Abstract data-binding base for a special showroom events grid cell: title and description texts,
 * a container frame, curator and room-insights custom views, and main and logo images. The
 * constructor only stores the views it receives. Instances come from the two inflate overloads,
 * which delegate to ViewDataBinding.inflateInternal with
 * R.layout.layout_special_showroom_events_grid.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.newfeature.utils.customview.CuratorView;
import com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView;
import com.mch.artbasel.R;

public abstract class SpecialShowroomEventsGridBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CuratorView curatorView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RoomInsightsView roomInsightsView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logo;

  protected SpecialShowroomEventsGridBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, FrameLayout container, CuratorView curatorView,
      ImageView image, RoomInsightsView roomInsightsView, TextView description, ImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
    this.curatorView = curatorView;
    this.image = image;
    this.roomInsightsView = roomInsightsView;
    this.description = description;
    this.logo = logo;
  }

  @NonNull
  public static SpecialShowroomEventsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers need not supply one; the four-argument
    // overload lets a caller pass a different component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpecialShowroomEventsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root, attaching it only when attachToRoot is
    // true, and returns the binding for it.
    return ViewDataBinding.<SpecialShowroomEventsGridBinding>inflateInternal(inflater, R.layout.layout_special_showroom_events_grid, root, attachToRoot, component);
  }
}
