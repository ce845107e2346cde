/*
 * Declares the view fields of a room insights layout, a flow container, an icon, a title and a
 * LinearLayout, for a concrete data binding subclass to fill through the protected constructor.
 * Both inflate overloads reach inflateInternal with R.layout.layout_room_insights_view, and the
 * three-argument one uses DataBindingUtil's default component. The result is returned as this
 * abstract type.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;
import com.nex3z.flowlayout.FlowLayout;

public abstract class RoomInsightsViewBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout insightsContainer;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout view;

  /**
   * _localFieldCount passes to ViewDataBinding unchanged, and the four views are stored as given,
   * so the subclass decides which looked-up view fills each field.
   */
  protected RoomInsightsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout insightsContainer, ImageView iconImageView, TextView titleTextView,
      LinearLayout view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.insightsContainer = insightsContainer;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
    this.view = view;
  }

  @NonNull
  public static RoomInsightsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomInsightsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RoomInsightsViewBinding>inflateInternal(inflater, R.layout.layout_room_insights_view, root, attachToRoot, component);
  }
}
