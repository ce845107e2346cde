/*
 * Abstract data-binding base for the item_room_insights_view layout, exposing an icon, a text view
 * and their LinearLayout container. Both inflate overloads lead to
 * ViewDataBinding.inflateInternal, which inflates the layout and returns an instance of this type.
 * The three-argument form supplies DataBindingUtil's default component.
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

public abstract class ItemRoomInsightsViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView insightIcon;

  @NonNull
  public final TextView insightText;

  @NonNull
  public final LinearLayout insightContainer;

  /**
   * Receives the views already resolved; _localFieldCount is passed to ViewDataBinding, which uses
   * it to size its tracking of observed fields.
   */
  protected ItemRoomInsightsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView insightIcon, TextView insightText, LinearLayout insightContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.insightIcon = insightIcon;
    this.insightText = insightText;
    this.insightContainer = insightContainer;
  }

  @NonNull
  public static ItemRoomInsightsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever default binding component has been set, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRoomInsightsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the generic return type, so the result needs no cast by
    // callers.
    return ViewDataBinding.<ItemRoomInsightsViewBinding>inflateInternal(inflater, R.layout.item_room_insights_view, root, attachToRoot, component);
  }
}
