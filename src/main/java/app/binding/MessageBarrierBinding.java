/*
 * Binds a ConstraintLayout dialog body made of a title, a message, a bottom Barrier and an
 * included button bar. Only bind is offered, so the caller supplies an inflated root. bind
 * resolves each id in order, builds a DialogButtonBarBinding for the button container, and throws
 * a NullPointerException with the first missing id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class MessageBarrierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is a ConstraintLayout helper found by id like any other child view.
   */
  @NonNull
  public final Barrier barrierBottom;

  /**
   * A nested binding built from the view found at buttonContainer, giving typed access to the
   * button bar's own children.
   */
  @NonNull
  public final DialogButtonBarBinding buttonContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private MessageBarrierBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull DialogButtonBarBinding buttonContainer,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.buttonContainer = buttonContainer;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBarrierBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.barrierBottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      // Found as a plain View and immediately handed to DialogButtonBarBinding.bind, which throws
      // from within if the button bar lacks any of its required children.
      View buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }
      DialogButtonBarBinding binding_buttonContainer = DialogButtonBarBinding.bind(buttonContainer);

      id = R.id.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Uses the id constant from androidx.media.R, so the layout's title view must carry that
      // same integer value for this lookup to succeed.
      id = androidx.media.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a wrong root type fails here with
      // ClassCastException after all four lookups succeed.
      return new MessageBarrierBinding((ConstraintLayout) rootView, barrierBottom,
          binding_buttonContainer, messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
