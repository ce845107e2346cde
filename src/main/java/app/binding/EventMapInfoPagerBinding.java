/*
 * Wraps the fragment_event_map_all_info_pager layout, whose root is itself a WrapContentViewPager.
 * bind therefore needs no child lookups, and the root and viewPager fields refer to the same view.
 * inflate builds the layout and passes it to bind.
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

public final class EventMapInfoPagerBinding implements ViewBinding {
  @NonNull
  private final WrapContentViewPager rootView;

  @NonNull
  public final WrapContentViewPager viewPager;

  private EventMapInfoPagerBinding(@NonNull WrapContentViewPager rootView,
      @NonNull WrapContentViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public WrapContentViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static EventMapInfoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_event_map_all_info_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventMapInfoPagerBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, since @NonNull is only an annotation and does not stop a null
    // argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the pager field, so a root of any other class throws ClassCastException
    // here.
    WrapContentViewPager viewPager = (WrapContentViewPager) rootView;

    return new EventMapInfoPagerBinding((WrapContentViewPager) rootView, viewPager);
  }
}
