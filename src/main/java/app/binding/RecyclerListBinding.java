/*
 * Declares the view fields for a list layout with an icon, a title and a RecyclerView, each set
 * once through the protected constructor. It has no inflate or bind methods, so instances come
 * only from subclasses that supply the found views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final ImageView iconImage;

    public final AppCompatTextView titleText;

    public final RecyclerView recyclerView;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage,
                                  AppCompatTextView titleText, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }

}
