/*
 * Binds the VIP benefit info screen: a CoordinatorLayout root holding a frame container plus a
 * progress area with a ripple loader and a label. inflate creates the tree and hands its root to
 * bind. bind checks four child ids in a fixed order. It returns the binding when all exist and
 * otherwise throws naming the first missing one. Each field is final, so a binding stays tied to
 * the tree it was made from.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.util.RippleViewLoader;
import com.mch.artbasel.R;

public final class VipBenefitInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The only child that is not part of the progress area; its lookup runs first.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView gettingThingsLbl;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final RippleViewLoader rippleLoader;

  private VipBenefitInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView gettingThingsLbl,
      @NonNull LinearLayout progressView, @NonNull RippleViewLoader rippleLoader) {
    this.rootView = rootView;
    this.container = container;
    this.gettingThingsLbl = gettingThingsLbl;
    this.progressView = progressView;
    this.rippleLoader = rippleLoader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBenefitInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBenefitInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the screen root that bind expects; the parent, if any, is
    // used only for layout params until added below.
    View root = inflater.inflate(R.layout.activity_vip_benefit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBenefitInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The order container, label, progress view, ripple loader decides which id the error names
      // when more than one is absent.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.getting_things_lbl;
      TextView gettingThingsLbl = ViewBindings.findChildViewById(rootView, id);
      if (gettingThingsLbl == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rippleLoader;
      // The view must be a RippleViewLoader for this assignment to succeed; another class with
      // this id throws ClassCastException instead of the missing-id error.
      RippleViewLoader rippleLoader = ViewBindings.findChildViewById(rootView, id);
      if (rippleLoader == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a missing child is reported before a
      // wrong root type.
      return new VipBenefitInfoBinding((CoordinatorLayout) rootView, container, gettingThingsLbl,
          progressView, rippleLoader);
    }
    // Only reached by a break; id still names the failed lookup, e.g. a missing progress_view
    // gives a message ending in id/progress_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
