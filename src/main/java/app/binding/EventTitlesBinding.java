/*
 * Holds the two title views of view_event_titles: an event subtitle TextView and an event title
 * AutoHideTextView. Unlike the detached inflate pattern, inflate inflates straight into the parent
 * and binds the parent itself, so getRoot returns that parent rather than a view from the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.AutoHideTextView;
import com.mch.artbasel.R;

public final class EventTitlesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView eventSubtitle;

  @NonNull
  public final AutoHideTextView eventTitle;

  private EventTitlesBinding(@NonNull View rootView, @NonNull TextView eventSubtitle,
      @NonNull AutoHideTextView eventTitle) {
    this.rootView = rootView;
    this.eventSubtitle = eventSubtitle;
    this.eventTitle = eventTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EventTitlesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because the layout is attached into parent; the annotation alone does not
    // stop a null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_event_titles, parent);
    // The child lookups search below the parent, where the inflated views now sit.
    return bind(parent);
  }

  @NonNull
  public static EventTitlesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of missingId when its view is absent.
    int id;
    missingId: {
      id = R.id.event_subtitle;
      TextView eventSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (eventSubtitle == null) {
        break missingId;
      }

      id = R.id.event_title;
      AutoHideTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      return new EventTitlesBinding(rootView, eventSubtitle, eventTitle);
    }
    // id is the ID whose lookup returned null, either event_subtitle or event_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
