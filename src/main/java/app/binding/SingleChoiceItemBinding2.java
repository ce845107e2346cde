/*
 * Binds a single choice row whose layout is inflated straight into a given ViewGroup rather than
 * under a root of its own. inflate adds the layout's views to parent and then binds parent itself,
 * so getRoot returns that parent. bind finds the choice and label texts below it or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class SingleChoiceItemBinding2 implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView choiceText;

    @NonNull
    public final TextView labelText;

    private SingleChoiceItemBinding2(@NonNull View rootView, @NonNull TextView choiceText,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.choiceText = choiceText;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleChoiceItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // The views are added directly to parent, so a null parent is rejected before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_single_item_choice_for_country, parent);
        return bind(parent);
    }

    @NonNull
    @SuppressWarnings("ResourceType")
    public static SingleChoiceItemBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.choice;
            TextView choiceText = ViewBindings.findChildViewById(rootView, id);
            if (choiceText == null) {
                break missingId;
            }
            id = R.id.label;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            // The root is kept as a plain View and is not cast, so bind accepts any view that
            // contains both children.
            return new SingleChoiceItemBinding2(rootView, choiceText, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
