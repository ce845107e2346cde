/*
 * Binds four views from a source view onto a CollapsingToolbarDelegate's fields by resource id,
 * and unbinds them by nulling those fields. The constructor runs the lookups in order. Each lookup
 * is required, so a missing id or a view of the wrong class makes Butter Knife throw while
 * binding, naming the field in the message. unbind must follow construction exactly once, and a
 * second call throws.
 */
package com.garlator.artbasel.feature.collapsingfeaturedcontent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mch.artbasel.R;

public final class CollapsingToolbarDelegate_ViewBinding implements Unbinder {
  private CollapsingToolbarDelegate target;

  @UiThread
  public CollapsingToolbarDelegate_ViewBinding(CollapsingToolbarDelegate target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarContent = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_collapsing_content, "field 'collapsingToolbarContent'", ViewGroup.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollapsingToolbarDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops holding the delegate, and so any later
    // unbind fails the check above.
    this.target = null;

    target.contentLayout = null;
    target.appBarLayout = null;
    target.collapsingToolbarContent = null;
    target.collapsingToolbarLayout = null;
  }
}
