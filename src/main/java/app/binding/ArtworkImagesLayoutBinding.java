package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mch.artbasel.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Binds view_artwork_images_layout, which is inflated straight into a parent. The root is that
 * parent, so it is typed only as View.
 */
public final class ArtworkImagesLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CirclePageIndicator indicators;

  @NonNull
  public final ViewPager viewPager;

  private ArtworkImagesLayoutBinding(@NonNull View rootView,
      @NonNull CirclePageIndicator indicators, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicators = indicators;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArtworkImagesLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.indicators;
      CirclePageIndicator indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView here is whatever was passed in. When it comes from inflate(), getRoot() returns the
      // parent, not a view of this layout.
      return new ArtworkImagesLayoutBinding(rootView, indicators, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ArtworkImagesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the lookups search all of parent's children.
    // A view with the same id that parent already holds can be found first.
    inflater.inflate(R.layout.view_artwork_images_layout, parent);
    return bind(parent);
  }
}
