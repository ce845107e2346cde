/*
 * Holds typed references to the fragment_register_step_two layout, a RelativeLayout root with a
 * loading continue button, a country single-choice popup, newsletter and terms check boxes with
 * their labels, and several text views. inflate creates the layout and delegates to bind, which
 * resolves all nine children by id in a fixed order and throws naming the first id absent. The
 * holder only exposes views; wiring behaviour is left to its user.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.garlator.artbasel.view.widget.singlechoice.SingleChoicePopupViewForCountry;
import com.mch.artbasel.R;

public final class RegisterStepTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingButton continueButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final SingleChoicePopupViewForCountry eventTypeFilter;

  @NonNull
  public final AppCompatCheckBox newsletterCheckBox;

  @NonNull
  public final TextView newsletterLabel;

  @NonNull
  public final TextView registrationLabel;

  @NonNull
  public final AppCompatCheckBox termsCheckBox;

  @NonNull
  public final TextView termsLabel;

  @NonNull
  public final TextView titleText;

  /**
   * Argument order matches the field order; bind passes the views in that same order.
   */
  private RegisterStepTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingButton continueButton, @NonNull TextView description,
      @NonNull SingleChoicePopupViewForCountry eventTypeFilter,
      @NonNull AppCompatCheckBox newsletterCheckBox, @NonNull TextView newsletterLabel,
      @NonNull TextView registrationLabel, @NonNull AppCompatCheckBox termsCheckBox,
      @NonNull TextView termsLabel, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.description = description;
    this.eventTypeFilter = eventTypeFilter;
    this.newsletterCheckBox = newsletterCheckBox;
    this.newsletterLabel = newsletterLabel;
    this.registrationLabel = registrationLabel;
    this.termsCheckBox = termsCheckBox;
    this.termsLabel = termsLabel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches only if asked, so layout parameters are generated from
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_register_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterStepTwoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched, so a break reports the first missing view;
    // continue_btn is checked first and the title last.
    missingId: {
      id = R.id.continue_btn;
      LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.event_type_filter;
      SingleChoicePopupViewForCountry eventTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeFilter == null) {
        break missingId;
      }

      id = R.id.newsletterCheckBox;
      AppCompatCheckBox newsletterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (newsletterCheckBox == null) {
        break missingId;
      }

      // The newsletter and terms labels are separate TextViews from their check boxes and are
      // looked up by their own ids.
      id = R.id.newsletterCheckBoxTextView;
      TextView newsletterLabel = ViewBindings.findChildViewById(rootView, id);
      if (newsletterLabel == null) {
        break missingId;
      }

      id = R.id.registration_step_two_label;
      TextView registrationLabel = ViewBindings.findChildViewById(rootView, id);
      if (registrationLabel == null) {
        break missingId;
      }

      id = R.id.termsCheckBox;
      AppCompatCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.termsCheckBoxTextView;
      TextView termsLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsLabel == null) {
        break missingId;
      }

      // This lookup takes its id constant from androidx.media's R class instead of the app's own
      // R.
      id = androidx.media.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all nine lookups pass; another root
      // type throws ClassCastException.
      return new RegisterStepTwoBinding((RelativeLayout) rootView, continueButton, description,
          eventTypeFilter, newsletterCheckBox, newsletterLabel, registrationLabel, termsCheckBox,
          termsLabel, titleText);
    }
    // Converts the failing id to its resource name so the message identifies which of the nine
    // views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
