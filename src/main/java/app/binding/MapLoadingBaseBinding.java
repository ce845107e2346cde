/*
 * Holds typed references to the seven views of a map screen: a root ConstraintLayout, three
 * FrameLayouts, a progress LinearLayout with a text label, and a RippleViewLoader. A subclass
 * supplies them through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.util.RippleViewLoader;

/**
 * Data binding base for layout/mapsted_with_fragment.xml.
 * The subclass maps the views into these fields.
 */
public abstract class MapLoadingBaseBinding extends ViewDataBinding {
  public final TextView gettingThingsLbl;

  public final FrameLayout motionLayout;

  public final FrameLayout myMapContainer;

  public final FrameLayout myMapUiTool;

  public final LinearLayout progressView;

  public final RippleViewLoader rippleLoader;

  public final ConstraintLayout rootLayout;

  protected MapLoadingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gettingThingsLbl,
      FrameLayout motionLayout,
      FrameLayout myMapContainer,
      FrameLayout myMapUiTool,
      LinearLayout progressView,
      RippleViewLoader rippleLoader,
      ConstraintLayout rootLayout) {
    // The superclass is initialised first, and then the views go into final fields in the order
    // the subclass passes them, so swapping two of the same-typed FrameLayout arguments would
    // compile and mix up the fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.gettingThingsLbl = gettingThingsLbl;
    this.motionLayout = motionLayout;
    this.myMapContainer = myMapContainer;
    this.myMapUiTool = myMapUiTool;
    this.progressView = progressView;
    this.rippleLoader = rippleLoader;
    this.rootLayout = rootLayout;
  }
}
