/*
 * Abstract data binding base holding fifteen typed view references, among them an EditText, a
 * Button, a ProgressBar, a CameraSourcePreview and three Guidelines inside a ConstraintLayout. A
 * subclass maps the inflated layout and passes the views positionally to the constructor, which
 * forwards the component, root and local field count to ViewDataBinding and stores each view in a
 * final public field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.CameraSourcePreview;

/**
 * Data binding base for layout/fragment_vip_login.xml.
 * The subclass maps the views into these fields.
 */
public abstract class ScanBindingBase extends ViewDataBinding {
  public final EditText codeEditText;

  public final Button codeLoginImageButton;

  public final ConstraintLayout constraintLayout;

  public final Guideline guideline1;

  public final Guideline guideline2;

  public final Guideline guideline3;

  public final ProgressBar loginProgressBar;

  public final CameraSourcePreview preview;

  public final TextView scanFrameTextView;

  public final ImageView successImageView;

  public final TextView textView3;

  public final TextView textView7;

  public final TextView textviewMessage;

  /**
   * Typed only as View, so callers reach no widget-specific methods without a cast.
   */
  public final View view1;

  public final View view2;

  /**
   * Parameters are positional and several share a type, such as three TextViews in a row and the
   * two plain Views at the end, so a subclass that swaps two arguments of the same type still
   * compiles yet binds the wrong views.
   */
  protected ScanBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeEditText,
      Button codeLoginImageButton,
      ConstraintLayout constraintLayout,
      Guideline guideline1,
      Guideline guideline2,
      Guideline guideline3,
      ProgressBar loginProgressBar,
      CameraSourcePreview preview,
      TextView scanFrameTextView,
      ImageView successImageView,
      TextView textView3,
      TextView textView7,
      TextView textviewMessage,
      View view1,
      View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEditText = codeEditText;
    this.codeLoginImageButton = codeLoginImageButton;
    this.constraintLayout = constraintLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.loginProgressBar = loginProgressBar;
    this.preview = preview;
    this.scanFrameTextView = scanFrameTextView;
    this.successImageView = successImageView;
    this.textView3 = textView3;
    this.textView7 = textView7;
    this.textviewMessage = textviewMessage;
    this.view1 = view1;
    this.view2 = view2;
  }
}
