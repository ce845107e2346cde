/*
 * Wraps the single title text of the tab collection layout in a data binding. Both inflate
 * overloads reach ViewDataBinding.inflateInternal with a null parent and attachToParent set to
 * false. The root therefore comes back detached and without parent layout parameters, and the
 * caller must add it to a view hierarchy itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public abstract class TabCollectionViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    protected TabCollectionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @NonNull
    public static TabCollectionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TabCollectionViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        return ViewDataBinding.<TabCollectionViewBinding>inflateInternal(inflater, R.layout.layout_tab_collection_view, null, false, component);
    }
}
