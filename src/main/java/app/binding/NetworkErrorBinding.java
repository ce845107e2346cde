/*
 * Binds an error panel made of a title, a message and an action button, inflated directly into a
 * container the caller supplies. Unlike the other inflate methods here, this one keeps the parent
 * passed to inflate as the binding root, so getRoot returns that container rather than a view of
 * the layout's own. bind looks up the three ids in order and throws a NullPointerException with
 * the resource name of the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

@SuppressWarnings("unused")
public final class NetworkErrorBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button errorActionButton;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final TextView errorTitle;

    private NetworkErrorBinding(@NonNull View rootView, @NonNull Button errorActionButton,
                                @NonNull TextView errorMessage, @NonNull TextView errorTitle) {
        this.rootView = rootView;
        this.errorActionButton = errorActionButton;
        this.errorMessage = errorMessage;
        this.errorTitle = errorTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NetworkErrorBinding bind(@NonNull View rootView) {
        
        int id;
        missingId: {
            id = R.id.error_action_button;
            Button errorActionButton = ViewBindings.findChildViewById(rootView, id);
            if (errorActionButton == null) {
                break missingId;
            }

            id = R.id.error_message;
            TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.error_title;
            TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
            if (errorTitle == null) {
                break missingId;
            }

            return new NetworkErrorBinding(rootView, errorActionButton, errorMessage, errorTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        // This explicit check turns a null parent into a NullPointerException labelled parent
        // before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so bind then searches
        // parent for the three ids.
        inflater.inflate(R.layout.view_network_error, parent);
        return NetworkErrorBinding.bind(parent);
    }
}
