/*
 * Holds the typed views of a paged rooms list screen for Android data binding. These are two
 * RecyclerViews, a SwipeRefreshLayout, a ProgressBar, three FrameLayout containers and a
 * FloatingActionButtonExpandable. A subclass looks the views up and passes them to the protected
 * constructor, which stores each in a final public field that callers read directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlator.artbasel.newfeature.ui.ovr.FloatingActionButtonExpandable;

/**
 * Data binding base for layout/fragment_ovr_rooms_list.xml.
 * The subclass maps the views into these fields.
 */
public abstract class ZalreVexBaseBinding extends ViewDataBinding {
  public final FloatingActionButtonExpandable backtoTopButton;

  public final FrameLayout emptyContainer;

  public final FrameLayout emptyStateContainer;

  public final ProgressBar loadMoreProgress;

  public final FrameLayout networkErrorContainer;

  public final RecyclerView recyclerView;

  public final RecyclerView roomsList;

  public final SwipeRefreshLayout swipeRefresh;

  protected ZalreVexBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButtonExpandable backtoTopButton,
      FrameLayout emptyContainer,
      FrameLayout emptyStateContainer,
      ProgressBar loadMoreProgress,
      FrameLayout networkErrorContainer,
      RecyclerView recyclerView,
      RecyclerView roomsList,
      SwipeRefreshLayout swipeRefresh) {
    // The super call must come first; the binding component, root and local field count go to
    // ViewDataBinding unchanged, and the eight views are stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.backtoTopButton = backtoTopButton;
    this.emptyContainer = emptyContainer;
    this.emptyStateContainer = emptyStateContainer;
    this.loadMoreProgress = loadMoreProgress;
    this.networkErrorContainer = networkErrorContainer;
    this.recyclerView = recyclerView;
    this.roomsList = roomsList;
    this.swipeRefresh = swipeRefresh;
  }
}
