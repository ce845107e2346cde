/*
 * Binds the VIP card device count-down layout, exposing the count-down text, a message text and a
 * third text view. inflate builds the tree detached, adds it to the parent only when
 * attachToParent is set, and passes the root to bind. bind resolves the three children in order
 * and throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class VipCardCountDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView countDownTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView textView2;

  /**
   * Stores the views as given; bind guarantees that each one is non-null before calling.
   */
  private VipCardCountDownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countDownTextView, @NonNull TextView messageTextView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.countDownTextView = countDownTextView;
    this.messageTextView = messageTextView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCardCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself. A true attachToParent
    // needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_vip_card_device_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCardCountDownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run count-down, message, textView2; for example, a layout lacking both
      // message_text_view and textView2 reports message_text_view.
      id = R.id.count_down_text_view;
      TextView countDownTextView = ViewBindings.findChildViewById(rootView, id);
      if (countDownTextView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a ConstraintLayout.
      return new VipCardCountDownBinding((ConstraintLayout) rootView, countDownTextView,
          messageTextView, textView2);
    }
    // The full resource name of the failed id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
