/*
 * Holds typed references to the views of the artwork recommendation layout, which the data binding
 * library inflates instead of this class looking views up by id. Both static inflate methods end
 * in ViewDataBinding.inflateInternal with R.layout.layout_artwork_recomendation, and the
 * three-argument form only supplies the default binding component. The protected constructor
 * receives every view already resolved and stores each one in a final public field, so callers
 * read views through these fields once inflate returns. The class is abstract, so the object
 * returned is always an instance of a concrete subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.newfeature.utils.customview.AtFairView;
import com.garlator.artbasel.newfeature.utils.customview.CuratorView;
import com.garlator.artbasel.newfeature.utils.customview.OnlineExclusive;
import com.garlator.artbasel.newfeature.utils.customview.OrganiseView;
import com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView;
import com.mch.artbasel.R;

public abstract class ArtworkRecommendationBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final AtFairView atFairView;

    @NonNull
    public final TextView atFairTitle;

    @NonNull
    public final FrameLayout atFairContainer;

    @NonNull
    public final CuratorView curatorView;

    @NonNull
    public final FrameLayout curatorContainer;

    @NonNull
    public final TextView curatorTitle;

    @NonNull
    public final ImageView curatorIcon;

    @NonNull
    public final ImageView organiseIcon;

    @NonNull
    public final ImageView roomInsightsIcon;

    @NonNull
    public final OnlineExclusive onlineExclusiveView;

    @NonNull
    public final OrganiseView organiseView;

    @NonNull
    public final RoomInsightsView roomInsightsView;

    @NonNull
    public final LinearLayout sectionContainer;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView actionText;

    /**
     * The first three arguments go unchanged to ViewDataBinding. The remaining seventeen views are
     * stored as given, one per field, in the same order as the field declarations.
     */
    protected ArtworkRecommendationBinding(Object _bindingComponent, View _root,
                                           int _localFieldCount, TextView titleText,
                                           TextView descriptionText, AtFairView atFairView,
                                           TextView atFairTitle, FrameLayout atFairContainer,
                                           CuratorView curatorView, FrameLayout curatorContainer,
                                           TextView curatorTitle, ImageView curatorIcon,
                                           ImageView organiseIcon, ImageView roomInsightsIcon,
                                           OnlineExclusive onlineExclusiveView,
                                           OrganiseView organiseView,
                                           RoomInsightsView roomInsightsView,
                                           LinearLayout sectionContainer, TextView footerText,
                                           TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.atFairView = atFairView;
        this.atFairTitle = atFairTitle;
        this.atFairContainer = atFairContainer;
        this.curatorView = curatorView;
        this.curatorContainer = curatorContainer;
        this.curatorTitle = curatorTitle;
        this.curatorIcon = curatorIcon;
        this.organiseIcon = organiseIcon;
        this.roomInsightsIcon = roomInsightsIcon;
        this.onlineExclusiveView = onlineExclusiveView;
        this.organiseView = organiseView;
        this.roomInsightsView = roomInsightsView;
        this.sectionContainer = sectionContainer;
        this.footerText = footerText;
        this.actionText = actionText;
    }

    /**
     * Convenience overload that takes the default component from DataBindingUtil and forwards to
     * the four-argument inflate, so both paths build the same layout.
     */
    @NonNull
    public static ArtworkRecommendationBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * parent and attachToParent pass straight to inflateInternal, and parent may be null when
     * there is nothing to attach to. The component becomes the binding component of the new
     * binding and may also be null.
     */
    @NonNull
    public static ArtworkRecommendationBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent,
                                                       @Nullable Object component) {
        return ViewDataBinding.<ArtworkRecommendationBinding>inflateInternal(inflater, R.layout.layout_artwork_recomendation, parent, attachToParent, component);
    }
}
