/*
 * Binds the three buttons of a dialog button bar, found by id under a LinearLayout root, to typed
 * fields. Only bind is offered, so callers must pass a view that already holds the layout. bind
 * throws NullPointerException naming the first button id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class DialogButtonBarBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView btnNegative;
    public final TextView btnNeutral;
    public final TextView btnPositive;

    private DialogButtonBarBinding(LinearLayout rootView, TextView btnNegative, TextView btnNeutral, TextView btnPositive) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnNeutral = btnNeutral;
        this.btnPositive = btnPositive;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogButtonBarBinding bind(View rootView) {
        int id;
        // Lookups run in the order negative, neutral, positive. The first null breaks out with id
        // still set to that button's id, so the message names it; for example, a missing neutral
        // button reports the btnNeutral id even if btnPositive is also absent.
        missingId: {
            id = R.id.btnNegative;
            TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }

            id = R.id.btnNeutral;
            TextView btnNeutral = ViewBindings.findChildViewById(rootView, id);
            if (btnNeutral == null) {
                break missingId;
            }

            id = R.id.btnPositive;
            TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new DialogButtonBarBinding((LinearLayout) rootView, btnNegative, btnNeutral, btnPositive);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
