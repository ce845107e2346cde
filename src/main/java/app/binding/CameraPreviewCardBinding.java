/*
 * Wraps an already inflated view whose root is a ConstraintLayout and gives typed access to ten of
 * its children, including a CameraSourcePreview and two Guideline views. The class offers only
 * bind, so the caller must supply the root view itself. bind checks each id in turn and throws
 * naming the first one absent. Otherwise it passes all the views to the private constructor, and
 * getRoot returns the same root it was given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.CameraSourcePreview;
import com.mch.artbasel.R;

public final class CameraPreviewCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final ImageView cardMaskImage;

  @NonNull
  public final TextView dateText;

  /**
   * Holds the Guideline with id guideline6; rightGuideline holds the one with id guideline7.
   */
  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView packageNameText;

  @NonNull
  public final ImageView showLogoImage;

  @NonNull
  public final ImageView sponsorImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView usernameText;

  /**
   * Private so that bind is the only source of instances. Several parameters share the TextView
   * and ImageView types, so the call in bind must keep this exact order.
   */
  private CameraPreviewCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraSourcePreview cameraPreview, @NonNull ImageView cardMaskImage,
      @NonNull TextView dateText, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull TextView packageNameText,
      @NonNull ImageView showLogoImage, @NonNull ImageView sponsorImage,
      @NonNull TextView timeText, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.cardMaskImage = cardMaskImage;
    this.dateText = dateText;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.packageNameText = packageNameText;
    this.showLogoImage = showLogoImage;
    this.sponsorImage = sponsorImage;
    this.timeText = timeText;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The sole entry point for this class. The given root must already contain all ten ids among its
   * descendants.
   */
  @NonNull
  public static CameraPreviewCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Setting id before every lookup means the value left in id after a break identifies exactly
    // the lookup that returned null.
    missingId: {
      id = R.id.cameraPreview;
      CameraSourcePreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.cardMaskImageView;
      ImageView cardMaskImage = ViewBindings.findChildViewById(rootView, id);
      if (cardMaskImage == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // Guidelines are views too, so they are found and null-checked like the others; a layout
      // without guideline6 fails at this step.
      id = R.id.guideline6;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.packageNameTextView;
      TextView packageNameText = ViewBindings.findChildViewById(rootView, id);
      if (packageNameText == null) {
        break missingId;
      }

      id = R.id.showLogoImageView;
      ImageView showLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (showLogoImage == null) {
        break missingId;
      }

      id = R.id.sponsorImageView;
      ImageView sponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (sponsorImage == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.usernameTextView;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new CameraPreviewCardBinding((ConstraintLayout) rootView, cameraPreview, cardMaskImage,
          dateText, leftGuideline, rightGuideline, packageNameText, showLogoImage, sponsorImage,
          timeText, usernameText);
    }
    // Converts the remembered id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
