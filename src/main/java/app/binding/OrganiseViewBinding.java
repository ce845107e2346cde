/*
 * Wraps a RelativeLayout root holding an ImageView and a plain View, both found by id. inflate
 * creates the layout detached, attaches it when asked and delegates to bind, which returns the
 * binding only if both views exist and otherwise throws, naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

/**
 * Typed view references for organise_view, whose root is a RelativeLayout.
 */
public final class OrganiseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final View selectedView;

  private OrganiseViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView selectedImage, @NonNull View selectedView) {
    this.rootView = rootView;
    this.selectedImage = selectedImage;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrganiseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrganiseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws NullPointerException at addView; otherwise
    // the layout root is what bind receives.
    View root = inflater.inflate(R.layout.organise_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrganiseViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.selected_image;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.selected_view;
      // selected_view may be any View subclass, since only the View type is requested.
      View selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new OrganiseViewBinding((RelativeLayout) rootView, selectedImage, selectedView);
    }
    // This is reached only through break; the full resource name of the absent id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
