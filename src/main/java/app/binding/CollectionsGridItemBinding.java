/*
 * Gives typed access to the views of one collections grid item, including its image, name and
 * unavailable overlay. inflate builds the item layout and passes its root to bind. bind looks each
 * child up by id and builds the binding only when all six are found; otherwise it throws, naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.newfeature.utils.customview.OrganiseView;
import com.mch.artbasel.R;

public final class CollectionsGridItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final OrganiseView organiseLayout;

  @NonNull
  public final LinearLayout unavailableLayout;

  @NonNull
  public final TextView unavailableText;

  private CollectionsGridItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView infoIcon,
      @NonNull ImageView image, @NonNull TextView nameText,
      @NonNull OrganiseView organiseLayout, @NonNull LinearLayout unavailableLayout,
      @NonNull TextView unavailableText) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.image = image;
    this.nameText = nameText;
    this.organiseLayout = organiseLayout;
    this.unavailableLayout = unavailableLayout;
    this.unavailableText = unavailableText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionsGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies the item's layout params but returns the
    // item root, not the parent, which is what bind needs. With attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_collections_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionsGridItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and id is set before each one. If both the name and the image
    // are missing, the error names R.id.image, because it is checked first.
    missingId: {
      id = R.id.ic_info;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.organise_layout;
      OrganiseView organiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (organiseLayout == null) {
        break missingId;
      }

      id = R.id.unavailableLv;
      LinearLayout unavailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (unavailableLayout == null) {
        break missingId;
      }

      id = R.id.unavailableTv;
      TextView unavailableText = ViewBindings.findChildViewById(rootView, id);
      if (unavailableText == null) {
        break missingId;
      }

      // Constructed only after all six lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new CollectionsGridItemBinding((FrameLayout) rootView, infoIcon, image, nameText,
          organiseLayout, unavailableLayout, unavailableText);
    }
    // Resolves the failing id to its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
