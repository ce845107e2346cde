/*
 * Gives typed access to the two child views of the view_no_favorites layout, an ImageView and an
 * AppCompatTextView under a ConstraintLayout root. inflate creates the layout and calls bind,
 * which finds both by id and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class NoFavoritesViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView noFavoriteText;

  private NoFavoritesViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull AppCompatTextView noFavoriteText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.noFavoriteText = noFavoriteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoFavoritesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root reaches bind. addView then attaches it
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_no_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoFavoritesViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With two lookups the report order is fixed: if both ids are missing, only the imageView id
    // is named.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.no_favorite_textView;
      AppCompatTextView noFavoriteText = ViewBindings.findChildViewById(rootView, id);
      if (noFavoriteText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new NoFavoritesViewBinding((ConstraintLayout) rootView, imageView, noFavoriteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
