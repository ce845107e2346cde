/*
 * Binds a ConstraintLayout section of the view_gallery_overview_section layout holding a container
 * for a preview fragment, a title text and an included see-more block. inflate builds the layout
 * and delegates to bind. bind finds each id in turn, wraps the see-more view in its own
 * SeeMoreBinding, and reports the first absent id through a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class GalleryOverviewSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout previewFragmentContainer;

  /**
   * A nested binding rather than a view: bind wraps the view found at seeMore so its children are
   * reached through this object.
   */
  @NonNull
  public final SeeMoreBinding seeMore;

  @NonNull
  public final TextView titleText;

  private GalleryOverviewSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout previewFragmentContainer, @NonNull SeeMoreBinding seeMore,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.previewFragmentContainer = previewFragmentContainer;
    this.seeMore = seeMore;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryOverviewSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_gallery_overview_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryOverviewSectionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.previewFragmentContainer;
      FrameLayout previewFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewFragmentContainer == null) {
        break missingId;
      }

      id = R.id.seeMore;
      // Found as a plain View because only its own binding's bind needs it; a failure inside
      // SeeMoreBinding.bind propagates from here before the title is looked up.
      View seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }
      SeeMoreBinding binding_seeMore = SeeMoreBinding.bind(seeMore);

      // This id comes from androidx.media.R rather than the app's R class, so the layout's title
      // view must carry this same integer value for the lookup to succeed.
      id = androidx.media.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three lookups, so a root of another type
      // fails with ClassCastException rather than the missing-id error.
      return new GalleryOverviewSectionBinding((ConstraintLayout) rootView,
          previewFragmentContainer, binding_seeMore, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
