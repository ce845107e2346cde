/*
 * Declares the data binding for layout_gallery_show_view, whose only named view is a FlowLayout
 * from the nex3z library, exposed as flowLayout. Both inflate overloads end in inflateInternal
 * with that layout id, and the three-argument form supplies DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;
import com.nex3z.flowlayout.FlowLayout;

public abstract class LayoutGalleryShowBinding extends ViewDataBinding {
  @NonNull
  public final FlowLayout flowLayout;

  /**
   * Subclasses pass in the FlowLayout from the inflated tree, and the field is set only here.
   */
  protected LayoutGalleryShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlowLayout flowLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flowLayout = flowLayout;
  }

  @NonNull
  public static LayoutGalleryShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  public static LayoutGalleryShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGalleryShowBinding>inflateInternal(inflater, R.layout.layout_gallery_show_view, root, attachToRoot, component);
  }
}
