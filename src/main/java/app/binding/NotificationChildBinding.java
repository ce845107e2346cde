/*
 * Wraps a notification row whose LinearLayout root holds an inner layout, three texts, three
 * images and two divider views, nine children in all. inflate builds the view detached, adds it to
 * the parent when asked and calls bind. bind looks up the nine ids in a fixed order and either
 * constructs the binding from all of them or throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

/**
 * Typed view references for notification_child, whose root is a LinearLayout.
 */
public final class NotificationChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout childNotificationLayout;

  @NonNull
  public final ImageView imgNotificationDot;

  @NonNull
  public final TextView childTitle;

  @NonNull
  public final TextView childDescription;

  @NonNull
  public final TextView childTime;

  @NonNull
  public final ImageView infoIv;

  @NonNull
  public final ImageView nextBtnIv;

  /**
   * Both dividers are typed as plain View, so only View methods such as setVisibility are
   * available on them.
   */
  @NonNull
  public final View dividerRead;

  @NonNull
  public final View dividerUnread;

  /**
   * Parameters follow the lookup order in bind; several share a type, so swapping two TextViews or
   * two ImageViews would still compile.
   */
  private NotificationChildBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout childNotificationLayout, @NonNull ImageView imgNotificationDot, @NonNull TextView childTitle, @NonNull TextView childDescription, @NonNull TextView childTime, @NonNull ImageView infoIv, @NonNull ImageView nextBtnIv, @NonNull View dividerRead, @NonNull View dividerUnread) {
    this.rootView = rootView;
    this.childNotificationLayout = childNotificationLayout;
    this.imgNotificationDot = imgNotificationDot;
    this.childTitle = childTitle;
    this.childDescription = childDescription;
    this.childTime = childTime;
    this.infoIv = infoIv;
    this.nextBtnIv = nextBtnIv;
    this.dividerRead = dividerRead;
    this.dividerUnread = dividerUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView on null throws
    // NullPointerException; the layout root, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.notification_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationChildBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      // Lookups are ordered as in the constructor; if several ids are absent, the exception
      // reports the earliest, starting with child_notification_layout.
      id = R.id.child_notification_layout;
      LinearLayout childNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (childNotificationLayout == null) {
        break missingId;
      }

      id = R.id.img_notification_dot;
      ImageView imgNotificationDot = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationDot == null) {
        break missingId;
      }

      id = R.id.child_title;
      TextView childTitle = ViewBindings.findChildViewById(rootView, id);
      if (childTitle == null) {
        break missingId;
      }

      id = R.id.child_description;
      TextView childDescription = ViewBindings.findChildViewById(rootView, id);
      if (childDescription == null) {
        break missingId;
      }

      id = R.id.child_time;
      TextView childTime = ViewBindings.findChildViewById(rootView, id);
      if (childTime == null) {
        break missingId;
      }

      id = R.id.info_iv;
      ImageView infoIv = ViewBindings.findChildViewById(rootView, id);
      if (infoIv == null) {
        break missingId;
      }

      id = R.id.next_btn_iv;
      ImageView nextBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnIv == null) {
        break missingId;
      }

      // Neither divider is optional; a layout without either one makes bind throw.
      id = R.id.divider_read;
      View dividerRead = ViewBindings.findChildViewById(rootView, id);
      if (dividerRead == null) {
        break missingId;
      }

      id = R.id.divider_unread;
      View dividerUnread = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnread == null) {
        break missingId;
      }

      // All nine views were found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new NotificationChildBinding((LinearLayout) rootView, childNotificationLayout, imgNotificationDot, childTitle, childDescription, childTime, infoIv, nextBtnIv, dividerRead, dividerUnread);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
