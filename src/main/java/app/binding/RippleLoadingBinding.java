/*
 * Abstract data binding base holding a label, a LinearLayout container and a RippleViewLoader,
 * which a subclass maps and passes in. The constructor forwards the component, root and local
 * field count to ViewDataBinding, then stores the views in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.util.RippleViewLoader;

/**
 * Data binding base for layout/fragment_vip_access_code_login.xml.
 * The subclass maps the views into these fields.
 */
public abstract class RippleLoadingBinding extends ViewDataBinding {
  public final TextView gettingThingsLbl;

  public final LinearLayout container;

  public final RippleViewLoader rippleLoader;

  protected RippleLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gettingThingsLbl,
      LinearLayout container,
      RippleViewLoader rippleLoader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gettingThingsLbl = gettingThingsLbl;
    this.container = container;
    this.rippleLoader = rippleLoader;
  }
}
