/*
 * Binds an article row layout to typed view references. inflate builds the row from
 * R.layout.article_viewholder and hands its root to bind. bind looks up each required child by id
 * and packs them into one immutable holder, or throws if any child is absent, so callers get every
 * view or an exception. The root must be a LinearLayout and is kept twice, as the private root and
 * as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.AspectRatioImageView;
import com.mch.artbasel.R;

public final class ArticleViewHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, because bind fills it by casting the root rather than by a child
     * lookup.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView dateAndAuthorTextView;

    @NonNull
    public final TextView description;

    @NonNull
    public final AspectRatioImageView image;

    @NonNull
    public final TextView title;

    private ArticleViewHolderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull TextView dateAndAuthorTextView,
            @NonNull TextView description, @NonNull AspectRatioImageView image,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.dateAndAuthorTextView = dateAndAuthorTextView;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when attaching, since LayoutInflater returns the
        // parent rather than the new view when it attaches itself; passing parent still gives the
        // root the parent's layout parameters. When attachToParent is true, parent must be
        // non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.article_viewholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArticleViewHolderBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress, so after a break it names the first missing
        // view; a row without the description child leaves id at R.id.description, and the message
        // ends with that resource name.
        int id;
        missingId: {
            // The root is taken by cast, so a root that is not a LinearLayout throws
            // ClassCastException before any child lookup.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.date_and_author_textView;
            TextView dateAndAuthorTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateAndAuthorTextView == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.image;
            AspectRatioImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = androidx.media.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ArticleViewHolderBinding((LinearLayout) rootView, contentLayout,
                    dateAndAuthorTextView, description, image, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
