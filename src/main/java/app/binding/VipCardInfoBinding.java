/*
 * Binds the VIP card info layout, whose root is a NestedScrollView, to typed fields for its card
 * image, close control, web description, name, pick-up date parts, logo, title, top bar, divider
 * and card view. inflate builds the tree and calls bind. bind looks up thirteen children in a
 * fixed order and takes the scroll view from the root itself, then returns a binding holding all
 * fourteen views. The first child not found ends the lookup with a NullPointerException that
 * carries its resource name, so bind never returns a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

/**
 * A view binding for the {@code fragment_vip_card_info} layout.
 */
public final class VipCardInfoBinding implements ViewBinding {
    /**
     * Same object as contentScrollView, because bind passes the root view for both.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView cardMaskImage;

    @NonNull
    public final LinearLayout closeLayout;

    @NonNull
    public final WebView descriptionWebView;

    @NonNull
    public final TextView fullNameText;

    /**
     * A ConstraintLayout Guideline held like any other child; bind fails if the layout lacks it.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LinearLayout pickUpDateLayout;

    @NonNull
    public final TextView pickUpDateText;

    @NonNull
    public final TextView pickUpTitleText;

    /**
     * Not looked up by id. bind fills it with the root view cast to NestedScrollView, so it is the
     * same object that getRoot returns.
     */
    @NonNull
    public final NestedScrollView contentScrollView;

    @NonNull
    public final ImageView showLogoImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout topLayout;

    /**
     * Looked up under the id named view and typed as a plain View, so any widget with that id
     * satisfies bind.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final CardView vipCardView;

    private VipCardInfoBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageView cardMaskImage, @NonNull LinearLayout closeLayout,
            @NonNull WebView descriptionWebView, @NonNull TextView fullNameText,
            @NonNull Guideline guideline, @NonNull LinearLayout pickUpDateLayout,
            @NonNull TextView pickUpDateText, @NonNull TextView pickUpTitleText,
            @NonNull NestedScrollView contentScrollView, @NonNull ImageView showLogoImage,
            @NonNull TextView titleText, @NonNull RelativeLayout topLayout,
            @NonNull View dividerView, @NonNull CardView vipCardView) {
        this.rootView = rootView;
        this.cardMaskImage = cardMaskImage;
        this.closeLayout = closeLayout;
        this.descriptionWebView = descriptionWebView;
        this.fullNameText = fullNameText;
        this.guideline = guideline;
        this.pickUpDateLayout = pickUpDateLayout;
        this.pickUpDateText = pickUpDateText;
        this.pickUpTitleText = pickUpTitleText;
        this.contentScrollView = contentScrollView;
        this.showLogoImage = showLogoImage;
        this.titleText = titleText;
        this.topLayout = topLayout;
        this.dividerView = dividerView;
        this.vipCardView = vipCardView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static VipCardInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false, so parent only provides layout params. addView needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_vip_card_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("ResourceType")
    public static VipCardInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the next id in id before the lookup, and a break leaves the failing id
        // there for the message after the block. Order: card mask, close, web view, full name,
        // guideline, pick-up container, date, pick-up title, then logo, title text, top layout,
        // divider and card.
        missingId: {
            id = R.id.cardMaskImageView;
            ImageView cardMaskImageView = ViewBindings.findChildViewById(rootView, id);
            if (cardMaskImageView == null) {
                break missingId;
            }
            id = R.id.close_view;
            LinearLayout closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }
            id = R.id.description_web_view;
            WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionWebView == null) {
                break missingId;
            }
            id = R.id.full_name_text_View;
            TextView fullNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (fullNameTextView == null) {
                break missingId;
            }
            id = R.id.guideline6;
            Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
            if (guideline6 == null) {
                break missingId;
            }
            id = R.id.pick_up_date_container;
            LinearLayout pickUpDateContainer = ViewBindings.findChildViewById(rootView, id);
            if (pickUpDateContainer == null) {
                break missingId;
            }
            id = R.id.pick_up_date_text_view;
            TextView pickUpDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (pickUpDateTextView == null) {
                break missingId;
            }
            id = R.id.pick_up_title_text_view;
            TextView pickUpTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (pickUpTitleTextView == null) {
                break missingId;
            }
            // ViewBindings.findChildViewById searches only below rootView, so the root cannot be
            // found by id. The scroll view field is therefore taken from rootView directly, and
            // this cast throws ClassCastException when rootView is not a NestedScrollView.
            NestedScrollView contentScrollView = (NestedScrollView) rootView;

            id = R.id.showLogoImageView;
            ImageView showLogoImageView = ViewBindings.findChildViewById(rootView, id);
            if (showLogoImageView == null) {
                break missingId;
            }
            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }
            id = R.id.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }
            id = R.id.vip_card_View;
            CardView vipCardView = ViewBindings.findChildViewById(rootView, id);
            if (vipCardView == null) {
                break missingId;
            }

            // Arguments follow the constructor order, with rootView passed twice: once as the
            // private root and once as contentScrollView.
            return new VipCardInfoBinding((NestedScrollView) rootView, cardMaskImageView,
                    closeView, descriptionWebView, fullNameTextView, guideline6,
                    pickUpDateContainer, pickUpDateTextView, pickUpTitleTextView, contentScrollView,
                    showLogoImageView, titleTv, topLayout, view, vipCardView);
        }
        // getResourceName gives the package:type/name form of the missing id for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
