/*
 * Binds a choice item whose views are inflated straight into a caller-supplied parent, so the
 * parent itself becomes the binding root; bind then requires a choice text and a label text among
 * its descendants.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class SingleChoiceItemBinding implements ViewBinding {

    /**
     * Typed as plain View because the root is whatever parent or view the caller passed in.
     */
    private final View root;

    public final TextView choiceText;
    public final TextView labelText;

    private SingleChoiceItemBinding(
            @NonNull View root,
            @NonNull TextView choiceText,
            @NonNull TextView labelText) {
        this.root       = root;
        this.choiceText = choiceText;
        this.labelText  = labelText;
    }

    @Override
    @NonNull
    public View getRoot() { return root; }

    // Inflates the layout directly into the parent and binds the parent itself
    @NonNull
    public static SingleChoiceItemBinding inflateInto(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit check so a null parent fails here with the message parent, before inflate runs.
        if (parent == null) throw new NullPointerException("parent");
        // The two-argument inflate attaches the new views to parent when parent is non-null, so
        // the lookups in bind search the children of parent.
        inflater.inflate(R.layout.view_single_item_choice, parent);
        return bind(parent);
    }

    @NonNull
    public static SingleChoiceItemBinding bind(@NonNull View view) {
        int id;

        TextView choiceText = ViewBindings.findChildViewById(view, id = R.id.choice);
        if (choiceText == null) return missing(view, id);

        TextView labelText = ViewBindings.findChildViewById(view, id = R.id.label);
        if (labelText == null) return missing(view, id);

        return new SingleChoiceItemBinding(view, choiceText, labelText);
    }

    private static SingleChoiceItemBinding missing(View v, int id) {
        throw new NullPointerException(
                "Missing required view with ID: " + v.getResources().getResourceName(id));
    }
}
