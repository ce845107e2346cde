/*
 * ButterKnife binding for NetworkErrorView. The constructor resolves the action Button and the
 * title TextView under source into the widget's fields. unbind clears both fields and the held
 * target, and a repeated unbind throws because target is already null.
 */
package com.garlator.artbasel.view.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class NetworkErrorView_ViewBinding implements Unbinder {
  private NetworkErrorView target;

  @UiThread
  public NetworkErrorView_ViewBinding(NetworkErrorView target, View source) {
    this.target = target;

    // Typed as Button, so a view with this id that is not a Button fails the bind.
    target.mErrorActionButton = Utils.findRequiredViewAsType(source, R.id.error_action_button, "field 'mErrorActionButton'", Button.class);
    target.mErrorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'mErrorTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkErrorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorActionButton = null;
    target.mErrorTitle = null;
  }
}
