/*
 * Binds a layout that is a single WrapContentViewPager: the root is cast to that type and stored
 * both as the root and as the pager field, with no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlator.artbasel.view.widget.WrapContentViewPager;
import com.mch.artbasel.R;

public final class FragmentEventMapInfoPagerBinding implements ViewBinding {
  @NonNull
  public final WrapContentViewPager pager;

  @NonNull
  private final WrapContentViewPager rootView;

  private FragmentEventMapInfoPagerBinding(@NonNull WrapContentViewPager rootView,
      @NonNull WrapContentViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public WrapContentViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventMapInfoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching is done by hand, so bind receives the pager
    // itself; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_event_map_info_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventMapInfoPagerBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so a null root is rejected here
    // first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // pager and the root are the same object.
    WrapContentViewPager pager = (WrapContentViewPager) rootView;

    return new FragmentEventMapInfoPagerBinding((WrapContentViewPager) rootView, pager);
  }
}
