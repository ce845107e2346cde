/*
 * Wraps the floating_button layout, whose root is a LinearLayout, in a typed binding for a
 * FrameLayout, a LoadingButton and a TextView. Both inflate overloads funnel into bind, which
 * looks the three children up by id in order. If one is missing, bind throws an exception carrying
 * the resource name of the first id it could not find, and otherwise it builds the binding through
 * the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

/**
 * Typed view references for floating_button, whose root is a LinearLayout.
 */
public final class FloatingButtonBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnFlayout;

  @NonNull
  public final LoadingButton floatingBtnTv;

  @NonNull
  public final TextView tv;

  private FloatingButtonBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnFlayout, @NonNull LoadingButton floatingBtnTv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.btnFlayout = btnFlayout;
    this.floatingBtnTv = floatingBtnTv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. The parent, if given,
    // only shapes the layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.floating_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.btn_flayout;
      FrameLayout btnFlayout = ViewBindings.findChildViewById(rootView, id);
      if (btnFlayout == null) {
        break missingId;
      }

      id = R.id.floating_btn_tv;
      LoadingButton floatingBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (floatingBtnTv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only when all three views are found. The root must be a LinearLayout or the cast
      // throws.
      return new FloatingButtonBinding((LinearLayout) rootView, btnFlayout, floatingBtnTv, tv);
    }
    // Example: if btn_flayout and floating_btn_tv are found but tv is not, id holds R.id.tv and
    // the message ends with its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
