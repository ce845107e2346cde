/*
 * Binds a popup dialog layout with a title, a RecyclerView list, a divider and one negative button
 * under a ConstraintLayout root. inflate creates the layout detached, attaches it if asked, and
 * hands it to bind, which requires all four views and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class ListPopupDialogBinding implements ViewBinding {

    private final ConstraintLayout root;

    /**
     * Typed only as View, so any view class with this id satisfies the lookup.
     */
    public final View divider;
    public final RecyclerView list;
    public final Button negativeButton;
    public final TextView title;

    private ListPopupDialogBinding(
            @NonNull ConstraintLayout root,
            @NonNull View divider,
            @NonNull RecyclerView list,
            @NonNull Button negativeButton,
            @NonNull TextView title) {
        this.root           = root;
        this.divider        = divider;
        this.list           = list;
        this.negativeButton = negativeButton;
        this.title          = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return root; }

    @NonNull
    public static ListPopupDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating detached makes v the ConstraintLayout root that bind needs; parent must be
        // non-null when attachToParent is true.
        View v = inflater.inflate(R.layout.dialog_list_popup_window, parent, false);
        if (attachToParent) parent.addView(v);
        return bind(v);
    }

    @NonNull
    public static ListPopupDialogBinding bind(@NonNull View view) {
        int id;

        View divider = ViewBindings.findChildViewById(view, id = R.id.divider);
        if (divider == null) return missing(view, id);

        RecyclerView list = ViewBindings.findChildViewById(view, id = R.id.list);
        if (list == null) return missing(view, id);

        Button negativeButton = ViewBindings.findChildViewById(view, id = R.id.negative_button);
        if (negativeButton == null) return missing(view, id);

        // The title id comes from the androidx.media R class, not the app's own R, so the layout
        // must use that same id for the lookup to succeed.
        TextView title = ViewBindings.findChildViewById(view, id = androidx.media.R.id.title);
        if (title == null) return missing(view, id);

        // Throws ClassCastException if view is not a ConstraintLayout.
        return new ListPopupDialogBinding(
                (ConstraintLayout) view, divider, list, negativeButton, title);
    }

    private static ListPopupDialogBinding missing(View v, int id) {
        throw new NullPointerException(
                "Missing required view with ID: " + v.getResources().getResourceName(id));
    }
}
