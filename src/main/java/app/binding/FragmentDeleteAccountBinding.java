/*
 * Abstract data binding for the delete-account fragment layout. It exposes the title texts, five
 * reason radio buttons and their RadioGroup, a free-text reason field, an error label, a
 * character-limit text, and the cancel and continue LoadingButtons as final fields. A subclass
 * assigns them through the protected constructor after the ViewDataBinding base has been
 * initialized with the component, root and local field count. The static inflate passes the parent
 * and attach flag straight to inflateInternal with the default binding component, and the result
 * is the library's concrete binding typed as this base.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.google.android.material.textfield.TextInputEditText;
import com.mch.artbasel.R;

/**
 * Data binding base for layout/fragment_delete_account.xml.
 * The subclass maps the views into these fields.
 */
public abstract class FragmentDeleteAccountBinding extends ViewDataBinding {
  /**
   * A Material text field typed as TextInputEditText, so its entered text can be read without a
   * cast.
   */
  public final TextInputEditText anotherReasonDescTv;

  public final LinearLayout bottomViewLyt;

  public final LoadingButton cancelBtn;

  public final LoadingButton continueBtn;

  public final TextView deleteAccountSubTitle;

  public final TextView deleteAccountTitle;

  public final TextView errorMessageLable;

  public final TextView maxCharsDesc;

  public final RadioGroup radioGroup1;

  public final RadioButton rbAnotherTV;

  public final RadioButton rbFourTV;

  public final RadioButton rbOneTV;

  public final RadioButton rbThreeTV;

  public final RadioButton rbTwoTV;

  public final TextView reasonTitleTv;

  public final RelativeLayout rootLayout;

  /**
   * Seventeen view parameters map one to one onto the fields in declaration order. The five
   * RadioButtons and several TextViews share types, so a misordered call compiles but binds the
   * wrong views.
   */
  protected FragmentDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText anotherReasonDescTv,
      LinearLayout bottomViewLyt,
      LoadingButton cancelBtn,
      LoadingButton continueBtn,
      TextView deleteAccountSubTitle,
      TextView deleteAccountTitle,
      TextView errorMessageLable,
      TextView maxCharsDesc,
      RadioGroup radioGroup1,
      RadioButton rbAnotherTV,
      RadioButton rbFourTV,
      RadioButton rbOneTV,
      RadioButton rbThreeTV,
      RadioButton rbTwoTV,
      TextView reasonTitleTv,
      RelativeLayout rootLayout) {
    // super runs first so the base binding holds the root before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.anotherReasonDescTv = anotherReasonDescTv;
    this.bottomViewLyt = bottomViewLyt;
    this.cancelBtn = cancelBtn;
    this.continueBtn = continueBtn;
    this.deleteAccountSubTitle = deleteAccountSubTitle;
    this.deleteAccountTitle = deleteAccountTitle;
    this.errorMessageLable = errorMessageLable;
    this.maxCharsDesc = maxCharsDesc;
    this.radioGroup1 = radioGroup1;
    this.rbAnotherTV = rbAnotherTV;
    this.rbFourTV = rbFourTV;
    this.rbOneTV = rbOneTV;
    this.rbThreeTV = rbThreeTV;
    this.rbTwoTV = rbTwoTV;
    this.reasonTitleTv = reasonTitleTv;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaching is left to inflateInternal rather than done with addView: root and attachToRoot
    // pass through unchanged, so with attachToRoot true the inflater adds the layout to root
    // itself.
    return ViewDataBinding.<FragmentDeleteAccountBinding>inflateInternal(inflater,
        R.layout.fragment_delete_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
