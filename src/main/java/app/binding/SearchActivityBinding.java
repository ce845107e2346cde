/*
 * View binding for a search screen: inflate builds R.layout.search_activity, and bind resolves six
 * children under the LinearLayout root, including a Toolbar, the search EditText, two ImageView
 * buttons and a FrameLayout. bind checks the ids in declaration order and throws on the first
 * missing one, so any returned binding has all six fields set. The constructor is private, leaving
 * the static methods as the only way to build one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

/**
 * Typed view references for search_activity, whose root is a LinearLayout.
 */
public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A second LinearLayout below the root; getRoot returns rootView, not this field.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView crossButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final FrameLayout searchFragmentContainer;

  private SearchActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout linearLayout, @NonNull EditText searchEditText, @NonNull ImageView crossButton, @NonNull ImageView searchButton, @NonNull FrameLayout searchFragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.linearLayout = linearLayout;
    this.searchEditText = searchEditText;
    this.crossButton = crossButton;
    this.searchButton = searchButton;
    this.searchFragmentContainer = searchFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false applies its layout params but still returns
    // the search layout's own root; with attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      // The toolbar is checked first, so if several ids are missing the message names the toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.cross_button;
      ImageView crossButton = ViewBindings.findChildViewById(rootView, id);
      if (crossButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchFragmentContainer;
      FrameLayout searchFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentContainer == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so inflating a layout with a different root type fails
      // here with ClassCastException.
      return new SearchActivityBinding((LinearLayout) rootView, toolbar, linearLayout, searchEditText, crossButton, searchButton, searchFragmentContainer);
    }
    // Example: with toolbar, linearLayout and search_edit_text found but cross_button absent, id
    // holds R.id.cross_button and the message ends in package:id/cross_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
