/*
 * Keeps typed references to a RelativeLayout-rooted screen with a ViewPager, a
 * CirclePageIndicator, a LinearLayoutCompat and two plain views, so code can wire the pager and
 * indicator without id lookups. inflate builds the tree and delegates to bind, which either
 * returns the holder with all five children found or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mch.artbasel.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class MainInvitationCardListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class in the layout satisfies this lookup without any
   * ClassCastException risk.
   */
  @NonNull
  public final View indicatorBottomView;

  @NonNull
  public final LinearLayoutCompat indicatorLayout;

  @NonNull
  public final View indicatorTopView;

  @NonNull
  public final ViewPager mainCardViewPager;

  @NonNull
  public final CirclePageIndicator mainCardViewPagerIndicator;

  private MainInvitationCardListBinding(@NonNull RelativeLayout rootView,
      @NonNull View indicatorBottomView, @NonNull LinearLayoutCompat indicatorLayout,
      @NonNull View indicatorTopView, @NonNull ViewPager mainCardViewPager,
      @NonNull CirclePageIndicator mainCardViewPagerIndicator) {
    this.rootView = rootView;
    this.indicatorBottomView = indicatorBottomView;
    this.indicatorLayout = indicatorLayout;
    this.indicatorTopView = indicatorTopView;
    this.mainCardViewPager = mainCardViewPager;
    this.mainCardViewPagerIndicator = mainCardViewPagerIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainInvitationCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only read for layout params here, and it must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_main_invitation_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainInvitationCardListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    // Lookups run in declaration order, from indicator_bottom_view first to
    // mainCardViewPagerIndicator last. The first null ends the block, and later ids are never
    // checked.
    missingId: {
      id = R.id.indicator_bottom_view;
      View indicatorBottomView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBottomView == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      LinearLayoutCompat indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator_top_view;
      View indicatorTopView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTopView == null) {
        break missingId;
      }

      id = R.id.mainCardViewPager;
      ViewPager mainCardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainCardViewPager == null) {
        break missingId;
      }

      id = R.id.mainCardViewPagerIndicator;
      // CirclePageIndicator comes from a third-party package, so the layout must declare that
      // exact class at this id for the implicit cast to succeed.
      CirclePageIndicator mainCardViewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mainCardViewPagerIndicator == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after every child lookup has passed.
      return new MainInvitationCardListBinding((RelativeLayout) rootView, indicatorBottomView,
          indicatorLayout, indicatorTopView, mainCardViewPager, mainCardViewPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
