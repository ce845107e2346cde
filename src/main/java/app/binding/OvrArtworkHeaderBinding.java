/*
 * Declares the view fields of an artwork header layout, a banner image, a badge image and a text
 * label, for a concrete data binding subclass to fill. Both inflate overloads end in
 * inflateInternal with R.layout.item_ovr_artwork_header; the shorter one supplies the default
 * binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public abstract class OvrArtworkHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImageView;

  @NonNull
  public final ImageView badgeImageView;

  @NonNull
  public final TextView liveTextView;

  protected OvrArtworkHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImageView, ImageView badgeImageView, TextView liveTextView) {
    // The local field count goes to ViewDataBinding, which sizes its per-field observer storage
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImageView = bannerImageView;
    this.badgeImageView = badgeImageView;
    this.liveTextView = liveTextView;
  }

  @NonNull
  public static OvrArtworkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OvrArtworkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OvrArtworkHeaderBinding>inflateInternal(inflater, R.layout.item_ovr_artwork_header, root, attachToRoot, component);
  }
}
