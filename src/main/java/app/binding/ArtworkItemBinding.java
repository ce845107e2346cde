/*
 * Declares the abstract data-binding base for an artwork list item, holding final references to
 * its text, icon, layout and progress bar views. A generated subclass locates the views and passes
 * them to the constructor, which stores them unchanged for callers to use directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ArtworkItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView valueText;

  /**
   * The parameter order differs from the field order, so a subclass must pass views in parameter
   * order. Swapping two arguments of the same type, such as `subtitle` and `title`, still compiles
   * but points each field at the wrong view.
   */
  protected ArtworkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView extraText, TextView footerText, ImageView icon,
      RelativeLayout container, TextView label, LinearLayout detailsLayout, TextView statusText,
      TextView subtitle, TextView title, LinearLayout footerLayout, TextView valueText,
      MaterialProgressBar progressBar) {
    // `ViewDataBinding` receives the binding component, the root view and the number of observable
    // local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.container = container;
    this.detailsLayout = detailsLayout;
    this.extraText = extraText;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.label = label;
    this.icon = icon;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.title = title;
    this.valueText = valueText;
  }
}
