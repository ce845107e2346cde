/*
 * Gives typed references to the views of fragment_tab_viewpager, whose root is a
 * SwipeRefreshLayout. inflate builds the tree and calls bind, which finds seven children by id in
 * order and passes them, together with the root, to the private constructor. The root is exposed
 * twice, through getRoot and through the swipeRootLayout field, and both are the same object. An
 * absent id ends binding with a NullPointerException naming the first one missing.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.NonSwipeableViewPager;
import com.garlator.artbasel.view.widget.SelfHideTabLayout;
import com.mch.artbasel.R;

public final class TabViewPagerBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final TextView gettingThingsLabel;

  @NonNull
  public final LinearLayout progressView;

  /**
   * A FrameLayout child found under root_layout. It is distinct from rootView, which is the
   * SwipeRefreshLayout at the top.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Not looked up by id. bind fills it by casting the root itself, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRootLayout;

  @NonNull
  public final LinearLayout tabRoot;

  @NonNull
  public final SelfHideTabLayout tabsview;

  @NonNull
  public final NonSwipeableViewPager viewpager;

  private TabViewPagerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull TextView gettingThingsLabel,
      @NonNull LinearLayout progressView, @NonNull FrameLayout rootLayout,
      @NonNull SwipeRefreshLayout swipeRootLayout, @NonNull LinearLayout tabRoot,
      @NonNull SelfHideTabLayout tabsview, @NonNull NonSwipeableViewPager viewpager) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.gettingThingsLabel = gettingThingsLabel;
    this.progressView = progressView;
    this.rootLayout = rootLayout;
    this.swipeRootLayout = swipeRootLayout;
    this.tabRoot = tabRoot;
    this.tabsview = tabsview;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent, if given, only supplies layout params. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViewPagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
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

      id = R.id.progress_view;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // id is not updated here because no lookup happens. If the root is not a SwipeRefreshLayout,
      // this cast throws ClassCastException before the remaining lookups run, bypassing the
      // missingId handler.
      SwipeRefreshLayout swipeRootLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tab_root;
      LinearLayout tabRoot = ViewBindings.findChildViewById(rootView, id);
      if (tabRoot == null) {
        break missingId;
      }

      id = R.id.tabsview;
      SelfHideTabLayout tabsview = ViewBindings.findChildViewById(rootView, id);
      if (tabsview == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NonSwipeableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. The earlier cast has already proved this
      // succeeds, so both arguments refer to one object.
      return new TabViewPagerBinding((SwipeRefreshLayout) rootView, emptyView, gettingThingsLabel,
          progressView, rootLayout, swipeRootLayout, tabRoot, tabsview, viewpager);
    }
    // Names the first missing id among the seven lookups. For example, with tab_root and viewpager
    // both absent, tab_root is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
