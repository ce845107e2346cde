/*
 * Binds a list row made of a device name, a radio button and a last-open label under a
 * ConstraintLayout root. It offers only bind, so the caller inflates the row itself and passes in
 * its root. bind then finds the three children by ID and throws a NullPointerException naming the
 * first one not found.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class DeviceListItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type, so any other root type
   * fails the cast.
   */
  private final ConstraintLayout rootView;

  public final TextView deviceNameText;

  public final RadioButton deviceRadio;

  public final TextView lastOpenText;

  private DeviceListItemBinding(ConstraintLayout rootView,
      TextView deviceNameText, RadioButton deviceRadio,
      TextView lastOpenText) {
    this.rootView = rootView;
    this.deviceNameText = deviceNameText;
    this.deviceRadio = deviceRadio;
    this.lastOpenText = lastOpenText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DeviceListItemBinding bind(View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // The return inside this block runs only when all three lookups succeed, and the first null
    // jumps past it to the throw.
    missingId: {
      id = R.id.device_name_text_view;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.device_radio_button;
      RadioButton deviceRadio = ViewBindings.findChildViewById(rootView, id);
      if (deviceRadio == null) {
        break missingId;
      }

      id = R.id.last_open_text_view;
      TextView lastOpenText = ViewBindings.findChildViewById(rootView, id);
      if (lastOpenText == null) {
        break missingId;
      }

      return new DeviceListItemBinding((ConstraintLayout) rootView, deviceNameText, deviceRadio,
          lastOpenText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
