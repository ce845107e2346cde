/*
 * An abstract data-binding base for a layout with an icon, a title, a subtitle and two loading
 * buttons inside a relative container. It only stores the views its subclass passes in and offers
 * no inflate or bind of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.LoadingButton;

public abstract class LoadingActionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LoadingButton primaryButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LoadingButton secondaryButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Fields are assigned after super returns, so they are still unset while ViewDataBinding's
   * constructor runs.
   */
  protected LoadingActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, LoadingButton primaryButton, RelativeLayout container,
      LoadingButton secondaryButton, AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.primaryButton = primaryButton;
    this.container = container;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
