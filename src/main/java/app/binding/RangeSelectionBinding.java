/*
 * Declares the data-binding type for a range picker screen: a title, a range seek bar, minimum and
 * maximum containers with labels and values, and an apply button. The class is abstract. Its
 * inflate methods ask the data-binding runtime to inflate the range selection layout and return
 * whichever concrete binding that runtime builds for it. The constructor takes the views in a
 * fixed order and stores each in a final field for direct access.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.util.rangeseekbar.RangeSeekBar;
import com.mch.artbasel.R;

public abstract class RangeSelectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final LinearLayout maxContainer;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout minContainer;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final TextView applyButton;

  /**
   * Subclasses must pass the views in exactly this parameter order; _localFieldCount tells the
   * base class how many observable fields to track.
   */
  protected RangeSelectionBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView maxLabel, @NonNull TextView minLabel,
      @NonNull LinearLayout maxContainer, @NonNull TextView maxValue,
      @NonNull TextView titleText, @NonNull LinearLayout minContainer,
      @NonNull TextView minValue, @NonNull RangeSeekBar rangeSeekBar,
      @NonNull TextView applyButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maxLabel = maxLabel;
    this.minLabel = minLabel;
    this.maxContainer = maxContainer;
    this.maxValue = maxValue;
    this.titleText = titleText;
    this.minContainer = minContainer;
    this.minValue = minValue;
    this.rangeSeekBar = rangeSeekBar;
    this.applyButton = applyButton;
  }

  @NonNull
  public static RangeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component registered with DataBindingUtil, which may be null when
    // none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RangeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and, when attachToRoot is true, attaches it to root; the
    // result is the concrete binding created for this layout.
    return ViewDataBinding.<RangeSelectionBinding>inflateInternal(inflater, R.layout.fragment_range_selection, root, attachToRoot, component);
  }
}
