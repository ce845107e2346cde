/*
 * Binds a search screen whose LinearLayout root holds a toolbar, a search layout with an input and
 * a clear image, and a FrameLayout container. inflate builds the tree, with a one-argument form
 * that uses no parent, and hands the root to bind. bind finds the five children by ID and throws a
 * NullPointerException naming the first one missing. contentLayout is the root itself, so it and
 * getRoot return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class SearchResultsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout container;

  public final ImageView clearButton;

  public final LinearLayout contentLayout;

  public final EditText searchInput;

  public final LinearLayout searchLayout;

  public final Toolbar toolbar;

  private SearchResultsBinding(LinearLayout rootView, FrameLayout container,
      ImageView clearButton, LinearLayout contentLayout,
      EditText searchInput, LinearLayout searchLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.clearButton = clearButton;
    this.contentLayout = contentLayout;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchResultsBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a parent. The
    // attach branch below is skipped, so addView is never called on null.
    return inflate(inflater, null, false);
  }

  public static SearchResultsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchResultsBinding bind(View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // The root serves as contentLayout without a lookup, so no ID is recorded for it. A root
      // that is not a LinearLayout fails this cast.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.search_ed;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SearchResultsBinding((LinearLayout) rootView, container, clearButton, contentLayout,
          searchInput, searchLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
