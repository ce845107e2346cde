/*
 * Holds typed references to fragment_vip_card_container: a ConstraintLayout root with a card view
 * pager, a circle page indicator, a content frame and an included permission layout. bind resolves
 * each child by id in order, wraps the included layout in its own EnablePermissionBinding, and
 * returns the holder or throws naming the first id absent; inflate creates the layout and
 * delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.feature.vipcard.VipCardViewPager;
import com.mch.artbasel.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class VipCardContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CirclePageIndicator circlePageIndicator;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A nested binding rather than a view; the included layout's views are reached through this
   * object.
   */
  @NonNull
  public final EnablePermissionBinding permissionView;

  @NonNull
  public final VipCardViewPager viewPager;

  private VipCardContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CirclePageIndicator circlePageIndicator, @NonNull FrameLayout content,
      @NonNull ConstraintLayout rootLayout, @NonNull EnablePermissionBinding permissionView,
      @NonNull VipCardViewPager viewPager) {
    this.rootView = rootView;
    this.circlePageIndicator = circlePageIndicator;
    this.content = content;
    this.rootLayout = rootLayout;
    this.permissionView = permissionView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCardContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root manually only on request; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_vip_card_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCardContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circlePageIndicator;
      CirclePageIndicator circlePageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circlePageIndicator == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // rootLayout is the root itself; a root of another type throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.permission_view;
      // Found as a plain View because only the included root is needed; the next line builds the
      // included layout's binding from it.
      View permissionView = ViewBindings.findChildViewById(rootView, id);
      if (permissionView == null) {
        break missingId;
      }
      EnablePermissionBinding binding_permissionView = EnablePermissionBinding.bind(permissionView);

      id = R.id.viewPager;
      VipCardViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Stores the nested binding rather than the raw permission view found above.
      return new VipCardContainerBinding((ConstraintLayout) rootView, circlePageIndicator, content,
          rootLayout, binding_permissionView, viewPager);
    }
    // Names the first missing id, for example viewPager if the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
