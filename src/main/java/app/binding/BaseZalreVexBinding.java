/*
 * Holds typed references to seven views for a ViewDataBinding subclass to fill: an expandable
 * floating button, a NestedScrollView, a RecyclerView, a ProgressBar, two FrameLayouts and a
 * SwipeRefreshLayout. The protected constructor forwards the binding component, root and observed
 * field count to ViewDataBinding, then stores each view unchanged in a public final field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlator.artbasel.newfeature.ui.ovr.FloatingActionButtonExpandable;

/**
 * Data binding base for layout/fragment_last_artwork_detail.xml.
 * The subclass maps the views into these fields.
 */
public abstract class BaseZalreVexBinding extends ViewDataBinding {
  public final FloatingActionButtonExpandable backtoTopButton;

  public final NestedScrollView emptyView;

  public final RecyclerView listRecyclerView;

  public final ProgressBar loadMoreProgress;

  public final FrameLayout networkErrorContainer;

  public final FrameLayout onlineBraterioRoot;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The two FrameLayout parameters share a type, so passing them in the wrong order compiles but
   * swaps networkErrorContainer and onlineBraterioRoot.
   */
  protected BaseZalreVexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButtonExpandable backtoTopButton,
      NestedScrollView emptyView,
      RecyclerView listRecyclerView,
      ProgressBar loadMoreProgress,
      FrameLayout networkErrorContainer,
      FrameLayout onlineBraterioRoot,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backtoTopButton = backtoTopButton;
    this.emptyView = emptyView;
    this.listRecyclerView = listRecyclerView;
    this.loadMoreProgress = loadMoreProgress;
    this.networkErrorContainer = networkErrorContainer;
    this.onlineBraterioRoot = onlineBraterioRoot;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
