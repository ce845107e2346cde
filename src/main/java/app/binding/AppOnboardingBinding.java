/*
 * Gives typed references to the views of the onboarding layout, so callers do not repeat id
 * lookups. Each inflate overload builds the view tree from the layout resource and passes the root
 * to bind. bind looks up each required child by id and builds the holder only when every lookup
 * succeeds; otherwise it throws, naming the first id it could not find. The root FrameLayout is
 * returned by getRoot and is also exposed as videoFrame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mch.artbasel.R;

public final class AppOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView counterTv;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView letsStart;

  @NonNull
  public final ImageView nextArrow;

  @NonNull
  public final ImageView prevArrow;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final RelativeLayout videoViewParent;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked every reference for null.
   */
  private AppOnboardingBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView counterTv,
      @NonNull ImageView image, @NonNull AppCompatTextView letsStart, @NonNull ImageView nextArrow,
      @NonNull ImageView prevArrow, @NonNull ContentLoadingProgressBar progress,
      @NonNull FrameLayout videoFrame, @NonNull VideoView videoView,
      @NonNull RelativeLayout videoViewParent, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.counterTv = counterTv;
    this.image = image;
    this.letsStart = letsStart;
    this.nextArrow = nextArrow;
    this.prevArrow = prevArrow;
    this.progress = progress;
    this.videoFrame = videoFrame;
    this.videoView = videoView;
    this.videoViewParent = videoViewParent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not resolved against a container, and the root is
   * not attached anywhere.
   */
  @NonNull
  public static AppOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so the call returns the root rather
    // than the parent. When attachToParent is true, parent must be non-null, or the addView call
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOnboardingBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return at its end; only a
    // full set of views reaches the constructor.
    missingId: {
      id = R.id.counter_tv;
      AppCompatTextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lets_start;
      AppCompatTextView letsStart = ViewBindings.findChildViewById(rootView, id);
      if (letsStart == null) {
        break missingId;
      }

      id = R.id.next_arrow;
      ImageView nextArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextArrow == null) {
        break missingId;
      }

      id = R.id.prev_arrow;
      ImageView prevArrow = ViewBindings.findChildViewById(rootView, id);
      if (prevArrow == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root itself serves as videoFrame. findChildViewById searches only the root's
      // descendants, not the root, so the root is cast instead of looked up. A root that is not a
      // FrameLayout fails here with ClassCastException.
      FrameLayout videoFrame = (FrameLayout) rootView;

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.videoViewParent;
      RelativeLayout videoViewParent = ViewBindings.findChildViewById(rootView, id);
      if (videoViewParent == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new AppOnboardingBinding((FrameLayout) rootView, counterTv, image, letsStart, nextArrow,
          prevArrow, progress, videoFrame, videoView, videoViewParent, viewPager);
    }
    // Example: if the lets_start lookup fails, id still holds R.id.lets_start, and getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
