/*
 * Binds the exhibition artworks screen, whose root is a LockableNestedScrollView wrapping a
 * ConstraintLayout content area, a fragment container, a label, a FrameLayout found under the
 * relativeLayout ID and an EventTitlesView. bind resolves the children in a fixed order and builds
 * the binding only when all of them are found. inflateWithParent inflates the layout resource and
 * delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.feature.event.details.titles.EventTitlesView;
import com.garlator.artbasel.view.LockableNestedScrollView;
import com.mch.artbasel.R;

public final class ExhibitionArtworksBinding implements ViewBinding {

    private final LockableNestedScrollView rootView;
    public final ConstraintLayout contentLayout;
    public final FrameLayout fragmentContainer;
    public final TextView labelView;
    /**
     * Refers to the same object as rootView, because bind passes the root for both.
     */
    public final LockableNestedScrollView scrollView;
    public final FrameLayout overlayLayout;
    public final EventTitlesView titlesView;

    private ExhibitionArtworksBinding(LockableNestedScrollView rootView, ConstraintLayout contentLayout, FrameLayout fragmentContainer,
                                      TextView labelView, LockableNestedScrollView scrollView, FrameLayout overlayLayout, EventTitlesView titlesView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
        this.labelView = labelView;
        this.scrollView = scrollView;
        this.overlayLayout = overlayLayout;
        this.titlesView = titlesView;
    }

    /**
     * If a child is missing, control falls through with id set to that child's ID. For example,
     * when content and fragmentContainer are present but label is absent, the exception names
     * label.
     */
    public static ExhibitionArtworksBinding bind(View view) {
        int id = R.id.content;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, R.id.content);

        if (contentLayout != null) {
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, R.id.fragmentContainer);

            if (fragmentContainer != null) {
                id = R.id.label;
                TextView labelView = ViewBindings.findChildViewById(view, R.id.label);

                if (labelView != null) {
                    // The scroll view is not looked up: the root itself is cast, because the child
                    // lookups search only below the root view. Apart from a ClassCastException,
                    // this step cannot fail.
                    LockableNestedScrollView scrollView = (LockableNestedScrollView) view;
                    id = R.id.relativeLayout;
                    FrameLayout overlayLayout = ViewBindings.findChildViewById(view, R.id.relativeLayout);

                    if (overlayLayout != null) {
                        id = R.id.titles;
                        EventTitlesView titlesView = ViewBindings.findChildViewById(view, R.id.titles);

                        if (titlesView != null) {
                            return new ExhibitionArtworksBinding((LockableNestedScrollView) view, contentLayout,
                                    fragmentContainer, labelView, scrollView, overlayLayout, titlesView);
                        }
                    }
                }
            }
        }

        // Names the first view in lookup order that could not be found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ExhibitionArtworksBinding inflateWithParent(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is the layout's root; a non-null parent only
        // provides layout params, and addView attaches the root when asked.
        View root = inflater.inflate(R.layout.fragment_exhibition_artworks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LockableNestedScrollView getRoot() {
        return rootView;
    }
}
