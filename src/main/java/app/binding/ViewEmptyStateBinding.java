/*
 * Binds an empty-state layout: a FrameLayout root holding an image, title and description inside a
 * LinearLayout, plus a network-error view. inflate creates the tree and calls bind. bind checks
 * the five children in order and throws with the first missing id's resource name if any is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.NetworkErrorView;
import com.mch.artbasel.R;

public final class ViewEmptyStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final LinearLayout emptyStateView;

  /**
   * Typed as NetworkErrorView; the view with the no_connection id must be of that class, or the
   * lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final NetworkErrorView noConnection;

  @NonNull
  public final AppCompatTextView title;

  private ViewEmptyStateBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView emptyImage,
      @NonNull LinearLayout emptyStateView, @NonNull NetworkErrorView noConnection,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.emptyImage = emptyImage;
    this.emptyStateView = emptyStateView;
    this.noConnection = noConnection;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A manual addView follows only when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyStateBinding bind(@NonNull View rootView) {
    // Records each id before its lookup, so a break leaves the missing one here.
    int id;
    missingId: {
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.empty_image;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      LinearLayout emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.no_connection;
      NetworkErrorView noConnection = ViewBindings.findChildViewById(rootView, id);
      if (noConnection == null) {
        break missingId;
      }

      // This id comes from the androidx.media library's R class instead of the app's own R, so the
      // layout's title view must carry that same id value for the lookup to succeed.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the root must be a FrameLayout for the cast.
      return new ViewEmptyStateBinding((FrameLayout) rootView, description, emptyImage,
          emptyStateView, noConnection, title);
    }
    // Example: if no_connection is absent, id holds R.id.no_connection, and its package:type/entry
    // name appears in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
