/*
 * Gives typed access to the root LinearLayout and three child views of the account recovery info
 * layout. The single inflate method inflates the layout, attaches it to the parent only when
 * asked, and builds the binding directly. There is no separate bind step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mch.artbasel.R;

/**
 * Binds fragment_account_recovery_info: the title, the description and the button of the
 * "we are working on it" step of account recovery.
 */
public final class FragmentAccountRecoveryInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView workingOnItTitle;
    @NonNull
    public final TextView txtWorkingOnItDesc;
    @NonNull
    public final Button recoverButton;

    /**
     * Parameters follow the field order, and the two TextViews share a type, so swapping them
     * would still compile.
     */
    private FragmentAccountRecoveryInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView workingOnItTitle,
                                               @NonNull TextView txtWorkingOnItDesc, @NonNull Button recoverButton) {
        this.rootView = rootView;
        this.workingOnItTitle = workingOnItTitle;
        this.txtWorkingOnItDesc = txtWorkingOnItDesc;
        this.recoverButton = recoverButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountRecoveryInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout root is returned; addView then attaches
        // it, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_account_recovery_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each child is fetched with findViewById on the inflated root, and the root is cast to
        // LinearLayout, which throws ClassCastException for any other root type.
        return new FragmentAccountRecoveryInfoBinding((LinearLayout) root,
                root.findViewById(R.id.workingOnItTitle), root.findViewById(R.id.txtWorkingOnItDesc),
                root.findViewById(R.id.recoverButton));
    }
}
