/*
 * Abstract data binding that gathers the views of its layout as final fields: event name and
 * description, status and time labels, preview and gradient images, top and bottom layouts, a VIP
 * area with a sign-in LoadingButton, and two plain View spacers. A subclass supplies all of them
 * through the protected constructor, which first initializes ViewDataBinding with the component,
 * root and local field count. The static inflate creates the layout with no parent through
 * inflateInternal and the default binding component, returning the library's concrete binding as
 * this type.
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

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

/**
 * Data binding base for layout/view_online_braterio_ongoing.xml.
 * The subclass maps the views into these fields.
 */
public abstract class EventShowDetailBindingBase extends ViewDataBinding {
  public final View blankViewTabView;

  public final TextView eventNameTv;

  public final ImageView gradientIv;

  public final LinearLayout ongoingBottomLayout;

  public final LinearLayout ongoingTopLayout;

  public final ImageView previewIv;

  public final TextView showDescription;

  public final TextView showStateTv;

  public final TextView showStatusCountdownValueLabel;

  public final TextView showStatusTv;

  public final TextView showTimeLabel;

  public final View view1;

  public final LinearLayout vipBottomLayout;

  public final TextView vipLabelTv;

  public final LinearLayout vipPreviewLogin;

  public final LoadingButton vipSigninBtn;

  /**
   * The sixteen view parameters match the fields one to one in declaration order. Many share a
   * type, so swapping two of them compiles but binds the wrong view.
   */
  protected EventShowDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View blankViewTabView,
      TextView eventNameTv,
      ImageView gradientIv,
      LinearLayout ongoingBottomLayout,
      LinearLayout ongoingTopLayout,
      ImageView previewIv,
      TextView showDescription,
      TextView showStateTv,
      TextView showStatusCountdownValueLabel,
      TextView showStatusTv,
      TextView showTimeLabel,
      View view1,
      LinearLayout vipBottomLayout,
      TextView vipLabelTv,
      LinearLayout vipPreviewLogin,
      LoadingButton vipSigninBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blankViewTabView = blankViewTabView;
    this.eventNameTv = eventNameTv;
    this.gradientIv = gradientIv;
    this.ongoingBottomLayout = ongoingBottomLayout;
    this.ongoingTopLayout = ongoingTopLayout;
    this.previewIv = previewIv;
    this.showDescription = showDescription;
    this.showStateTv = showStateTv;
    this.showStatusCountdownValueLabel = showStatusCountdownValueLabel;
    this.showStatusTv = showStatusTv;
    this.showTimeLabel = showTimeLabel;
    this.view1 = view1;
    this.vipBottomLayout = vipBottomLayout;
    this.vipLabelTv = vipLabelTv;
    this.vipPreviewLogin = vipPreviewLogin;
    this.vipSigninBtn = vipSigninBtn;
  }

  @NonNull
  public static EventShowDetailBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach flag: the returned binding's root is detached and has no
    // container layout params until the caller adds it somewhere.
    return ViewDataBinding.<EventShowDetailBindingBase>inflateInternal(inflater,
        R.layout.view_online_braterio_ongoing, null, false, DataBindingUtil.getDefaultComponent());
  }
}
