/*
 * Binds a screen layout whose LinearLayout root holds a toolbar, a fragment container and an
 * included error text view. inflate builds R.layout.activity_generic and passes the root to bind.
 * bind finds each required child and wraps the included error view in its own TextViewAltBinding.
 * It returns one holder, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class GenericActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a binding for the included layout, not the raw view, so callers reach its children
     * through that binding's fields.
     */
    @NonNull
    public final TextViewAltBinding errorTextView;

    @NonNull
    public final FrameLayout layoutFragmentContainer;

    /**
     * Same object as rootView; bind fills it by casting the root.
     */
    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final Toolbar toolbar;

    private GenericActivityBinding(@NonNull LinearLayout rootView,
            @NonNull TextViewAltBinding errorTextView,
            @NonNull FrameLayout layoutFragmentContainer, @NonNull LinearLayout linearContainer,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.errorTextView = errorTextView;
        this.layoutFragmentContainer = layoutFragmentContainer;
        this.linearContainer = linearContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GenericActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root gets no parent layout parameters
        // and is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GenericActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind receives the new root rather than parent; addView then
        // attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_generic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenericActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id naming the missing view; without a
        // toolbar, for example, the message ends with the resource name of R.id.toolbar.
        missingId: {
            id = R.id.errorTextView;
            View errorTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }
            // The found view is handed to TextViewAltBinding.bind, and that binding, not the view,
            // goes into the holder.
            TextViewAltBinding binding_errorTextView = TextViewAltBinding.bind(errorTextView);

            id = R.id.layout_fragment_container;
            FrameLayout layoutFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutFragmentContainer == null) {
                break missingId;
            }

            LinearLayout linearContainer = (LinearLayout) rootView;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new GenericActivityBinding((LinearLayout) rootView, binding_errorTextView,
                    layoutFragmentContainer, linearContainer, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
