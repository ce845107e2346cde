/*
 * Holds typed references to the collections_viewholder layout: a ConstraintLayout root with a
 * guideline, four image views and two text views. inflate creates the view and delegates to bind,
 * which finds each child by id in a fixed order and either returns the holder or throws naming the
 * first id that was absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class CollectionsViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bigImage;

  @NonNull
  public final AppCompatImageView bottomRightImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final AppCompatImageView topRightImage;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order follows the lookup order in bind, not the field declaration order, so the call
   * in bind must keep the same sequence.
   */
  private CollectionsViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView bigImage,
      @NonNull AppCompatImageView moreImage, @NonNull AppCompatImageView bottomRightImage,
      @NonNull AppCompatImageView topRightImage, @NonNull TextView countText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bigImage = bigImage;
    this.bottomRightImage = bottomRightImage;
    this.countText = countText;
    this.guideline = guideline;
    this.moreImage = moreImage;
    this.topRightImage = topRightImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionsViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds manually so layout parameters still come from parent;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.collections_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionsViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it identifies the missing view;
    // guideline4 is checked first, tvtitle last.
    missingId: {
      id = R.id.guideline4;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_big;
      AppCompatImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.img_more;
      AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.img_right_bottom;
      AppCompatImageView bottomRightImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightImage == null) {
        break missingId;
      }

      id = R.id.img_right_top;
      AppCompatImageView topRightImage = ViewBindings.findChildViewById(rootView, id);
      if (topRightImage == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a wrong root type
      // surfaces as ClassCastException rather than a missing-id error.
      return new CollectionsViewHolderBinding((ConstraintLayout) rootView, guideline, bigImage,
          moreImage, bottomRightImage, topRightImage, countText, titleText);
    }
    // Resolves the failing id to its resource name so the exception names the view, for example
    // the entry img_more when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
