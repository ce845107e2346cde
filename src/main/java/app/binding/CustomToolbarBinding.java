/*
 * Holds typed references to the views of activity_with_custom_toolbar, a LinearLayout root that
 * contains a toolbar with title and done text views, an error text view and a frame used as a
 * fragment container. inflate inflates detached, adds the root to the parent only when asked, then
 * hands the root to bind. bind looks up each required child by ID in a fixed order and throws on
 * the first one missing, so it returns a binding only when all the looked-up views are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class CustomToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView customToolbarDoneBtn;

  @NonNull
  public final AppCompatTextView customToolbarTitle;

  /**
   * Nested binding built from the view with ID errorTextView, so callers reach its children
   * through it rather than through a raw view.
   */
  @NonNull
  public final TextViewAltBinding errorBinding;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Same object as the root view; bind casts the root once for each of the two fields.
   */
  @NonNull
  public final LinearLayout rootLyt;

  @NonNull
  public final Toolbar toolbar;

  private CustomToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView customToolbarDoneBtn, @NonNull AppCompatTextView customToolbarTitle,
      @NonNull TextViewAltBinding errorBinding, @NonNull FrameLayout fragmentContainer,
      @NonNull LinearLayout rootLyt, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.customToolbarDoneBtn = customToolbarDoneBtn;
    this.customToolbarTitle = customToolbarTitle;
    this.errorBinding = errorBinding;
    this.fragmentContainer = fragmentContainer;
    this.rootLyt = rootLyt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the addView branch never runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets its layout params apply without attaching; when
    // attachToParent is true the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_with_custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of missingId when its view is absent.
    int id;
    missingId: {
      id = R.id.custom_toolbar_done_btn;
      AppCompatTextView customToolbarDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarDoneBtn == null) {
        break missingId;
      }

      id = R.id.custom_toolbar_title;
      AppCompatTextView customToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarTitle == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      View errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }
      TextViewAltBinding errorBinding = TextViewAltBinding.bind(errorTextView);

      id = R.id.layout_fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, not the missing-ID
      // error.
      LinearLayout rootLyt = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CustomToolbarBinding((LinearLayout) rootView, customToolbarDoneBtn,
          customToolbarTitle, errorBinding, fragmentContainer, rootLyt, toolbar);
    }
    // id still holds the ID of the lookup that failed, e.g. custom_toolbar_title when the done
    // button exists but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
