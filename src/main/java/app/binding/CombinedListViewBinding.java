/*
 * Wraps an inflated list-row layout whose root is a LinearLayout and keeps typed references to its
 * text, image and layout views, so callers skip repeated lookups. inflate builds the view tree and
 * hands it to bind. bind finds each child by id and either returns the filled binding or throws,
 * naming the first id it could not find. All references are fixed at construction, and getRoot
 * returns the same root that the fields sit under.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class CombinedListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView typeView;

  private CombinedListViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listView,
      @NonNull TextView distanceTextView, @NonNull ImageView imageView, @NonNull TextView titleView,
      @NonNull TextView typeView) {
    this.rootView = rootView;
    this.listView = listView;
    this.distanceTextView = distanceTextView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CombinedListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params. parent must
    // be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.layout_combined_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CombinedListViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      // The root itself serves as listView, so the root must be a LinearLayout. findChildViewById
      // searches only below the root and would not match it.
      LinearLayout listView = (LinearLayout) rootView;

      id = R.id.distance_text_view;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The title id is read from the androidx.media resource class rather than from the app's own
      // R.
      id = androidx.media.R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.type_view;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      return new CombinedListViewBinding((LinearLayout) rootView, listView, distanceTextView,
          imageView, titleView, typeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
