/*
 * Looks up the container, the toolbar and the optional error text view in the source tree and
 * assigns them to the matching OneFragmentChildActivity fields.
 */
package com.garlator.artbasel.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public class OneFragmentChildActivity_ViewBinding implements Unbinder {
  @UiThread
  public OneFragmentChildActivity_ViewBinding(OneFragmentChildActivity target, View source) {
    // Required lookups throw if the id is missing or the view has another type, and the quoted
    // field name appears in that error.
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.layout_fragment_container, "field 'mFragmentContainer'", ViewGroup.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Optional lookup leaves the field null when the layout has no such id.
    target.errorTextView = Utils.findOptionalViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
