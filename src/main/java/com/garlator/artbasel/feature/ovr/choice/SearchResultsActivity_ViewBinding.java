/*
 * Binds the androidx toolbar of a SearchResultsActivity from its view tree.
 */
package com.garlator.artbasel.feature.ovr.choice;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class SearchResultsActivity_ViewBinding implements Unbinder {
  @UiThread
  public SearchResultsActivity_ViewBinding(SearchResultsActivity target, View source) {
    // A missing toolbar id, or a view there of another class, throws while this binding is built.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
