/*
 * Exposes the check mark, image and two text views of the collections_popup_viewholder layout,
 * rooted in a RelativeLayout. inflate builds the row and hands its root to bind, which resolves
 * each child id in turn and stops at the first absent one with a NullPointerException naming it.
 * Fields are final and set once in the private constructor, so a binding either holds every view
 * or is never created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.CheckableImageView;
import com.mch.artbasel.R;

public final class CollectionsPopupViewholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved from the id check; a view of another class at that id makes the typed assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final CheckableImageView checkImage;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private CollectionsPopupViewholderBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckableImageView checkImage, @NonNull AppCompatImageView img,
      @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.img = img;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionsPopupViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated view itself rather
    // than the parent, while a non-null parent still supplies layout params; attaching is then
    // done separately with addView.
    View root = inflater.inflate(R.layout.collections_popup_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionsPopupViewholderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order check, img, tv_count, tvtitle, so with both img and tvtitle
      // missing the error names img.
      id = R.id.check;
      CheckableImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last and throws ClassCastException if the root is another
      // type, even though all four children were found.
      return new CollectionsPopupViewholderBinding((RelativeLayout) rootView, checkImage, img,
          tvCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
