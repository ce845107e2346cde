/*
 * Binds one answer row, a LinearLayout holding a check box and an answer text. inflate builds
 * R.layout.vip_profiling_answer_items and passes the root to bind. bind requires both children and
 * returns a holder, or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class TelraVanAnswerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox chkAnswer;

    /**
     * The root layout under a second name, filled by cast in bind.
     */
    @NonNull
    public final LinearLayout telraVanAnswerItem;

    @NonNull
    public final TextView txtAnswer;

    private TelraVanAnswerBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox chkAnswer, @NonNull LinearLayout telraVanAnswerItem,
            @NonNull TextView txtAnswer) {
        this.rootView = rootView;
        this.chkAnswer = chkAnswer;
        this.telraVanAnswerItem = telraVanAnswerItem;
        this.txtAnswer = txtAnswer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelraVanAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the row itself, not the parent; addView attaches it
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.vip_profiling_answer_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelraVanAnswerBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break leaves the failing id; a row missing txtAnswer
        // reports R.id.txtAnswer because chkAnswer was already found.
        int id;
        missingId: {
            id = R.id.chkAnswer;
            AppCompatCheckBox chkAnswer = ViewBindings.findChildViewById(rootView, id);
            if (chkAnswer == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after the check
            // box lookup has succeeded.
            LinearLayout telraVanAnswerItem = (LinearLayout) rootView;

            id = R.id.txtAnswer;
            TextView txtAnswer = ViewBindings.findChildViewById(rootView, id);
            if (txtAnswer == null) {
                break missingId;
            }

            // rootView and telraVanAnswerItem are one object under two names.
            return new TelraVanAnswerBinding((LinearLayout) rootView, chkAnswer,
                    telraVanAnswerItem, txtAnswer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
