/*
 * Data-binding class for an upcoming-event layout: an abstract ViewDataBinding holding two
 * ImageView and TextView-based fields plus a RelativeLayout, all as final fields. Instances come
 * from the static inflate methods, which hand the layout to the data binding library.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public abstract class UpcomingEventsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final RelativeLayout eventLayout;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventLocation;

  protected UpcomingEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView eventImage, TextView eventTitle, RelativeLayout eventLayout, TextView eventDate,
      TextView eventLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventImage = eventImage;
    this.eventTitle = eventTitle;
    this.eventLayout = eventLayout;
    this.eventDate = eventDate;
    this.eventLocation = eventLocation;
  }

  @NonNull
  public static UpcomingEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. Callers that need a specific binding component
    // use the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpcomingEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot is passed straight to the library, which does
    // any attaching and returns the binding for view_upcoming_events.
    return ViewDataBinding.<UpcomingEventsBinding>inflateInternal(inflater, R.layout.view_upcoming_events, root, attachToRoot, component);
  }
}
