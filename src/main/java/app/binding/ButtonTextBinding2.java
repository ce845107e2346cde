/*
 * Gives typed access to a button layout whose root is a LinearLayout holding a text view; bind
 * finds the text view by id and throws, naming that id, when it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class ButtonTextBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final LinearLayout contentLayout;

  private ButtonTextBinding2(@NonNull LinearLayout rootView, @NonNull TextView buttonText,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No inflate method is offered, so callers must pass a root that is already inflated.
   */
  @NonNull
  public static ButtonTextBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_tv;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // The root view itself serves as the content layout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // contentLayout and the root are the same object, so changes made through either field
      // affect one view. A root that is not a LinearLayout fails with ClassCastException at the
      // first cast.
      return new ButtonTextBinding2((LinearLayout) rootView, buttonText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
