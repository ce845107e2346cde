/*
 * Data-binding holder for an attachment row with an icon and a name, created through inflate
 * methods that inflate the row layout with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public abstract class LayoutAttachmentRowBinding extends ViewDataBinding {
  public final ImageView attachmentIcon;

  public final TextView attachmentName;

  protected LayoutAttachmentRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attachmentIcon, TextView attachmentName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentIcon = attachmentIcon;
    this.attachmentName = attachmentName;
  }

  public static LayoutAttachmentRowBinding inflate(LayoutInflater inflater) {
    // Uses the component registered as DataBindingUtil's default. The second overload lets a
    // caller supply a different one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutAttachmentRowBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and a false attach flag mean the row gets no layout parameters from a parent,
    // so whoever adds the row supplies them.
    return (LayoutAttachmentRowBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_attachment_row, null, false, component);
  }
}
