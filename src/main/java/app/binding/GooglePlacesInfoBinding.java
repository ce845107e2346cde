/*
 * Binds an info layout holding two text views under a LinearLayout root; there is no inflate
 * method, so callers inflate the layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class GooglePlacesInfoBinding implements ViewBinding {

    private final LinearLayout root;

    public final TextView googlePlacesText;
    public final TextView infoProvidedByText;

    private GooglePlacesInfoBinding(
            @NonNull LinearLayout root,
            @NonNull TextView googlePlacesText,
            @NonNull TextView infoProvidedByText) {
        this.root               = root;
        this.googlePlacesText   = googlePlacesText;
        this.infoProvidedByText = infoProvidedByText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return root; }

    @NonNull
    public static GooglePlacesInfoBinding bind(@NonNull View view) {
        // Kept outside the lookups so missing can report whichever id was searched last.
        int id;

        TextView googlePlacesText = ViewBindings.findChildViewById(view, id = R.id.google_places_tv);
        // missing always throws; the return exists only so the compiler accepts the branch.
        if (googlePlacesText == null) return missing(view, id);

        TextView infoProvidedByText = ViewBindings.findChildViewById(view, id = R.id.info_provided_by_tv);
        if (infoProvidedByText == null) return missing(view, id);

        // Throws ClassCastException if view is not a LinearLayout.
        return new GooglePlacesInfoBinding((LinearLayout) view, googlePlacesText, infoProvidedByText);
    }

    private static GooglePlacesInfoBinding missing(View v, int id) {
        // The message names the id through getResourceName.
        throw new NullPointerException(
                "Missing required view with ID: " + v.getResources().getResourceName(id));
    }
}
