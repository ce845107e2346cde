/*
 * Declares the typed view fields of the data-bound fragment_new_global_guide layout, plus static
 * inflate methods that produce its binding. The class is abstract, so inflate returns whatever
 * binding the data binding library's inflateInternal creates for that layout id, typed as this
 * class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mch.artbasel.R;

public abstract class JalvoVoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout guideContainer;

  @NonNull
  public final FrameLayout guideFooter;

  @NonNull
  public final FrameLayout guideFrame;

  @NonNull
  public final FrameLayout guideHeader;

  @NonNull
  public final LinearLayout guideList;

  @NonNull
  public final SwipeRefreshLayout guideRefresh;

  /**
   * Four parameters are FrameLayouts, so passing them in the wrong order would still compile but
   * bind the wrong views. The parameter order here also differs from the order of the field
   * declarations.
   */
  protected JalvoVoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout guideContainer, LinearLayout guideList, FrameLayout guideFooter,
      FrameLayout guideFrame, SwipeRefreshLayout guideRefresh, FrameLayout guideHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideContainer = guideContainer;
    this.guideFooter = guideFooter;
    this.guideFrame = guideFrame;
    this.guideHeader = guideHeader;
    this.guideList = guideList;
    this.guideRefresh = guideRefresh;
  }

  /**
   * Uses the process-wide default binding component, which stays null unless one was set through
   * DataBindingUtil.
   */
  @NonNull
  public static JalvoVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  public static JalvoVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root before the binding is
    // returned.
    return ViewDataBinding.<JalvoVoBinding>inflateInternal(inflater, R.layout.fragment_new_global_guide, root, attachToRoot, component);
  }
}
