/*
 * Binds an image pager and two page-indicator variants that are inflated straight into a
 * caller-supplied parent. inflate adds the layout's content to parent and then binds parent
 * itself, so getRoot returns the caller's container and not a newly created view. bind looks up
 * the indicator container, the dark and light indicators and the pager in that order, and throws
 * on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mch.artbasel.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class ArtworkImagesCustomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout indicatorParent;

  @NonNull
  public final CirclePageIndicator darkIndicator;

  @NonNull
  public final CirclePageIndicator lightIndicator;

  @NonNull
  public final ViewPager viewPager;

  private ArtworkImagesCustomBinding(@NonNull View rootView,
      @NonNull RelativeLayout indicatorParent, @NonNull CirclePageIndicator darkIndicator,
      @NonNull CirclePageIndicator lightIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorParent = indicatorParent;
    this.darkIndicator = darkIndicator;
    this.lightIndicator = lightIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtworkImagesCustomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is checked explicitly because it becomes the root of the binding; with null there
    // would be no view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent, so no addView follows,
    // and its return value is ignored because parent is what gets bound.
    inflater.inflate(R.layout.view_artwork_images_custom_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ArtworkImagesCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order; the first null leaves the block with id naming that view, so the
    // exception reports only one missing id even if several are absent.
    missingId: {
      id = R.id.indicatorParentLyt;
      RelativeLayout indicatorParent = ViewBindings.findChildViewById(rootView, id);
      if (indicatorParent == null) {
        break missingId;
      }

      id = R.id.indicatorsDark;
      CirclePageIndicator darkIndicator = ViewBindings.findChildViewById(rootView, id);
      if (darkIndicator == null) {
        break missingId;
      }

      id = R.id.indicatorsLight;
      CirclePageIndicator lightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lightIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ArtworkImagesCustomBinding(rootView, indicatorParent, darkIndicator, lightIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
