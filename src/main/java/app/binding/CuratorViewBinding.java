/*
 * Declares data-binding access to the layout_curator_view layout: a title TextView, a subtitle
 * TextView and a CardView, all final and set once by the constructor. The class is abstract, so
 * both inflate overloads obtain their instance through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public abstract class CuratorViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @SuppressWarnings("unchecked")
  protected CuratorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cardView = cardView;
  }

  @NonNull
  public static CuratorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CuratorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CuratorViewBinding>inflateInternal(inflater, R.layout.layout_curator_view, root, attachToRoot, component);
  }
}
