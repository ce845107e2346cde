/*
 * Binds an artist link row whose LinearLayout root contains a CircleImageView and a name text.
 * inflate builds the row without attaching it, adds it to the parent on request, and calls bind.
 * bind requires both children and uses the root itself as artistContainer, so getRoot and
 * artistContainer return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewholderArtistLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView artistImage;

  @NonNull
  public final LinearLayout artistContainer;

  @NonNull
  public final TextView artistNameText;

  private ViewholderArtistLinkBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView artistImage, @NonNull LinearLayout artistContainer,
      @NonNull TextView artistNameText) {
    this.rootView = rootView;
    this.artistImage = artistImage;
    this.artistContainer = artistContainer;
    this.artistNameText = artistNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderArtistLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.viewholder_artist_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderArtistLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.circleimageview_artist_image;
      CircleImageView artistImage = ViewBindings.findChildViewById(rootView, id);
      if (artistImage == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the container, which is the root, is taken by cast
      // rather than by id lookup; a root that is not a LinearLayout throws ClassCastException
      // here, before the name lookup.
      LinearLayout artistContainer = (LinearLayout) rootView;

      id = R.id.textview_artist_name;
      TextView artistNameText = ViewBindings.findChildViewById(rootView, id);
      if (artistNameText == null) {
        break missingId;
      }

      return new ViewholderArtistLinkBinding((LinearLayout) rootView, artistImage,
          artistContainer, artistNameText);
    }
    // For example, with the name text missing, id is R.id.textview_artist_name and the message
    // ends with package:id/textview_artist_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
