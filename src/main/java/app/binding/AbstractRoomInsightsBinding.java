/*
 * Holds four views of a room-insights layout as public final fields for data-binding subclasses,
 * which pass them in through the protected constructor along with the values ViewDataBinding
 * itself needs.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView;

public abstract class AbstractRoomInsightsBinding extends ViewDataBinding {
    @NonNull
    public final TextView artistName;
    @NonNull
    public final ImageView blackOverlay;
    @NonNull
    public final RoomInsightsView roomInsightsView;
    @NonNull
    public final TextView textTextView;

    protected AbstractRoomInsightsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView artistName,
            ImageView blackOverlay, RoomInsightsView roomInsightsView,
            TextView textTextView) {
        // The base ViewDataBinding is set up first and the view fields are assigned only
        // afterwards, so they are still null while that super call runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.artistName = artistName;
        this.blackOverlay = blackOverlay;
        this.roomInsightsView = roomInsightsView;
        this.textTextView = textTextView;
    }
}
