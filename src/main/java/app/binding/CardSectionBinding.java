/*
 * Keeps the parts of a data-bound card layout as final fields: a label text, a value text, left
 * and right icons, and top and bottom containers. A subclass supplies the found views through the
 * constructor, which first forwards the component, root view and variable count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardSectionBinding extends ViewDataBinding {

    public final TextView labelView;

    public final ImageView leftIconView;

    public final ImageView rightIconView;

    public final RelativeLayout topLayout;

    public final RelativeLayout bottomLayout;

    public final TextView valueView;

    protected CardSectionBinding(Object component, View view, int variableCount, TextView labelView, ImageView leftIconView,
                                 ImageView rightIconView, RelativeLayout topLayout, RelativeLayout bottomLayout, TextView valueView) {
        super(component, view, variableCount);
        this.labelView = labelView;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.valueView = valueView;
    }
}
