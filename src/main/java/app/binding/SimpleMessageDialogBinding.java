/*
 * Binds a dialog layout with a ScrollView root, a close ImageView, a ConstraintLayout container
 * and an included view that gets its own MessageBarrierBinding. inflate passes the new root to
 * bind. bind checks the children in order, builds the nested binding from the included view, and
 * throws NullPointerException naming the first missing ID. scrollView is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class SimpleMessageDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Nested binding for the view with R.id.content. Its own children are resolved by
   * MessageBarrierBinding.bind, not by this class.
   */
  @NonNull
  public final MessageBarrierBinding contentBinding;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ScrollView scrollView;

  private SimpleMessageDialogBinding(@NonNull ScrollView rootView,
      @NonNull ImageView closeButton, @NonNull MessageBarrierBinding contentBinding,
      @NonNull ConstraintLayout dialogContainer, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentBinding = contentBinding;
    this.dialogContainer = dialogContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_simple_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleMessageDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Built before dialogContainer is looked up, so any exception from the nested bind surfaces
      // before a missing dialogContainer would be reported.
      MessageBarrierBinding contentBinding = MessageBarrierBinding.bind(content);

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so scrollView and getRoot are one object. A
      // non-ScrollView root throws ClassCastException here.
      ScrollView scrollView = (ScrollView) rootView;

      return new SimpleMessageDialogBinding((ScrollView) rootView, closeButton, contentBinding,
          dialogContainer, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
