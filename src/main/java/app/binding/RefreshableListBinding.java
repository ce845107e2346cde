/*
 * Holds the views of a refreshable list under a LinearLayout root: a swipe-to-refresh layout, a
 * lockable nested scroll view, a RecyclerView and an empty-state text. The class declares no
 * inflate or bind factory, so instances come only from a subclass through the protected
 * constructor. That constructor passes its first three arguments to ViewDataBinding and stores the
 * five views as given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlator.artbasel.view.LockableNestedScrollView;

public abstract class RefreshableListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LockableNestedScrollView scrollView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    protected RefreshableListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     LinearLayout rootLayout, RecyclerView recyclerView,
                                     LockableNestedScrollView scrollView, TextView emptyText,
                                     SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.emptyText = emptyText;
        this.refreshLayout = refreshLayout;
    }
}
