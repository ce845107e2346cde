/*
 * Gives typed access to the ten views of telra_van_questions, alongside its LinearLayout root.
 * These include a scroll container, question texts, an answer list, an input field for another
 * reason and a LoadingButton. Both inflate overloads go through bind, which looks the views up one
 * by one and either returns a binding holding all of them or throws for the first one absent. No
 * field of a returned binding is null. The constructor is private, so bind is the one way to get
 * an instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

/**
 * Typed view references for telra_van_questions, whose root is a LinearLayout.
 */
public final class TelraVanQuestionsBinding implements ViewBinding {
  /**
   * Returned by getRoot, which is the only way callers reach the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView maxSelectionHint;

  @NonNull
  public final RecyclerView recyclerAnswers;

  @NonNull
  public final TextView txtNoSelectionError;

  @NonNull
  public final LinearLayout layoutOther;

  @NonNull
  public final EditText anotherReasonInput;

  @NonNull
  public final TextView maxCharsDesc;

  @NonNull
  public final LoadingButton continueButton;

  /**
   * Private so that only bind, after checking every view, can create an instance.
   */
  private TelraVanQuestionsBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView nestedScrollView, @NonNull TextView pageNumber, @NonNull TextView question, @NonNull TextView maxSelectionHint, @NonNull RecyclerView recyclerAnswers, @NonNull TextView txtNoSelectionError, @NonNull LinearLayout layoutOther, @NonNull EditText anotherReasonInput, @NonNull TextView maxCharsDesc, @NonNull LoadingButton continueButton) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.pageNumber = pageNumber;
    this.question = question;
    this.maxSelectionHint = maxSelectionHint;
    this.recyclerAnswers = recyclerAnswers;
    this.txtNoSelectionError = txtNoSelectionError;
    this.layoutOther = layoutOther;
    this.anotherReasonInput = anotherReasonInput;
    this.maxCharsDesc = maxCharsDesc;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelraVanQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no layout params, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelraVanQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent contribute layout params, while the flag below decides
    // whether the view is added.
    View root = inflater.inflate(R.layout.telra_van_questions, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout lacking one of the ids
    // fails right here.
    return bind(root);
  }

  @NonNull
  public static TelraVanQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. The lookups run in this order, so the first absent id is the one named in the
      // message.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.page_number;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.max_selection_hint;
      TextView maxSelectionHint = ViewBindings.findChildViewById(rootView, id);
      if (maxSelectionHint == null) {
        break missingId;
      }

      id = R.id.recycler_answers;
      RecyclerView recyclerAnswers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAnswers == null) {
        break missingId;
      }

      id = R.id.txt_no_selection_error;
      TextView txtNoSelectionError = ViewBindings.findChildViewById(rootView, id);
      if (txtNoSelectionError == null) {
        break missingId;
      }

      id = R.id.layout_other;
      LinearLayout layoutOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.another_reason_input;
      EditText anotherReasonInput = ViewBindings.findChildViewById(rootView, id);
      if (anotherReasonInput == null) {
        break missingId;
      }

      id = R.id.max_chars_desc;
      TextView maxCharsDesc = ViewBindings.findChildViewById(rootView, id);
      if (maxCharsDesc == null) {
        break missingId;
      }

      id = R.id.continue_button;
      // LoadingButton is a custom type. A view with this id but another class throws
      // ClassCastException from this assignment and never reaches the null check.
      LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new TelraVanQuestionsBinding((LinearLayout) rootView, nestedScrollView, pageNumber, question, maxSelectionHint, recyclerAnswers, txtNoSelectionError, layoutOther, anotherReasonInput, maxCharsDesc, continueButton);
    }
    // Example: if only max_chars_desc were absent, id holds R.id.max_chars_desc here, and the
    // message ends with the package followed by :id/max_chars_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
