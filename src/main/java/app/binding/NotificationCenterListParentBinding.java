/*
 * Wraps the notification_center_list_parent layout, a RelativeLayout root with one TextView.
 * inflate builds the layout and calls bind. bind looks the text view up by id and either returns
 * the binding or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class NotificationCenterListParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtNotificationCenterParent;

  private NotificationCenterListParentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtNotificationCenterParent) {
    this.rootView = rootView;
    this.txtNotificationCenterParent = txtNotificationCenterParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCenterListParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The view is added to it afterwards only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.notification_center_list_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCenterListParentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup the block has one exit, so a missing-view error always names
    // txtNotificationCenterParent.
    missingId: {
      id = R.id.txtNotificationCenterParent;
      TextView txtNotificationCenterParent = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationCenterParent == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even when the
      // text view is present.
      return new NotificationCenterListParentBinding((RelativeLayout) rootView,
          txtNotificationCenterParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
