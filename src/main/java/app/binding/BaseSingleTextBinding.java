package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding base for layout/layout_view_more_attachment.xml.
 * The subclass maps the views into these fields.
 */
public abstract class BaseSingleTextBinding extends ViewDataBinding {
  public final TextView textView;

  protected BaseSingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
