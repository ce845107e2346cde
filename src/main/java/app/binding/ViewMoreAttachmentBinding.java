/*
 * Declares the single TextView of the view-more attachment layout for the data-binding runtime,
 * which supplies the concrete subclass when inflate is called.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public abstract class ViewMoreAttachmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView viewMoreText;

  protected ViewMoreAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView viewMoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewMoreText = viewMoreText;
  }

  @NonNull
  public static ViewMoreAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMoreAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root comes back unattached, without layout params from a parent.
    // Callers add it to a container themselves.
    return ViewDataBinding.<ViewMoreAttachmentBinding>inflateInternal(inflater, R.layout.layout_view_more_attachment, null, false, component);
  }
}
