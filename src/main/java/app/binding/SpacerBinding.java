/*
 * Binds two plain View children, space16 and space8, of a RelativeLayout root. There is no inflate
 * method here, so callers pass an existing view tree to bind. bind looks up both ids in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class SpacerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View space16;

  @NonNull
  public final View space8;

  private SpacerBinding(@NonNull RelativeLayout rootView, @NonNull View space16,
      @NonNull View space8) {
    this.rootView = rootView;
    this.space16 = space16;
    this.space8 = space8;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.space16;
      View space16 = ViewBindings.findChildViewById(rootView, id);
      if (space16 == null) {
        break missingId;
      }

      id = R.id.space8;
      View space8 = ViewBindings.findChildViewById(rootView, id);
      if (space8 == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after both lookups succeed. A root of another class
      // throws ClassCastException instead.
      return new SpacerBinding((RelativeLayout) rootView, space16, space8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
