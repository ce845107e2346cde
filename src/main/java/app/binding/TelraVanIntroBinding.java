/*
 * Binds the TelraVan intro layout: a RelativeLayout root with a continue button, a title, a thanks
 * description and three option text views. inflate, with or without a parent, builds the tree and
 * passes the root to bind. bind resolves the six children by ID in a fixed order and either
 * returns a binding with every field set or throws a NullPointerException naming the first ID not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class TelraVanIntroBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button continueButton;

  public final TextView thanksDescription;

  public final TextView introTitle;

  public final TextView optionOne;

  public final TextView optionThree;

  public final TextView optionTwo;

  private TelraVanIntroBinding(RelativeLayout rootView,
      Button continueButton, TextView thanksDescription,
      TextView introTitle, TextView optionOne, TextView optionThree,
      TextView optionTwo) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.thanksDescription = thanksDescription;
    this.introTitle = introTitle;
    this.optionOne = optionOne;
    this.optionThree = optionThree;
    this.optionTwo = optionTwo;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TelraVanIntroBinding inflate(LayoutInflater inflater) {
    // The no-parent form skips attaching and gives the root no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  public static TelraVanIntroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. When attachToParent is true, the addView
    // below attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vip_profiling_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TelraVanIntroBinding bind(View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // The three option views are all TextViews, so types do not check the constructor's argument
    // order (one, three, two). Swapping two of those arguments would compile and bind the wrong
    // views to the fields.
    missingId: {
      id = R.id.btnTelraVanIntoContinue;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.txtThanksForHelpingDesc;
      TextView thanksDescription = ViewBindings.findChildViewById(rootView, id);
      if (thanksDescription == null) {
        break missingId;
      }

      id = R.id.txtTelraVanIntroTitle;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      id = R.id.txtWhatNewOptionOne;
      TextView optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.txtWhatNewOptionThree;
      TextView optionThree = ViewBindings.findChildViewById(rootView, id);
      if (optionThree == null) {
        break missingId;
      }

      id = R.id.txtWhatNewOptionTwo;
      TextView optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the field names'
      // numeric order for the options.
      return new TelraVanIntroBinding((RelativeLayout) rootView, continueButton,
          thanksDescription, introTitle, optionOne, optionThree, optionTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
