/*
 * Data-binding holder for a titled ViewPager with a CirclePageIndicator. It only stores views
 * passed in through a subclass constructor and has no inflate method of its own.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

public abstract class PagerIndicatorBinding extends ViewDataBinding {
  public final CirclePageIndicator pageIndicator;

  public final TextView titleText;

  public final ViewPager viewPager;

  protected PagerIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CirclePageIndicator pageIndicator, TextView titleText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageIndicator = pageIndicator;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }
}
