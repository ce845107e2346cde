/*
 * Binds a layout whose root is a SwipeRefreshLayout holding a RecyclerView; inflate hands the
 * inflated root to bind, which finds the one required child or throws an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class FragmentContentModuleBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * RecyclerView for the content list.
   */
  @NonNull
  public final RecyclerView contentView;

  /**
   * This is the root itself, so getRoot() and swipeRefreshView return the same object.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshView;

  private FragmentContentModuleBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView contentView, @NonNull SwipeRefreshLayout swipeRefreshView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.swipeRefreshView = swipeRefreshView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_content_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentModuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up under content_view; if the view is absent, id stays set and the error path below
      // names it.
      id = R.id.content_view;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Cast instead of searched, because the child lookup never returns the root; a root of any
      // other class throws ClassCastException here.
      SwipeRefreshLayout swipeRefreshView = (SwipeRefreshLayout) rootView;

      return new FragmentContentModuleBinding((SwipeRefreshLayout) rootView, contentView,
          swipeRefreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
