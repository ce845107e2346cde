/*
 * Wraps the viewholder_artist layout: its LinearLayout root plus a section title, an artist image
 * and an artist name. Either inflate overload ends in bind, which looks the three views up in that
 * order. bind either constructs the binding with all of them or throws NullPointerException naming
 * the first absent id, so a returned binding never has a null field.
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

/**
 * Typed view references for viewholder_artist, whose root is a LinearLayout.
 */
public final class ViewholderArtistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final ImageView artistImage;

  @NonNull
  public final TextView artistName;

  /**
   * Private, so an instance exists only after bind has found all three views.
   */
  private ViewholderArtistBinding(@NonNull LinearLayout rootView, @NonNull TextView sectionTitle, @NonNull ImageView artistImage, @NonNull TextView artistName) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
    this.artistImage = artistImage;
    this.artistName = artistName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderArtistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no layout params from a parent, and the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the view detached. The parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.viewholder_artist, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderArtistBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.section_title;
      // Finds views below the root only. The root itself is not matched by this search.
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.artist_image;
      ImageView artistImage = ViewBindings.findChildViewById(rootView, id);
      if (artistImage == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's root has
      // another type.
      return new ViewholderArtistBinding((LinearLayout) rootView, sectionTitle, artistImage, artistName);
    }
    // Example: if artist_image is the first absent view, id still holds R.id.artist_image, and the
    // exception names it in package:id/artist_image form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
