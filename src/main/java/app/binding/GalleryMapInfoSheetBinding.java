/*
 * Binds the gallery info sheet, a LinearLayout holding a title, a text, an event image and a
 * nested direction layout wrapped in its own TextViewBinding. inflate builds
 * R.layout.fragment_gallery_map_info_sheet unattached, adds it to the parent only when asked, and
 * passes the root to bind. bind checks each id in turn and throws a NullPointerException naming
 * the first one it cannot find. The resulting object only exposes these views and holds no other
 * state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

@SuppressWarnings("unused")
public final class GalleryMapInfoSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field is the binding of an included sub-layout rather than a plain view, so that
     * sub-layout's own views are reached through it.
     */
    @NonNull
    public final TextViewBinding directionLayout;

    @NonNull
    public final TextView galleryText;

    @NonNull
    public final ImageView eventImage;

    @NonNull
    public final TextView galleryTitle;

    private GalleryMapInfoSheetBinding(@NonNull LinearLayout rootView,
                                       @NonNull TextViewBinding directionLayout,
                                       @NonNull TextView galleryText, @NonNull ImageView eventImage,
                                       @NonNull TextView galleryTitle) {
        this.rootView = rootView;
        this.directionLayout = directionLayout;
        this.galleryText = galleryText;
        this.eventImage = eventImage;
        this.galleryTitle = galleryTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryMapInfoSheetBinding bind(@NonNull View rootView) {
        
        int id;
        missingId: {
            id = R.id.direction_lyt;
            View directionLayout = ViewBindings.findChildViewById(rootView, id);
            if (directionLayout == null) {
                break missingId;
            }
            // The view is wrapped as soon as it is found, so the later lookups run only after this
            // nested bind has returned.
            TextViewBinding binding_directionLayout = TextViewBinding.bind(directionLayout);

            id = R.id.gallery_tv;
            TextView galleryText = ViewBindings.findChildViewById(rootView, id);
            if (galleryText == null) {
                break missingId;
            }

            id = R.id.imageView_event;
            ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
            if (eventImage == null) {
                break missingId;
            }

            id = R.id.textView_gallery_title;
            TextView galleryTitle = ViewBindings.findChildViewById(rootView, id);
            if (galleryTitle == null) {
                break missingId;
            }

            // Because rootView is cast here, a root that is not a LinearLayout fails with
            // ClassCastException only after all four lookups have succeeded.
            return new GalleryMapInfoSheetBinding((LinearLayout) rootView, binding_directionLayout,
                    galleryText, eventImage, galleryTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GalleryMapInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // During inflation the parent only supplies layout parameters. If attachToParent is true
        // and parent is null, the call fails at addView.
        View root = inflater.inflate(R.layout.fragment_gallery_map_info_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return GalleryMapInfoSheetBinding.bind(root);
    }
}
