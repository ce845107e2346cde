/*
 * Gives typed access to a settings layout with a title, summary, switch, seek bar with its value
 * text, and a cache-consumption text. inflate builds the layout and passes its root to bind. bind
 * resolves each child by id in order and throws, naming the first absent id, before it builds the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class SettingsBinding implements ViewBinding {
  /**
   * Private root, exposed as a LinearLayout through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cacheConsumptionText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView seekValueText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final SwitchCompat switchWidget;

  @NonNull
  public final TextView titleText;

  private SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cacheConsumptionText, @NonNull SeekBar seekBar,
      @NonNull TextView seekValueText, @NonNull TextView summaryText,
      @NonNull SwitchCompat switchWidget, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cacheConsumptionText = cacheConsumptionText;
    this.seekBar = seekBar;
    this.seekValueText = seekValueText;
    this.summaryText = summaryText;
    this.switchWidget = switchWidget;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching, so the returned view is the layout root
    // that bind expects. With attachToParent true, a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If both seek_bar and summary are missing, the error names seek_bar, because it is checked
    // first.
    missingId: {
      id = R.id.cache_consumption;
      TextView cacheConsumptionText = ViewBindings.findChildViewById(rootView, id);
      if (cacheConsumptionText == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seek_value;
      TextView seekValueText = ViewBindings.findChildViewById(rootView, id);
      if (seekValueText == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.switchWidget;
      SwitchCompat switchWidget = ViewBindings.findChildViewById(rootView, id);
      if (switchWidget == null) {
        break missingId;
      }

      // This id constant comes from androidx.media's R class rather than the app's, so the
      // layout's title view must carry that id for the lookup to succeed.
      id = androidx.media.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root cast throws ClassCastException for a
      // root other than a LinearLayout.
      return new SettingsBinding((LinearLayout) rootView, cacheConsumptionText, seekBar,
          seekValueText, summaryText, switchWidget, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
