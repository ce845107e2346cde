/*
 * Abstract data binding that exposes the countdown, date, description, name, image and
 * text-container views of its layout as final fields, set once by the protected constructor after
 * the ViewDataBinding base is initialized. The static inflate creates the layout through
 * inflateInternal with the default binding component. Callers therefore receive the concrete
 * binding the library builds for this layout, typed as this base class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

/**
 * Data binding base for layout/view_online_braterio_not_opened.xml.
 * The subclass maps the views into these fields.
 */
public abstract class EventItemBaseBinding extends ViewDataBinding {
  public final LinearLayout countdownLayout;

  public final TextView countdownTv;

  public final TextView dateTimeTv;

  public final TextView descriptionTv;

  public final TextView eventNameTv;

  public final ImageView gradientIv;

  public final ImageView line;

  public final TextView openingLabelTv;

  public final ImageView previewIv;

  public final LinearLayout textContainer;

  protected EventItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout countdownLayout,
      TextView countdownTv,
      TextView dateTimeTv,
      TextView descriptionTv,
      TextView eventNameTv,
      ImageView gradientIv,
      ImageView line,
      TextView openingLabelTv,
      ImageView previewIv,
      LinearLayout textContainer) {
    // super must run first so the base binding is set up with the root before the view fields are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownLayout = countdownLayout;
    this.countdownTv = countdownTv;
    this.dateTimeTv = dateTimeTv;
    this.descriptionTv = descriptionTv;
    this.eventNameTv = eventNameTv;
    this.gradientIv = gradientIv;
    this.line = line;
    this.openingLabelTv = openingLabelTv;
    this.previewIv = previewIv;
    this.textContainer = textContainer;
  }

  @NonNull
  public static EventItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the root is neither attached nor given layout params by a
    // container, so the caller must add it to a parent itself.
    return ViewDataBinding.<EventItemBaseBinding>inflateInternal(inflater,
        R.layout.view_online_braterio_not_opened, null, false, DataBindingUtil.getDefaultComponent());
  }
}
