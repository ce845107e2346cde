/*
 * Holds typed references to six views of one grid item, two of them custom views, and creates
 * instances through the data binding inflater, which builds the concrete subclass that fills these
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.newfeature.utils.customview.CuratorView;
import com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView;
import com.mch.artbasel.R;

/**
 * Data binding base for layout/layout_ovr_events_grid.xml.
 * The subclass maps the views into these fields.
 */
public abstract class LayoutOvrEventsGridBinding extends ViewDataBinding {
  public final CuratorView curatorView;

  public final ImageView image;

  public final TextView nowLive;

  public final RoomInsightsView roomInsightsView;

  public final TextView title;

  public final ImageView visitedIv;

  protected LayoutOvrEventsGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CuratorView curatorView,
      ImageView image,
      TextView nowLive,
      RoomInsightsView roomInsightsView,
      TextView title,
      ImageView visitedIv) {
    // The superclass must receive the component, root and local field count before the view fields
    // are set; subclasses must pass the views in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.curatorView = curatorView;
    this.image = image;
    this.nowLive = nowLive;
    this.roomInsightsView = roomInsightsView;
    this.title = title;
    this.visitedIv = visitedIv;
  }

  @NonNull
  public static LayoutOvrEventsGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds the returned root itself; the
    // default component from DataBindingUtil is used.
    return ViewDataBinding.<LayoutOvrEventsGridBinding>inflateInternal(inflater,
        R.layout.layout_ovr_events_grid, null, false, DataBindingUtil.getDefaultComponent());
  }
}
