/*
 * Binds an already inflated FrameLayout holding two loading buttons, one for the VIP card and one
 * floating button. There is no inflate method, so callers obtain the view elsewhere and pass it to
 * bind. bind casts the root first, then resolves the two buttons by id and throws a
 * NullPointerException naming the first id that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

@SuppressWarnings("unused")
public final class VipFloatingButtonsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LoadingButton vipCardButton;

    @NonNull
    public final LoadingButton floatingButton;

    private VipFloatingButtonsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
                                      @NonNull LoadingButton vipCardButton,
                                      @NonNull LoadingButton floatingButton) {
        this.rootView = rootView;
        this.container = container;
        this.vipCardButton = vipCardButton;
        this.floatingButton = floatingButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipFloatingButtonsBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root of the wrong type fails with
        // ClassCastException before either button id is checked. The same view later becomes both
        // rootView and container.
        FrameLayout container = (FrameLayout) rootView;

        
        int id;
        missingId: {
            id = R.id.btnMyVipCardAndInvitation;
            LoadingButton vipCardButton = ViewBindings.findChildViewById(rootView, id);
            if (vipCardButton == null) {
                break missingId;
            }

            id = R.id.floating_btn_tv;
            LoadingButton floatingButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingButton == null) {
                break missingId;
            }

            return new VipFloatingButtonsBinding((FrameLayout) rootView, container, vipCardButton,
                    floatingButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
