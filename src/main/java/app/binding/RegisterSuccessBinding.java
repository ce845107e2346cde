/*
 * Binds a registration screen layout rooted in a RelativeLayout. It exposes an email field, a
 * password field with its input layout and description, three validation labels with a header, a
 * progress view with a bar and ripple loader, a save-password button, a skip label, step labels
 * and a scroll view. inflateWithParent inflates the layout resource and hands its root to bind.
 * bind looks up eighteen children in a fixed order and builds the binding only if every one
 * exists. All fields are final, and getRoot returns the root that was passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.util.RippleViewLoader;
import com.garlator.artbasel.view.widget.CustomFontTextInputLayout;
import com.garlator.artbasel.view.widget.LoadingButton;
import com.google.android.material.textfield.TextInputEditText;
import com.mch.artbasel.R;

public final class RegisterSuccessBinding implements ViewBinding {

    /**
     * Holds the same object as the view passed to bind, kept typed as RelativeLayout for getRoot.
     */
    private final RelativeLayout rootLayout;
    /**
     * Typed as a plain EditText, while the password field below is a TextInputEditText.
     */
    public final EditText emailField;
    public final LinearLayout passwordValidationLayout;
    public final TextInputEditText passwordField;
    public final TextView passwordDescView;
    public final TextView lengthValidationView;
    public final CustomFontTextInputLayout passwordInputLayout;
    public final ProgressBar progressBar;
    public final LinearLayout progressLayout;
    public final LinearLayout registerSuccessLayout;
    public final TextView stepFourLabel;
    public final RippleViewLoader rippleLoader;
    public final LoadingButton savePasswordButton;
    /**
     * This ScrollView is found by ID among the root's descendants, so it is a view distinct from
     * the RelativeLayout root.
     */
    public final ScrollView scrollView;
    public final TextView setupPasswordLabel;
    public final TextView numericalCaseView;
    public final TextView upperCaseView;
    public final TextView skipView;
    public final TextView headerView;

    /**
     * Only bind calls this private constructor, and only after every lookup has returned non-null,
     * so none of the final fields is null.
     */
    private RegisterSuccessBinding(RelativeLayout rootLayout, EditText emailField,
                                   LinearLayout passwordValidationLayout, TextInputEditText passwordField, TextView passwordDescView,
                                   TextView lengthValidationView, CustomFontTextInputLayout passwordInputLayout, ProgressBar progressBar,
                                   LinearLayout progressLayout, LinearLayout registerSuccessLayout, TextView stepFourLabel,
                                   RippleViewLoader rippleLoader, LoadingButton savePasswordButton, ScrollView scrollView,
                                   TextView setupPasswordLabel, TextView numericalCaseView, TextView upperCaseView, TextView skipView,
                                   TextView headerView) {
        this.rootLayout = rootLayout;
        this.emailField = emailField;
        this.passwordValidationLayout = passwordValidationLayout;
        this.passwordField = passwordField;
        this.passwordDescView = passwordDescView;
        this.lengthValidationView = lengthValidationView;
        this.passwordInputLayout = passwordInputLayout;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.registerSuccessLayout = registerSuccessLayout;
        this.stepFourLabel = stepFourLabel;
        this.rippleLoader = rippleLoader;
        this.savePasswordButton = savePasswordButton;
        this.scrollView = scrollView;
        this.setupPasswordLabel = setupPasswordLabel;
        this.numericalCaseView = numericalCaseView;
        this.upperCaseView = upperCaseView;
        this.skipView = skipView;
        this.headerView = headerView;
    }

    /**
     * Runs eighteen lookups as nested ifs. Each lookup runs only if all earlier ones succeeded, so
     * on failure the work stops at the first missing view and the error names exactly that view.
     */
    public static RegisterSuccessBinding bind(View view) {
        // id is reassigned just before each lookup and never after it, so when a lookup returns
        // null, the value still in id is the ID that failed. For example, if emailId,
        // layPasswordValidation and password exist but password_desc does not, control leaves the
        // chain with id equal to R.id.password_desc.
        int id = R.id.emailId;
        EditText emailField = ViewBindings.findChildViewById(view, R.id.emailId);

        if (emailField != null) {
            id = R.id.layPasswordValidation;
            LinearLayout passwordValidationLayout = ViewBindings.findChildViewById(view, R.id.layPasswordValidation);

            if (passwordValidationLayout != null) {
                id = R.id.password;
                TextInputEditText passwordField = ViewBindings.findChildViewById(view, R.id.password);

                if (passwordField != null) {
                    id = R.id.password_desc;
                    TextView passwordDescView = ViewBindings.findChildViewById(view, R.id.password_desc);

                    if (passwordDescView != null) {
                        id = R.id.passwordLengthValidation;
                        TextView lengthValidationView = ViewBindings.findChildViewById(view, R.id.passwordLengthValidation);

                        if (lengthValidationView != null) {
                            id = R.id.passwordTextInputLayout;
                            CustomFontTextInputLayout passwordInputLayout = ViewBindings.findChildViewById(view, R.id.passwordTextInputLayout);

                            if (passwordInputLayout != null) {
                                // Lookups search the descendants of view, not view itself, so each
                                // ID must belong to a child somewhere under the root.
                                id = R.id.progressBar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);

                                if (progressBar != null) {
                                    id = R.id.progress_view;
                                    LinearLayout progressLayout = ViewBindings.findChildViewById(view, R.id.progress_view);

                                    if (progressLayout != null) {
                                        id = R.id.register_success_parent_lyt;
                                        LinearLayout registerSuccessLayout = ViewBindings.findChildViewById(view, R.id.register_success_parent_lyt);

                                        if (registerSuccessLayout != null) {
                                            id = R.id.registration_step_four_label;
                                            TextView stepFourLabel = ViewBindings.findChildViewById(view, R.id.registration_step_four_label);

                                            if (stepFourLabel != null) {
                                                id = R.id.rippleLoader;
                                                RippleViewLoader rippleLoader = ViewBindings.findChildViewById(view, R.id.rippleLoader);

                                                if (rippleLoader != null) {
                                                    id = R.id.save_password_btn;
                                                    LoadingButton savePasswordButton = ViewBindings.findChildViewById(view, R.id.save_password_btn);

                                                    if (savePasswordButton != null) {
                                                        // A ScrollView below the root is required here; the
                                                        // root's own type is checked only by the cast when
                                                        // the binding is built.
                                                        id = R.id.scrollView;
                                                        ScrollView scrollView = ViewBindings.findChildViewById(view, R.id.scrollView);

                                                        if (scrollView != null) {
                                                            id = R.id.setup_password_label;
                                                            TextView setupPasswordLabel = ViewBindings.findChildViewById(view, R.id.setup_password_label);

                                                            if (setupPasswordLabel != null) {
                                                                id = R.id.txt1NumericalCaseValidation;
                                                                TextView numericalCaseView = ViewBindings.findChildViewById(view, R.id.txt1NumericalCaseValidation);

                                                                if (numericalCaseView != null) {
                                                                    id = R.id.txt1UpperCaseValidation;
                                                                    TextView upperCaseView = ViewBindings.findChildViewById(view, R.id.txt1UpperCaseValidation);

                                                                    if (upperCaseView != null) {
                                                                        id = R.id.txtSkipForNow;
                                                                        TextView skipView = ViewBindings.findChildViewById(view, R.id.txtSkipForNow);

                                                                        if (skipView != null) {
                                                                            id = R.id.txtValidationHeader;
                                                                            TextView headerView = ViewBindings.findChildViewById(view, R.id.txtValidationHeader);

                                                                            if (headerView != null) {
                                                                                // Every view is present at this point; casting the
                                                                                // root to RelativeLayout throws ClassCastException
                                                                                // if the inflated layout has a different root type.
                                                                                return new RegisterSuccessBinding((RelativeLayout) view, emailField,
                                                                                        passwordValidationLayout, passwordField, passwordDescView, lengthValidationView,
                                                                                        passwordInputLayout, progressBar, progressLayout, registerSuccessLayout, stepFourLabel,
                                                                                        rippleLoader, savePasswordButton, scrollView, setupPasswordLabel, numericalCaseView,
                                                                                        upperCaseView, skipView, headerView);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup. getResourceName turns the numeric ID into a
        // package:type/entry name for the message and throws Resources.NotFoundException if the ID
        // is not a resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RegisterSuccessBinding inflateWithParent(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is the layout's own root; when parent is
        // non-null, it only supplies layout params, and attachment happens through addView only
        // when requested.
        View root = inflater.inflate(R.layout.fragment_register_successfull, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
