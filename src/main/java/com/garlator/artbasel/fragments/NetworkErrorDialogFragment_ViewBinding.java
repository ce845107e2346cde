/*
 * Sets NetworkErrorDialogFragment's retry button, title and message fields from the dialog view,
 * and unbind forgets the fragment.
 */
package com.garlator.artbasel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class NetworkErrorDialogFragment_ViewBinding implements Unbinder {
  private NetworkErrorDialogFragment target;

  @UiThread
  public NetworkErrorDialogFragment_ViewBinding(NetworkErrorDialogFragment target, View source) {
    this.target = target;

    // R here is the imported androidx.core class, so dialog_button resolves there, while the title
    // and message ids use the app's R by full name.
    target.mRetryButton = Utils.findRequiredViewAsType(source, R.id.dialog_button, "field 'mRetryButton'", Button.class);
    target.mDialogTitle = Utils.findRequiredViewAsType(source, com.mch.artbasel.R.id.dialog_title, "field 'mDialogTitle'", TextView.class);
    target.mDialogMessage = Utils.findRequiredViewAsType(source, com.mch.artbasel.R.id.dialog_message, "field 'mDialogMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
