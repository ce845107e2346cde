/*
 * Abstract data-binding base that exposes two nested bindings, one per included layout, as final
 * fields set once by the subclass constructor along with the root and observed-field count.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DualIncludeBinding extends ViewDataBinding {
  @NonNull
  public final ContentViewDataBinding floatingLayoutBinding;

  @NonNull
  public final EventDetailBaseBinding galleryConnectBinding;

  protected DualIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentViewDataBinding floatingLayoutBinding, EventDetailBaseBinding galleryConnectBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingLayoutBinding = floatingLayoutBinding;
    this.galleryConnectBinding = galleryConnectBinding;
  }
}
