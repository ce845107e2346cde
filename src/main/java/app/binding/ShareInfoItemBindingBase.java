/*
 * Holds typed references to the nine views of item_ovr_artwork_header_last, among them two
 * LinearLayout buttons, two ImageViews and several TextViews, for the data binding library, which
 * fills them through the protected constructor of a concrete subclass. The static inflate method
 * builds that layout through ViewDataBinding.inflateInternal with the default binding component.
 * The library then creates the concrete binding for the layout, and callers see only this abstract
 * type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

/**
 * Data binding base for layout/item_ovr_artwork_header_last.xml.
 * The subclass maps the views into these fields.
 */
public abstract class ShareInfoItemBindingBase extends ViewDataBinding {
  /**
   * Each view field is final and is set once in the constructor, so a reference stays the same for
   * the life of the binding.
   */
  public final LinearLayout addToCollectionButton;

  public final TextView addToCollectionTv;

  public final ImageView artworkImageBig;

  public final TextView descriptionTv;

  public final ImageView playIcon;

  public final TextView pos;

  public final LinearLayout shareButton;

  public final TextView shareTv;

  public final TextView websiteInfoTv;

  protected ShareInfoItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addToCollectionButton,
      TextView addToCollectionTv,
      ImageView artworkImageBig,
      TextView descriptionTv,
      ImageView playIcon,
      TextView pos,
      LinearLayout shareButton,
      TextView shareTv,
      TextView websiteInfoTv) {
    // The superclass records the root and the number of observable local fields before any view is
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCollectionButton = addToCollectionButton;
    this.addToCollectionTv = addToCollectionTv;
    this.artworkImageBig = artworkImageBig;
    this.descriptionTv = descriptionTv;
    this.playIcon = playIcon;
    this.pos = pos;
    this.shareButton = shareButton;
    this.shareTv = shareTv;
    this.websiteInfoTv = websiteInfoTv;
  }

  @NonNull
  public static ShareInfoItemBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only lends
    // layout params, and a null root supplies none.
    return ViewDataBinding.<ShareInfoItemBindingBase>inflateInternal(inflater,
        R.layout.item_ovr_artwork_header_last, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
