/*
 * Binds the partner detail layout, a FrameLayout root that holds one ImageView. inflate creates
 * the view without attaching it, adds it to the parent when asked, and passes it to bind. bind
 * requires the image child and then casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class FragmentPartnerDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView partnerImage;

  private FragmentPartnerDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView partnerImage) {
    this.rootView = rootView;
    this.partnerImage = partnerImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent combined with attachToParent true reaches parent.addView and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_partner_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      id = R.id.imageview_partner_detail;
      // findChildViewById searches below the root, so the root view itself can never satisfy this
      // lookup.
      ImageView partnerImage = ViewBindings.findChildViewById(rootView, id);
      if (partnerImage == null) {
        break missingId;
      }

      return new FragmentPartnerDetailBinding((FrameLayout) rootView, partnerImage);
    }
    // Reached only by a failed lookup, with id left at R.id.imageview_partner_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
