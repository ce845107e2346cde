/*
 * Binds the user profile card, a ConstraintLayout root holding the user's image, name and title,
 * company and occupation labels, a photo label and add-photo text, a close button, a progress bar,
 * and a warning image and text. inflate builds R.layout.view_user_profile unattached, adds it to
 * the parent only when asked, and calls bind. bind resolves the thirteen child views by id in a
 * fixed order and stops at the first one missing, throwing a NullPointerException that names its
 * resource. The returned binding keeps no state beyond these final view references, and container
 * is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("unused")
public final class UserProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addPhotoTextView;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView companyLabel;

    @NonNull
    public final TextView occupationLabel;

    /**
     * This is not a child but the root, cast in bind; it and rootView refer to the same view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView photoLabel;

    @NonNull
    public final ImageButton closeButton;

    /**
     * A RelativeLayout inside the card, distinct from container, which is the root.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final CircleImageView userImage;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView userTitle;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView warningImage;

    @NonNull
    public final TextView warningText;

    private UserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addPhotoTextView,
                               @NonNull ImageView arrowImage, @NonNull TextView companyLabel,
                               @NonNull TextView occupationLabel, @NonNull ConstraintLayout container,
                               @NonNull TextView photoLabel, @NonNull ImageButton closeButton,
                               @NonNull RelativeLayout containerLayout, @NonNull CircleImageView userImage,
                               @NonNull TextView userName, @NonNull TextView userTitle,
                               @NonNull ProgressBar progressBar, @NonNull ImageView warningImage,
                               @NonNull TextView warningText) {
        this.rootView = rootView;
        this.addPhotoTextView = addPhotoTextView;
        this.arrowImage = arrowImage;
        this.companyLabel = companyLabel;
        this.occupationLabel = occupationLabel;
        this.container = container;
        this.photoLabel = photoLabel;
        this.closeButton = closeButton;
        this.containerLayout = containerLayout;
        this.userImage = userImage;
        this.userName = userName;
        this.userTitle = userTitle;
        this.progressBar = progressBar;
        this.warningImage = warningImage;
        this.warningText = warningText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserProfileBinding bind(@NonNull View rootView) {
        
        // Holds the id being looked up, so after a break this is the id the message reports. With
        // the first four views present and photo_label_tv absent, the message names
        // R.id.photo_label_tv.
        int id;
        missingId: {
            id = R.id.addPhotoTextView;
            TextView addPhotoTextView = ViewBindings.findChildViewById(rootView, id);
            if (addPhotoTextView == null) {
                break missingId;
            }

            id = R.id.arrow_iv;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.company_label_tv;
            TextView companyLabel = ViewBindings.findChildViewById(rootView, id);
            if (companyLabel == null) {
                break missingId;
            }

            id = R.id.occupation_label_tv;
            TextView occupationLabel = ViewBindings.findChildViewById(rootView, id);
            if (occupationLabel == null) {
                break missingId;
            }

            // The root cast sits between the occupation and photo lookups. A root that is not a
            // ConstraintLayout therefore throws ClassCastException only after the first four views
            // were found, and before the remaining nine are checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.photo_label_tv;
            TextView photoLabel = ViewBindings.findChildViewById(rootView, id);
            if (photoLabel == null) {
                break missingId;
            }

            id = R.id.profileCardCloseButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.rl_container;
            RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.userImageView;
            // The lookup result is cast to the type of the local variable, so a view with this id
            // but of another class fails with ClassCastException rather than the missing-id
            // exception.
            CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.userNameTextView;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.userTitleTextView;
            TextView userTitle = ViewBindings.findChildViewById(rootView, id);
            if (userTitle == null) {
                break missingId;
            }

            id = R.id.waitingProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.warningImage;
            ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
            if (warningImage == null) {
                break missingId;
            }

            id = R.id.warningTextView;
            TextView warningText = ViewBindings.findChildViewById(rootView, id);
            if (warningText == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. Many of them are
            // TextViews, so swapping two still compiles but wires the wrong views to the fields.
            return new UserProfileBinding((ConstraintLayout) rootView, addPhotoTextView, arrowImage,
                    companyLabel, occupationLabel, container, photoLabel, closeButton,
                    containerLayout, userImage, userName, userTitle, progressBar, warningImage,
                    warningText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the layout's root the binding root, and
        // attaching happens by hand afterwards. If attachToParent is true, the parent must not be
        // null.
        View root = inflater.inflate(R.layout.view_user_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return UserProfileBinding.bind(root);
    }
}
