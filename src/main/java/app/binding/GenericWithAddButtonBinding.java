/*
 * Builds a view binding for a screen with a toolbar, a fragment container and a floating add
 * button inside a ConstraintLayout root. inflate creates the view tree without attaching it, and
 * attaches it only when asked. bind finds the three children in order and returns a binding. If
 * one is missing, it throws an exception naming the first missing view. The root is exposed twice,
 * as getRoot and as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mch.artbasel.R;

public final class GenericWithAddButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Found under the id addRecommendationsActionButton, which differs from the field name.
   */
  public final FloatingActionButton addRecommendationsButton;

  public final FrameLayout fragmentContainer;

  public final ConstraintLayout rootLayout;

  public final Toolbar toolbar;

  private GenericWithAddButtonBinding(ConstraintLayout rootView,
      FloatingActionButton addRecommendationsButton,
      FrameLayout fragmentContainer, ConstraintLayout rootLayout,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.addRecommendationsButton = addRecommendationsButton;
    this.fragmentContainer = fragmentContainer;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static GenericWithAddButtonBinding inflate(LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from a container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  public static GenericWithAddButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs. Attaching happens by hand afterwards.
    View root = inflater.inflate(R.layout.activity_generic_with_add_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GenericWithAddButtonBinding bind(View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.addRecommendationsActionButton;
      FloatingActionButton addRecommendationsButton = ViewBindings.findChildViewById(rootView, id);
      if (addRecommendationsButton == null) {
        break missingId;
      }

      id = R.id.layout_fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root itself serves as rootLayout. A root that is not a ConstraintLayout fails here
      // with a ClassCastException, after the button and container lookups have already passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Example: if the toolbar is absent, id stays R.id.toolbar, and the exception after the
      // block names it.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new GenericWithAddButtonBinding((ConstraintLayout) rootView,
          addRecommendationsButton, fragmentContainer, rootLayout, toolbar);
    }
    // Reached only by a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
