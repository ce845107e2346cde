/*
 * View binding for an RSVP summary layout: inflate builds R.layout.rsvp_summary, and bind resolves
 * a message TextView and a LoadingButton under the LinearLayout root. bind either returns a
 * binding with both views or throws NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

/**
 * Typed view references for rsvp_summary, whose root is a LinearLayout.
 */
public final class RsvpSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rsvpMessageTv;

  @NonNull
  public final LoadingButton rsvpButton;

  private RsvpSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView rsvpMessageTv, @NonNull LoadingButton rsvpButton) {
    this.rootView = rootView;
    this.rsvpMessageTv = rsvpMessageTv;
    this.rsvpButton = rsvpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RsvpSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RsvpSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // addView below attaches when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.rsvp_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RsvpSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.rsvp_message_tv;
      TextView rsvpMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (rsvpMessageTv == null) {
        break missingId;
      }

      id = R.id.rsvp_button;
      // Reached only after rsvp_message_tv was found, so a miss here reports rsvp_button.
      LoadingButton rsvpButton = ViewBindings.findChildViewById(rootView, id);
      if (rsvpButton == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root and throws ClassCastException otherwise.
      return new RsvpSummaryBinding((LinearLayout) rootView, rsvpMessageTv, rsvpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
