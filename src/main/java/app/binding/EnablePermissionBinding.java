/*
 * Binds a permission prompt made of a title, a message and a button inside a ConstraintLayout
 * root. No inflate method is offered, so callers must already have the view tree and pass its root
 * to bind. bind checks the three children in order and throws naming the first missing id. The
 * root is held twice: as rootView, which getRoot returns, and as enablePermissionWarnLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class EnablePermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button enablePermissionButton;

  @NonNull
  public final TextView enablePermissionMessageTextView;

  @NonNull
  public final ConstraintLayout enablePermissionWarnLayout;

  @NonNull
  public final TextView enablePermissionTitleTextView;

  private EnablePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button enablePermissionButton, @NonNull TextView enablePermissionMessageTextView,
      @NonNull ConstraintLayout enablePermissionWarnLayout,
      @NonNull TextView enablePermissionTitleTextView) {
    this.rootView = rootView;
    this.enablePermissionButton = enablePermissionButton;
    this.enablePermissionMessageTextView = enablePermissionMessageTextView;
    this.enablePermissionWarnLayout = enablePermissionWarnLayout;
    this.enablePermissionTitleTextView = enablePermissionTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnablePermissionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The button is checked first, then the message, then the title; this order decides which id
      // the error reports when more than one is absent.
      id = R.id.enablePermissionButton;
      Button enablePermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (enablePermissionButton == null) {
        break missingId;
      }

      id = R.id.enablePermissionMessageTextView;
      TextView enablePermissionMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (enablePermissionMessageTextView == null) {
        break missingId;
      }

      // The warning layout is the root itself, so it is taken by a cast instead of a lookup; a
      // root that is not a ConstraintLayout throws ClassCastException at this point, after the
      // button and message checks.
      ConstraintLayout enablePermissionWarnLayout = (ConstraintLayout) rootView;

      id = R.id.enablePermissionTitleTextView;
      TextView enablePermissionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (enablePermissionTitleTextView == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and as enablePermissionWarnLayout.
      return new EnablePermissionBinding((ConstraintLayout) rootView, enablePermissionButton,
          enablePermissionMessageTextView, enablePermissionWarnLayout,
          enablePermissionTitleTextView);
    }
    // After a break, id still holds the lookup that failed; a missing title, for example, yields a
    // message ending in id/enablePermissionTitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
