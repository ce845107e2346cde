/*
 * Fills all eight @BindView fields of ArtBaselAlertDialogFragment from the inflated dialog layout,
 * using the same ids its annotations name, and unbind drops only the fragment reference.
 */
package com.garlator.artbasel.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public class ArtBaselAlertDialogFragment_ViewBinding implements Unbinder {
  private ArtBaselAlertDialogFragment target;

  @UiThread
  public ArtBaselAlertDialogFragment_ViewBinding(ArtBaselAlertDialogFragment target, View source) {
    this.target = target;

    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mContentLayout'", ViewGroup.class);
    // The title id comes from androidx.media's R class, as in the fragment's annotation, while the
    // other ids come from the app's R.
    target.mTitleView = Utils.findRequiredViewAsType(source, androidx.media.R.id.title, "field 'mTitleView'", TextView.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageView'", TextView.class);
    // The progress field is a plain View, so this lookup does no type check.
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ImageView.class);
    target.mPositiveButton = Utils.findRequiredViewAsType(source, R.id.positive_button, "field 'mPositiveButton'", TextView.class);
    target.mNeutralButton = Utils.findRequiredViewAsType(source, R.id.neutral_button, "field 'mNeutralButton'", TextView.class);
    target.mNegativeButton = Utils.findRequiredViewAsType(source, R.id.negative_button, "field 'mNegativeButton'", TextView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
