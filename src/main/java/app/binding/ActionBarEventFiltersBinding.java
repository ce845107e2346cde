/*
 * View binding for a <merge> action bar layout: inflate adds the layout's views into the given
 * parent, and bind finds the close button, title and clear button by id. The first view it cannot
 * find ends the lookup with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

/**
 * Typed view references for action_bar_event_filters, whose root is a ViewGroup.
 */
public final class ActionBarEventFiltersBinding implements ViewBinding {
  /**
   * The parent the merged views were added to, not a view of the layout's own.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView clearButton;

  private ActionBarEventFiltersBinding(@NonNull ViewGroup rootView, @NonNull ImageView closeButton, @NonNull TextView toolbarTitle, @NonNull TextView clearButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.toolbarTitle = toolbarTitle;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarEventFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is a <merge>: its views become children of parent, which is the root.
    if (parent == null) {
      // Checked at run time, whatever the annotation says, because a merge layout cannot be
      // inflated without a parent.
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which a merge layout requires.
    inflater.inflate(R.layout.action_bar_event_filters, parent);
    return bind(parent);
  }

  @NonNull
  public static ActionBarEventFiltersBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.clear_button;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // rootView is cast, so bind accepts only a ViewGroup root and throws ClassCastException for
      // any other view.
      return new ActionBarEventFiltersBinding((ViewGroup) rootView, closeButton, toolbarTitle, clearButton);
    }
    // getResourceName gives the id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
