/*
 * Binds a dialog layout rooted in a ScrollView, giving typed access to its image, content
 * container, message, title, progress bar and three text buttons. inflateWithParent inflates the
 * layout and passes the root to bind. bind resolves every child by ID and returns a binding only
 * when all eight are present. getRoot returns the ScrollView stored at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class DialogBinding implements ViewBinding {

    private final ScrollView rootLayout;
    public final ImageView imageView;
    public final LinearLayout contentLayout;
    public final TextView messageView;
    public final TextView negativeButton;
    public final TextView neutralButton;
    public final TextView positiveButton;
    public final ProgressBar progressBar;
    public final TextView titleView;

    private DialogBinding(ScrollView rootLayout, ImageView imageView, LinearLayout contentLayout, TextView messageView, TextView negativeButton,
                          TextView neutralButton, TextView positiveButton, ProgressBar progressBar, TextView titleView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.messageView = messageView;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.positiveButton = positiveButton;
        this.progressBar = progressBar;
        this.titleView = titleView;
    }

    /**
     * Checks the views in a fixed order, each lookup nested inside the previous success, so only
     * the first missing view is reported and later IDs are never looked up. For example, if image
     * and layout_content exist but message does not, id holds R.id.message when control falls
     * through the chain.
     */
    public static DialogBinding bind(View view) {
        // id always holds the ID of the lookup in progress, so the error at the end can name the
        // view that failed.
        int id = R.id.image;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.image);

        if (imageView != null) {
            id = R.id.layout_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, R.id.layout_content);

            if (contentLayout != null) {
                id = R.id.message;
                TextView messageView = ViewBindings.findChildViewById(view, R.id.message);

                if (messageView != null) {
                    id = R.id.negative_button;
                    TextView negativeButton = ViewBindings.findChildViewById(view, R.id.negative_button);

                    if (negativeButton != null) {
                        id = R.id.neutral_button;
                        TextView neutralButton = ViewBindings.findChildViewById(view, R.id.neutral_button);

                        if (neutralButton != null) {
                            id = R.id.positive_button;
                            TextView positiveButton = ViewBindings.findChildViewById(view, R.id.positive_button);

                            if (positiveButton != null) {
                                id = R.id.progress;
                                ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress);

                                if (progressBar != null) {
                                    // The title view is looked up by an ID taken from the
                                    // androidx.media R class, not from the app's own R.
                                    id = androidx.media.R.id.title;
                                    TextView titleView = ViewBindings.findChildViewById(view, androidx.media.R.id.title);

                                    if (titleView != null) {
                                        // The root is cast to ScrollView; a layout with a
                                        // different root type makes this cast throw
                                        // ClassCastException.
                                        return new DialogBinding(
                                                (ScrollView) view, imageView, contentLayout, messageView,
                                                negativeButton, neutralButton, positiveButton, progressBar,
                                                titleView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a lookup returned null; getResourceName turns the remembered numeric
        // ID into its package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogBinding inflateWithParent(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so LayoutInflater returns the layout's own root; a non-null
        // parent only supplies layout params. When attachToParent is true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ScrollView getRoot() {
        return rootLayout;
    }
}
