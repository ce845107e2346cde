/*
 * Holds the views of a multi-select search screen: a title, a summary, a container, a scroll view,
 * a list and a swipe-to-refresh wrapper. Callers create the binding through the inflate methods.
 * The data binding library inflates fragment_multi_select_search and returns the concrete
 * subclass, which is cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mch.artbasel.R;

public abstract class MultiSelectSearchBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final NestedScrollView scrollView;

  public final RecyclerView recyclerView;

  public final TextView summary;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView title;

  /**
   * The parameter order starts with title, not with container as the field order does. A subclass
   * must pass its views as title, container, scrollView, recyclerView, summary, swipeRefresh, or
   * they land in the wrong fields.
   */
  protected MultiSelectSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, FrameLayout container,
      NestedScrollView scrollView, RecyclerView recyclerView,
      TextView summary, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.summary = summary;
    this.swipeRefresh = swipeRefresh;
  }

  public static MultiSelectSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MultiSelectSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast requires that this layout is a data binding layout whose binding extends this
    // class.
    return (MultiSelectSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_multi_select_search, root, attachToRoot, bindingComponent);
  }
}
