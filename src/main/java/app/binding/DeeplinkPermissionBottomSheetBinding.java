/*
 * An abstract data-binding class for the deeplink permission bottom sheet, holding its title,
 * message and two loading buttons as final fields set through a subclass's constructor. Both
 * inflate overloads end in the library's inflateInternal for the bottom-sheet layout. That call
 * builds the concrete binding the library associates with that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

public abstract class DeeplinkPermissionBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LoadingButton positiveButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final LoadingButton negativeButton;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which uses it to size its tracking of
   * observable fields.
   */
  protected DeeplinkPermissionBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingButton positiveButton, TextView titleText,
      AppCompatTextView messageText, LoadingButton negativeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.positiveButton = positiveButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
  }

  @NonNull
  public static DeeplinkPermissionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeeplinkPermissionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeeplinkPermissionBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_deeplink_permission_bottom_sheet, root, attachToRoot, component);
  }
}
