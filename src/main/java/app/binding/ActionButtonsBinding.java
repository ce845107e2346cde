/*
 * Holds direct references to three text views and a loading button of a data-bound layout, so
 * callers reach them without repeated lookups. A subclass finds these views and passes them to the
 * constructor, together with the binding component, root view and variable count.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.LoadingButton;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    public final AppCompatTextView primaryText;

    public final AppCompatTextView secondaryText;

    public final AppCompatTextView tertiaryText;

    public final LoadingButton submitButton;

    protected ActionButtonsBinding(Object component, View view, int variableCount, AppCompatTextView primaryText,
                                   AppCompatTextView secondaryText, AppCompatTextView tertiaryText, LoadingButton submitButton) {
        super(component, view, variableCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.submitButton = submitButton;
    }
}
