/*
 * Binds an RSVP form whose LinearLayout root holds an RSVP button, a guest-name label and input, a
 * layout for entering a plus one, a checked text view for including a plus one, and a message.
 * inflate creates the tree and passes its root to bind, which resolves five children by ID in
 * order and throws a NullPointerException naming the first absent one. The root itself fills the
 * container field, so getRoot and container return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

public final class RsvpPlusOneBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LoadingButton rsvpButton;

  public final EditText guestNameInput;

  public final TextView guestNameLabel;

  public final LinearLayout container;

  public final LinearLayout plusOneLayout;

  public final CheckedTextView includePlusOneCheck;

  public final TextView messageText;

  private RsvpPlusOneBinding(LinearLayout rootView, LoadingButton rsvpButton,
      EditText guestNameInput, TextView guestNameLabel,
      LinearLayout container, LinearLayout plusOneLayout,
      CheckedTextView includePlusOneCheck, TextView messageText) {
    this.rootView = rootView;
    this.rsvpButton = rsvpButton;
    this.guestNameInput = guestNameInput;
    this.guestNameLabel = guestNameLabel;
    this.container = container;
    this.plusOneLayout = plusOneLayout;
    this.includePlusOneCheck = includePlusOneCheck;
    this.messageText = messageText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RsvpPlusOneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters here without the root being attached. addView below
    // attaches only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rsvp_plus_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RsvpPlusOneBinding bind(View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.button_rsvp;
      LoadingButton rsvpButton = ViewBindings.findChildViewById(rootView, id);
      if (rsvpButton == null) {
        break missingId;
      }

      id = R.id.edittext_guest_name;
      EditText guestNameInput = ViewBindings.findChildViewById(rootView, id);
      if (guestNameInput == null) {
        break missingId;
      }

      id = R.id.guest_name_tv;
      TextView guestNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (guestNameLabel == null) {
        break missingId;
      }

      // container is the root itself rather than a looked-up child, so no ID is recorded and
      // nothing can be missing at this step. The cast throws ClassCastException if the root is not
      // a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.layout_enter_plus_one;
      LinearLayout plusOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (plusOneLayout == null) {
        break missingId;
      }

      id = R.id.textview_rsvp_include_plus_one;
      CheckedTextView includePlusOneCheck = ViewBindings.findChildViewById(rootView, id);
      if (includePlusOneCheck == null) {
        break missingId;
      }

      // If every other view is found but the message text is absent, id holds the message text's
      // ID when the block breaks, and the exception names that resource.
      id = R.id.textview_rsvp_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new RsvpPlusOneBinding((LinearLayout) rootView, rsvpButton, guestNameInput,
          guestNameLabel, container, plusOneLayout, includePlusOneCheck, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
