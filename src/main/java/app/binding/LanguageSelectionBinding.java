/*
 * Wraps the activity_language_selection layout: a LinearLayout root holding a radio group of
 * languages and a toolbar. The one-argument inflate forwards to the three-argument form with no
 * parent, which then calls bind. bind finds the two children by id and exposes the root a second
 * time as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class LanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup languageRadioGroup;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Toolbar toolbar;

  private LanguageSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup languageRadioGroup, @NonNull LinearLayout container,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.languageRadioGroup = languageRadioGroup;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates the root without parent-derived layout parameters
    // and never attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.languageRadioGroup;
      RadioGroup languageRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (languageRadioGroup == null) {
        break missingId;
      }

      // container is the root itself, so it needs no lookup and can never be the missing view. The
      // cast runs between the two lookups, so a root that is not a LinearLayout fails only after
      // the radio group was found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // container and the root argument are the same object, so getRoot() and container can be
      // used interchangeably.
      return new LanguageSelectionBinding((LinearLayout) rootView, languageRadioGroup, container,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
