/*
 * Abstract data binding base that exposes five fixed views of a screen built around a
 * NestedScrollView: title, subtitle, description and footer text views plus the scroll view
 * itself. Subclasses construct it with the views they resolved and supply the binding logic that
 * the ViewDataBinding contract requires.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class NestedScrollBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView footerView;

    protected NestedScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView titleView, TextView subtitleView, NestedScrollView scrollView,
                                  TextView descriptionView, TextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.scrollView = scrollView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
    }
}
