/*
 * Declares the views of the artwork header layout for the data-binding runtime: a LinearLayout
 * container, a RecyclerView and a ViewPager. Instances come from the inflate methods, which leave
 * the concrete subtype to ViewDataBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mch.artbasel.R;

public abstract class OvrArtworkHeaderBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager viewPager;

  protected OvrArtworkHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView recyclerView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static OvrArtworkHeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OvrArtworkHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the returned binding's root is detached, and the caller
    // must add it to a view tree.
    return ViewDataBinding.<OvrArtworkHeaderBinding2>inflateInternal(inflater, R.layout.layout_ovr_artwork_header, null, false, component);
  }
}
