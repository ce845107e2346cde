/*
 * Keeps references to the views of a gallery list item: a favourite toggle inside its frame, a
 * profile image, name and city texts, and a section title. inflate builds the layout detached,
 * optionally adds it to the parent and calls bind. bind looks up six children by ID in order and
 * throws, naming the first one that is absent. Otherwise it returns an immutable binding. The root
 * LinearLayout is exposed both through getRoot and as the public container field.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class ViewGalleryListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout favoriteLayout;

  @NonNull
  public final AppCompatCheckBox favoriteToggle;

  @NonNull
  public final TextView galleryCityText;

  @NonNull
  public final ImageView galleryProfileImage;

  @NonNull
  public final TextView galleryNameText;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectionTitleText;

  /**
   * favoriteToggle comes before container in the parameter order, unlike the field order; bind
   * relies on this sequence.
   */
  private ViewGalleryListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox favoriteToggle, @NonNull LinearLayout container,
      @NonNull FrameLayout favoriteLayout, @NonNull ImageView galleryProfileImage,
      @NonNull TextView galleryCityText, @NonNull TextView galleryNameText,
      @NonNull TextView sectionTitleText) {
    this.rootView = rootView;
    this.container = container;
    this.favoriteLayout = favoriteLayout;
    this.favoriteToggle = favoriteToggle;
    this.galleryCityText = galleryCityText;
    this.galleryProfileImage = galleryProfileImage;
    this.galleryNameText = galleryNameText;
    this.sectionTitleText = sectionTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGalleryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching is done by hand below, so the inflated root
    // itself is what gets bound.
    View root = inflater.inflate(R.layout.view_gallery_list_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGalleryListItemBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's ID so the throw can name the missing view.
    int id;
    // Every null lookup breaks to the throw below.
    missingId: {
      id = R.id.button_favorite_toggle;
      AppCompatCheckBox favoriteToggle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteToggle == null) {
        break missingId;
      }

      // container is the root cast, not a lookup, so id is left unchanged. A root that is not a
      // LinearLayout fails here with ClassCastException, and only after the toggle was found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.favorite_layout;
      FrameLayout favoriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoriteLayout == null) {
        break missingId;
      }

      id = R.id.imageview_gallery_profile;
      ImageView galleryProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryProfileImage == null) {
        break missingId;
      }

      id = R.id.textview_gallery_city;
      TextView galleryCityText = ViewBindings.findChildViewById(rootView, id);
      if (galleryCityText == null) {
        break missingId;
      }

      id = R.id.textview_gallery_name;
      TextView galleryNameText = ViewBindings.findChildViewById(rootView, id);
      if (galleryNameText == null) {
        break missingId;
      }

      id = R.id.textview_section_title;
      TextView sectionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleText == null) {
        break missingId;
      }

      // container and the root field are the same object.
      return new ViewGalleryListItemBinding((LinearLayout) rootView, favoriteToggle, container,
          favoriteLayout, galleryProfileImage, galleryCityText, galleryNameText, sectionTitleText);
    }
    // If, for example, only the section title is missing, id holds its ID and the message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
