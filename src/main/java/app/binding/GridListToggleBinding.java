package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

/**
 * A view binding for a layout with a grid and a list toggle icon.
 */
public final class GridListToggleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView gridImage;

    @NonNull
    public final ImageView listImage;

    private GridListToggleBinding(@NonNull LinearLayout rootView, @NonNull ImageView gridImage,
            @NonNull ImageView listImage, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
        this.gridImage = gridImage;
        this.listImage = listImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the views from the given View to a new instance of GridListToggleBinding.
     *
     * @param rootView The root View to bind.
     * @return A new GridListToggleBinding instance.
     */
    @NonNull
    @SuppressWarnings("ResourceType")
    public static GridListToggleBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup fails and breaks out of the
        // block, the error message below names that missing view.
        int id;
        missingId: {
            id = R.id.gridIv;
            ImageView gridIv = ViewBindings.findChildViewById(rootView, id);
            if (gridIv == null) {
                break missingId;
            }
            id = R.id.listIv;
            ImageView listIv = ViewBindings.findChildViewById(rootView, id);
            if (listIv == null) {
                break missingId;
            }
            // The root doubles as the container, so both fields point at the same view. The cast
            // throws ClassCastException if the root is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            return new GridListToggleBinding((LinearLayout) rootView, gridIv, listIv, container);
        }
        // Any missing child ends up here. getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
