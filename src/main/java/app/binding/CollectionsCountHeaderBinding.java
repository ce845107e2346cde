/*
 * Binds a header layout whose LinearLayout root holds one count TextView. inflate and
 * inflateWithParent build the view tree from the layout resource, optionally add it to a parent,
 * and then hand the root to bind. bind looks up the count view and throws a NullPointerException
 * naming its resource when the view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class CollectionsCountHeaderBinding implements ViewBinding {

    private final LinearLayout rootLayout;
    public final TextView countView;

    private CollectionsCountHeaderBinding(LinearLayout rootLayout, TextView countView) {
        this.rootLayout = rootLayout;
        this.countView = countView;
    }

    public static CollectionsCountHeaderBinding bind(View view) {
        TextView countView = ViewBindings.findChildViewById(view, R.id.tv_data_count);

        if (countView != null) {
            return new CollectionsCountHeaderBinding((LinearLayout) view, countView);
        } else {
            String countViewId = view.getResources().getResourceName(R.id.tv_data_count);
            throw new NullPointerException("Missing required view with ID: ".concat(countViewId));
        }
    }

    public static CollectionsCountHeaderBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithParent(inflater, parent, attachToParent);
    }

    public static CollectionsCountHeaderBinding inflateWithParent(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params,
        // while the explicit addView below decides attachment. When attachToParent is true, parent
        // must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.view_header_collections_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
