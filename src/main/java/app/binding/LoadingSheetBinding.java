/*
 * Abstract data-binding base holding ten final view references for a sheet with a loading button,
 * a coordinator layout, an image, layouts, text views and two plain views. It has no inflate or
 * bind methods, so instances come only from a subclass calling the protected constructor with
 * views it has already resolved.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.LoadingButton;

public abstract class LoadingSheetBinding extends ViewDataBinding {
  @NonNull
  public final LoadingButton loadingButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  protected LoadingSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton loadingButton, CoordinatorLayout coordinatorLayout, ImageView imageView,
      LinearLayout firstLinearLayout, LinearLayout secondLinearLayout,
      RelativeLayout relativeLayout, AppCompatTextView appCompatTextView, TextView textView,
      View firstView, View secondView) {
    // Java requires the ViewDataBinding constructor to run first; it receives the binding
    // component, the root view and the count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingButton = loadingButton;
    this.coordinatorLayout = coordinatorLayout;
    this.imageView = imageView;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.relativeLayout = relativeLayout;
    this.appCompatTextView = appCompatTextView;
    this.textView = textView;
    this.firstView = firstView;
    this.secondView = secondView;
  }
}
