/*
 * Binds a small popup whose LinearLayout root holds copy, delete and move icons. inflate creates
 * R.layout.layout_organise_popup_view without attaching it, adds it to the parent only when asked,
 * and hands the root to bind. bind finds the three icons by id and stops at the first one missing,
 * throwing a NullPointerException that names it. Otherwise it returns a binding whose container
 * field is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

@SuppressWarnings("unused")
public final class OrganisePopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView copyIcon;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView moveIcon;

    @NonNull
    public final LinearLayout container;

    private OrganisePopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView copyIcon,
                                 @NonNull ImageView deleteIcon, @NonNull ImageView moveIcon,
                                 @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.copyIcon = copyIcon;
        this.deleteIcon = deleteIcon;
        this.moveIcon = moveIcon;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrganisePopupBinding bind(@NonNull View rootView) {
        
        // Each lookup assigns id first, so after a break the message names the icon that failed.
        // With copy and delete present but move absent, the message names R.id.ic_organise_move.
        int id;
        missingId: {
            id = R.id.ic_organise_copy;
            ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
            if (copyIcon == null) {
                break missingId;
            }

            id = R.id.ic_organise_delete;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.ic_organise_move;
            ImageView moveIcon = ViewBindings.findChildViewById(rootView, id);
            if (moveIcon == null) {
                break missingId;
            }

            // The cast comes after all three icons are found, so a root that is not a LinearLayout
            // but has every icon fails here with ClassCastException.
            LinearLayout container = (LinearLayout) rootView;

            return new OrganisePopupBinding((LinearLayout) rootView, copyIcon, deleteIcon, moveIcon,
                    container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OrganisePopupBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, the call throws at addView. When a parent
        // is given, it supplies layout parameters during inflation and then receives the view only
        // if asked.
        View root = inflater.inflate(R.layout.layout_organise_popup_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return OrganisePopupBinding.bind(root);
    }
}
