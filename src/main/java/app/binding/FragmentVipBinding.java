/*
 * Collects twelve views found under the fragment_vip layout's FrameLayout root, such as an app
 * bar, a scroll view, header and sub-event containers, empty-state views and a progress area with
 * a ripple loader, into one object with a final field per view. inflate builds the layout and
 * passes its root to bind. bind checks the twelve ids one after another and either constructs the
 * binding with all of them or throws a NullPointerException carrying the resource name of the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.util.RippleViewLoader;
import com.google.android.material.appbar.AppBarLayout;
import com.mch.artbasel.R;

public final class FragmentVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found by dummy_view and typed only as View, so callers get no subtype-specific methods from
   * this field.
   */
  @NonNull
  public final View dummyView;

  @NonNull
  public final FrameLayout emptyView;

  /**
   * Resolved from the id getting_things_lbl.
   */
  @NonNull
  public final TextView gettingThingsLabel;

  @NonNull
  public final FrameLayout headerContainer;

  /**
   * Resolved from the id layNoVipCard.
   */
  @NonNull
  public final RelativeLayout noVipCardLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Resolved from the id no_vip_cards_available.
   */
  @NonNull
  public final TextView noVipCardsAvailableText;

  /**
   * Resolved from the id parent_lyt and typed as a CoordinatorLayout, so the view at that id must
   * be one.
   */
  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final LinearLayout progressView;

  /**
   * The view at rippleLoader must be a RippleViewLoader; the typed assignment in bind throws
   * ClassCastException for any other class instead of reporting a missing id.
   */
  @NonNull
  public final RippleViewLoader rippleLoader;

  @NonNull
  public final FrameLayout vipSubEventsContainer;

  /**
   * Receives every view already resolved; the constructor is private, so inflate and bind are the
   * only ways to obtain an instance.
   */
  private FragmentVipBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull View dummyView, @NonNull FrameLayout emptyView,
      @NonNull TextView gettingThingsLabel, @NonNull FrameLayout headerContainer,
      @NonNull RelativeLayout noVipCardLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView noVipCardsAvailableText, @NonNull CoordinatorLayout parentLayout,
      @NonNull LinearLayout progressView, @NonNull RippleViewLoader rippleLoader,
      @NonNull FrameLayout vipSubEventsContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dummyView = dummyView;
    this.emptyView = emptyView;
    this.gettingThingsLabel = gettingThingsLabel;
    this.headerContainer = headerContainer;
    this.noVipCardLayout = noVipCardLayout;
    this.nestedScrollView = nestedScrollView;
    this.noVipCardsAvailableText = noVipCardsAvailableText;
    this.parentLayout = parentLayout;
    this.progressView = progressView;
    this.rippleLoader = rippleLoader;
    this.vipSubEventsContainer = vipSubEventsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent;
    // addView then attaches it only when requested, and a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, so when several are absent the error
      // reports the earliest; with both progress_view and app_bar missing, it names app_bar.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.getting_things_lbl;
      TextView gettingThingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (gettingThingsLabel == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.layNoVipCard;
      RelativeLayout noVipCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (noVipCardLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.no_vip_cards_available;
      TextView noVipCardsAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (noVipCardsAvailableText == null) {
        break missingId;
      }

      id = R.id.parent_lyt;
      CoordinatorLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rippleLoader;
      RippleViewLoader rippleLoader = ViewBindings.findChildViewById(rootView, id);
      if (rippleLoader == null) {
        break missingId;
      }

      id = R.id.vipSubEventsContainer;
      FrameLayout vipSubEventsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipSubEventsContainer == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all twelve lookups succeed, so a wrong root type
      // shows up as ClassCastException here.
      return new FragmentVipBinding((FrameLayout) rootView, appBar, dummyView, emptyView,
          gettingThingsLabel, headerContainer, noVipCardLayout, nestedScrollView,
          noVipCardsAvailableText, parentLayout, progressView, rippleLoader, vipSubEventsContainer);
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
