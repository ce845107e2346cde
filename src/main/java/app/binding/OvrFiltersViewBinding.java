/*
 * Inflates the filters header layout, which holds a disclaimer text, a filters view and its frame,
 * plus two included sub-layouts. `bind` looks up each view in order. For the two includes, it
 * first confirms the included root exists and then builds a child binding from it with that
 * layout's own `bind`. Any missing id ends in a NullPointerException naming it, and the root must
 * be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.feature.event.filters.view.EventFiltersView;
import com.mch.artbasel.R;

public final class OvrFiltersViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artworkDisclaimer;

  /**
   * A nested binding for the included layout found under `cpmView`, rather than a single view.
   */
  @NonNull
  public final CpmLayoutBinding cpmBinding;

  @NonNull
  public final EventFiltersView favFiltersView;

  @NonNull
  public final FrameLayout favFiltersViewParent;

  @NonNull
  public final GridListToggleBinding listGridToggle;

  private OvrFiltersViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView artworkDisclaimer, @NonNull CpmLayoutBinding cpmBinding,
      @NonNull EventFiltersView favFiltersView, @NonNull FrameLayout favFiltersViewParent,
      @NonNull GridListToggleBinding listGridToggle) {
    this.rootView = rootView;
    this.artworkDisclaimer = artworkDisclaimer;
    this.cpmBinding = cpmBinding;
    this.favFiltersView = favFiltersView;
    this.favFiltersViewParent = favFiltersViewParent;
    this.listGridToggle = listGridToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OvrFiltersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by hand; `parent` must be non-null when `attachToParent`
    // is true.
    View root = inflater.inflate(R.layout.layout_ovr_filters_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OvrFiltersViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.artwork_disclaimer;
      TextView artworkDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (artworkDisclaimer == null) {
        break missingId;
      }

      id = R.id.cpmView;
      // Fetched as a plain View because only the included layout's root is needed here; its
      // children are resolved by the nested binding below.
      View cpmView = ViewBindings.findChildViewById(rootView, id);
      if (cpmView == null) {
        break missingId;
      }
      // The check above guarantees only that the include exists; building the binding for its
      // contents is left to `CpmLayoutBinding.bind`.
      CpmLayoutBinding cpmBinding = CpmLayoutBinding.bind(cpmView);

      id = R.id.favFiltersView;
      EventFiltersView favFiltersView = ViewBindings.findChildViewById(rootView, id);
      if (favFiltersView == null) {
        break missingId;
      }

      id = R.id.favFiltersViewParent;
      FrameLayout favFiltersViewParent = ViewBindings.findChildViewById(rootView, id);
      if (favFiltersViewParent == null) {
        break missingId;
      }

      id = R.id.listGridToggle;
      // Like `cpmView`, this is the root of an included layout and is wrapped in its own binding
      // below.
      View listGridToggle = ViewBindings.findChildViewById(rootView, id);
      if (listGridToggle == null) {
        break missingId;
      }
      GridListToggleBinding listGridToggleBinding = GridListToggleBinding.bind(listGridToggle);

      // The root is cast last, after both nested bindings have been built.
      return new OvrFiltersViewBinding((LinearLayout) rootView, artworkDisclaimer, cpmBinding,
          favFiltersView, favFiltersViewParent, listGridToggleBinding);
    }
    // `id` holds whichever lookup failed; for an absent `listGridToggle` include, for example,
    // this names `listGridToggle`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
