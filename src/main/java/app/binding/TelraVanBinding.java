/*
 * Inflates a paged questionnaire screen and exposes its non-swipeable pager, back and close
 * buttons, header, progress bar and page title through final fields. The one-argument `inflate`
 * delegates to the three-argument form, which inflates detached, optionally attaches, and then
 * calls `bind`. `bind` checks six ids in order and throws a NullPointerException naming the first
 * missing one. The root must be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.NonSwipeableViewPager;
import com.mch.artbasel.R;

public final class TelraVanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as `NonSwipeableViewPager`, so the layout must use that view class at this id for the
   * lookup's typed assignment to hold.
   */
  @NonNull
  public final NonSwipeableViewPager telraVanViewPager;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView pageTitle;

  private TelraVanBinding(@NonNull RelativeLayout rootView,
      @NonNull NonSwipeableViewPager telraVanViewPager, @NonNull ImageView backButton,
      @NonNull ImageView closeButton, @NonNull RelativeLayout header,
      @NonNull ProgressBar progressBar, @NonNull TextView pageTitle) {
    this.rootView = rootView;
    this.telraVanViewPager = telraVanViewPager;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.header = header;
    this.progressBar = progressBar;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelraVanBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelraVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_profiling, parent, false);
    // Attaching after inflation keeps the returned root equal to the layout's top view; a null
    // `parent` with `attachToParent` true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelraVanBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so the failure path can report it.
    int id;
    // A `break` from any check below skips the return and reaches the throw.
    missingId: {
      // Checked first, so an absent pager is reported even if other views are also missing.
      id = R.id.TelraVanViewPager;
      NonSwipeableViewPager telraVanViewPager = ViewBindings.findChildViewById(rootView, id);
      if (telraVanViewPager == null) {
        break missingId;
      }

      id = R.id.imgBackBtn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imgCloseBtn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Typed as the platform ProgressBar, which is separate from the material progress bar used
      // elsewhere.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.telraVanQuestionsPageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all six views were found; a root of another
      // type throws ClassCastException here.
      return new TelraVanBinding((RelativeLayout) rootView, telraVanViewPager, backButton,
          closeButton, header, progressBar, pageTitle);
    }
    // Resolves the numeric id to its "package:type/entry" resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
