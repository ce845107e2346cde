package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding base for layout/layout_special_sector_artwork_info.xml.
 * The subclass maps the views into these fields.
 */
public abstract class LayoutSpecialSectorArtworkInfoBinding extends ViewDataBinding {
  protected LayoutSpecialSectorArtworkInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
