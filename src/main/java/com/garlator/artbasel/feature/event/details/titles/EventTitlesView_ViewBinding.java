/*
 * Binds the title and subtitle text views of an EventTitlesView, looked up by id in the source
 * view, and nulls both on unbind so the view keeps no stale references.
 */
package com.garlator.artbasel.feature.event.details.titles;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mch.artbasel.R;

public final class EventTitlesView_ViewBinding implements Unbinder {
  private EventTitlesView target;

  @UiThread
  public EventTitlesView_ViewBinding(EventTitlesView target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.event_subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventTitlesView target = this.target;
    // Unbind is single-use: the first call nulls target, and a second call throws instead of
    // touching the view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
  }
}
