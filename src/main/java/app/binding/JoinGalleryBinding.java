/*
 * Binds the views of a join-gallery block under a LinearLayout root: text views, a loading button
 * and a divider. Only bind is provided, so callers must inflate the layout themselves. bind looks
 * up seven ids in sequence, takes the root itself as the content layout, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

public final class JoinGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectTitle;

  @NonNull
  public final TextView galleryConsent;

  /**
   * Not looked up by id: bind assigns the root itself, so this field and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView getInTouch;

  @NonNull
  public final TextView getInTouchDesc;

  /**
   * The view at joinGalleryBtn must be a LoadingButton; any other class makes the typed assignment
   * in bind throw ClassCastException.
   */
  @NonNull
  public final LoadingButton joinGalleryButton;

  @NonNull
  public final TextView joinLabel;

  /**
   * Resolved from the id view1 and typed only as View.
   */
  @NonNull
  public final View dividerView;

  private JoinGalleryBinding(@NonNull LinearLayout rootView, @NonNull TextView connectTitle,
      @NonNull TextView galleryConsent, @NonNull LinearLayout contentLayout,
      @NonNull TextView getInTouch, @NonNull TextView getInTouchDesc,
      @NonNull LoadingButton joinGalleryButton, @NonNull TextView joinLabel,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.connectTitle = connectTitle;
    this.galleryConsent = galleryConsent;
    this.contentLayout = contentLayout;
    this.getInTouch = getInTouch;
    this.getInTouchDesc = getInTouchDesc;
    this.joinGalleryButton = joinGalleryButton;
    this.joinLabel = joinLabel;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinGalleryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Lookups run in the order connect_title, gallery_consent, get_in_touch, get_in_touch_desc,
    // joinGalleryBtn, join_lbl, view1; the first gap decides which name the error reports.
    missingId: {
      id = R.id.connect_title;
      TextView connectTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectTitle == null) {
        break missingId;
      }

      id = R.id.gallery_consent;
      TextView galleryConsent = ViewBindings.findChildViewById(rootView, id);
      if (galleryConsent == null) {
        break missingId;
      }

      // The cast sits between lookups: once the first two ids are found, a root that is not a
      // LinearLayout throws ClassCastException here, even if later ids are missing.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.get_in_touch;
      TextView getInTouch = ViewBindings.findChildViewById(rootView, id);
      if (getInTouch == null) {
        break missingId;
      }

      id = R.id.get_in_touch_desc;
      TextView getInTouchDesc = ViewBindings.findChildViewById(rootView, id);
      if (getInTouchDesc == null) {
        break missingId;
      }

      id = R.id.joinGalleryBtn;
      LoadingButton joinGalleryButton = ViewBindings.findChildViewById(rootView, id);
      if (joinGalleryButton == null) {
        break missingId;
      }

      id = R.id.join_lbl;
      TextView joinLabel = ViewBindings.findChildViewById(rootView, id);
      if (joinLabel == null) {
        break missingId;
      }

      id = R.id.view1;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentLayout, both the same
      // object.
      return new JoinGalleryBinding((LinearLayout) rootView, connectTitle, galleryConsent,
          contentLayout, getInTouch, getInTouchDesc, joinGalleryButton, joinLabel, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
