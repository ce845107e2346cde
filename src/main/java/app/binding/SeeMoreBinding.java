/*
 * Binds an already inflated LinearLayout root that has a required see-more TextView child. There
 * is no inflate method, so callers pass a view they inflated themselves. The root is kept both as
 * rootView and as the public layout field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class SeeMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView seeMoreTextView;

  private SeeMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView seeMoreTextView) {
    this.rootView = rootView;
    this.layout = layout;
    this.seeMoreTextView = seeMoreTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeeMoreBinding bind(@NonNull View rootView) {
    // The cast runs before the child lookup, so a root of another type fails with
    // ClassCastException before any missing-ID check.
    LinearLayout layout = (LinearLayout) rootView;

    TextView seeMoreTextView = ViewBindings.findChildViewById(rootView, R.id.seeMoreTextView);
    if (seeMoreTextView == null) {
      // Puts the full resource name of the missing ID into the exception message.
      String missingId = rootView.getResources().getResourceName(R.id.seeMoreTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SeeMoreBinding((LinearLayout) rootView, layout, seeMoreTextView);
  }
}
