/*
 * Wraps view_filter_checkbox, whose views are inflated straight into a caller's parent instead of
 * under a root of their own. inflate adds them to parent and then binds parent itself, so getRoot
 * returns that parent. bind finds a spacer, a label and a switch by id and throws naming the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class ViewFilterCheckboxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View blankSpace;

  @NonNull
  public final TextView label;

  @NonNull
  public final SwitchCompat tick;

  private ViewFilterCheckboxBinding(@NonNull View rootView, @NonNull View blankSpace,
      @NonNull TextView label, @NonNull SwitchCompat tick) {
    this.rootView = rootView;
    this.blankSpace = blankSpace;
    this.label = label;
    this.tick = tick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent at once, which is why parent must be
    // non-null and becomes the binding root.
    inflater.inflate(R.layout.view_filter_checkbox, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFilterCheckboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blankSpace;
      View blankSpace = ViewBindings.findChildViewById(rootView, id);
      if (blankSpace == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tick;
      SwitchCompat tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // rootView stays a plain View with no cast, because here it is whatever container the layout
      // was added to.
      return new ViewFilterCheckboxBinding(rootView, blankSpace, label, tick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
