/*
 * Exposes the views of the teaser list layout through the data binding library: a title, subtitle
 * and footer around a RecyclerView and a content container. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.fragment_osintro_teaser_list, and the shorter one
 * fills in DataBindingUtil's default component. The protected constructor only stores the views it
 * is handed, so this class itself performs no view lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mch.artbasel.R;

public abstract class OsIntroTeaserListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * The binding component, root and local field count go unchanged to ViewDataBinding, and the
     * six views are stored as given.
     */
    protected OsIntroTeaserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       LinearLayout rootLayout, TextView titleText,
                                       RecyclerView recyclerView, FrameLayout contentContainer,
                                       TextView subtitleText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.contentContainer = contentContainer;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @NonNull
    public static OsIntroTeaserListBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * parent and attachToParent are passed through, so when attachToParent is true the inflated
     * view is added to parent. A null component is accepted.
     */
    @NonNull
    public static OsIntroTeaserListBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent,
                                                   @Nullable Object component) {
        return ViewDataBinding.<OsIntroTeaserListBinding>inflateInternal(inflater, R.layout.fragment_osintro_teaser_list, parent, attachToParent, component);
    }
}
