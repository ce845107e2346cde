/*
 * Abstract data binding for a special-sector rooms header layout. It holds final references to
 * name and subtitle texts, a photo, a CuratorView, a FlowLayout, a count text, icon and arrow
 * images and a RoomInsightsView. inflate uses the default data binding component.
 * inflateWithComponent inflates the layout resource through ViewDataBinding.inflateInternal and
 * casts the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.newfeature.utils.customview.CuratorView;
import com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView;
import com.mch.artbasel.R;
import com.nex3z.flowlayout.FlowLayout;

public abstract class SpecialSectorRoomsHeaderBinding extends ViewDataBinding {

    public final TextView nameView;

    public final TextView subtitleView;

    public final ImageView photoView;

    public final CuratorView curatorView;

    public final FlowLayout roomsLayout;

    public final TextView countView;

    public final ImageView iconView;

    public final RoomInsightsView insightsView;

    public final ImageView arrowView;

    protected SpecialSectorRoomsHeaderBinding(Object component, View view, int variableCount, TextView nameView, TextView subtitleView, ImageView photoView, CuratorView curatorView, FlowLayout roomsLayout, TextView countView, ImageView iconView, RoomInsightsView insightsView, ImageView arrowView) {
        super(component, view, variableCount);
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.photoView = photoView;
        this.curatorView = curatorView;
        this.roomsLayout = roomsLayout;
        this.countView = countView;
        this.iconView = iconView;
        this.insightsView = insightsView;
        this.arrowView = arrowView;
    }

    /**
     * Delegates with DataBindingUtil's default component, which is whatever was set through
     * setDefaultComponent and may be null.
     */
    public static SpecialSectorRoomsHeaderBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SpecialSectorRoomsHeaderBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // No parent is given and attach is false, so the root is created without parent layout
        // params and is left for the caller to attach. The cast throws ClassCastException if the
        // produced binding is not of this type.
        return (SpecialSectorRoomsHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_special_sector_rooms_header, null, false, component);
    }
}
