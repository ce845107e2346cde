/*
 * Binds the filter sheet layout, whose root is a LinearLayout, to typed fields for the apply
 * label, the apply container, the reset text and the list. inflate builds the tree and passes its
 * root to bind. bind finds the four children in a fixed order and either returns a binding holding
 * all of them or throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

/**
 * A view binding for the {@code fragment_filter} layout.
 */
public final class FilterSheetBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the same object bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView applyText;

    @NonNull
    public final LinearLayout applyLayout;

    @NonNull
    public final AppCompatTextView resetText;

    @NonNull
    public final RecyclerView recyclerView;

    private FilterSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView applyText,
            @NonNull LinearLayout applyLayout, @NonNull AppCompatTextView resetText,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.applyText = applyText;
        this.applyLayout = applyLayout;
        this.resetText = resetText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false attach flag makes the inflater use parent only for layout params. If
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("ResourceType")
    public static FilterSheetBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is apply label, apply container, reset, list. If the first two are both
        // absent, the message names only the apply label's id.
        missingId: {
            id = R.id.apply_tv;
            TextView applyText = ViewBindings.findChildViewById(rootView, id);
            if (applyText == null) {
                break missingId;
            }
            id = R.id.button_filter_apply;
            LinearLayout applyLayout = ViewBindings.findChildViewById(rootView, id);
            if (applyLayout == null) {
                break missingId;
            }
            id = R.id.button_filter_reset;
            AppCompatTextView resetText = ViewBindings.findChildViewById(rootView, id);
            if (resetText == null) {
                break missingId;
            }
            id = R.id.recyclerview;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            return new FilterSheetBinding((LinearLayout) rootView, applyText, applyLayout,
                    resetText, recyclerView);
        }
        // getResourceName yields the full package:type/name form of the id, so the exception text
        // shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
