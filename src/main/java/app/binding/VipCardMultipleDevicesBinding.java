/*
 * Binds the VIP card multiple-devices screen: a ConstraintLayout root with a continue button,
 * description and note texts, another text view, two device rows and ten guidelines. inflate
 * builds R.layout.fragment_vip_card_multiple_devices and hands it to bind. bind resolves all
 * sixteen children in a fixed order and wraps each device row in its own DeviceListItemBinding.
 * The first missing child stops the search and produces an exception naming its id, so every
 * instance holds every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

public final class VipCardMultipleDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton continueButton;

  @NonNull
  public final TextView descriptionText;

  /**
   * Binding for the first included device row; that row's child views are reached through this
   * object, not through the root.
   */
  @NonNull
  public final DeviceListItemBinding deviceOneView;

  @NonNull
  public final DeviceListItemBinding deviceTwoView;

  /**
   * The guidelines are required like any other view even though a Guideline draws nothing;
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final Guideline guideline19;

  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final Guideline guideline23;

  @NonNull
  public final Guideline guideline24;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView textView2;

  private VipCardMultipleDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton continueButton, @NonNull TextView descriptionText,
      @NonNull DeviceListItemBinding deviceOneView, @NonNull DeviceListItemBinding deviceTwoView,
      @NonNull Guideline guideline11, @NonNull Guideline guideline15,
      @NonNull Guideline guideline16, @NonNull Guideline guideline17,
      @NonNull Guideline guideline18, @NonNull Guideline guideline19,
      @NonNull Guideline guideline20, @NonNull Guideline guideline21,
      @NonNull Guideline guideline23, @NonNull Guideline guideline24, @NonNull TextView noteText,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.descriptionText = descriptionText;
    this.deviceOneView = deviceOneView;
    this.deviceTwoView = deviceTwoView;
    this.guideline11 = guideline11;
    this.guideline15 = guideline15;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.guideline18 = guideline18;
    this.guideline19 = guideline19;
    this.guideline20 = guideline20;
    this.guideline21 = guideline21;
    this.guideline23 = guideline23;
    this.guideline24 = guideline24;
    this.noteText = noteText;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCardMultipleDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root with layout params from
    // parent; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_vip_card_multiple_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCardMultipleDevicesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups proceed in declaration order, and a break leaves id at the view that failed. For
    // example, if R.id.guideline19 is absent, the button, description, both device rows and
    // guidelines 11 through 18 are already resolved. Guideline20 onward are never searched, and
    // the message reads Missing required view with ID: followed by a name ending in
    // id/guideline19.
    missingId: {
      id = R.id.continue_button;
      LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.device_one_view;
      View deviceOneView = ViewBindings.findChildViewById(rootView, id);
      if (deviceOneView == null) {
        break missingId;
      }
      // The first device row is wrapped right after it is found, so that bind call runs before the
      // second row is searched.
      DeviceListItemBinding binding_deviceOneView = DeviceListItemBinding.bind(deviceOneView);

      id = R.id.device_two_view;
      View deviceTwoView = ViewBindings.findChildViewById(rootView, id);
      if (deviceTwoView == null) {
        break missingId;
      }
      // Both rows use the same DeviceListItemBinding type, but each is bound separately against
      // the view found for its own id.
      DeviceListItemBinding binding_deviceTwoView = DeviceListItemBinding.bind(deviceTwoView);

      // Only guidelines 11, 15 through 21, 23 and 24 are required; each is checked individually in
      // ascending order.
      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.guideline17;
      Guideline guideline17 = ViewBindings.findChildViewById(rootView, id);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.guideline18;
      Guideline guideline18 = ViewBindings.findChildViewById(rootView, id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.guideline19;
      Guideline guideline19 = ViewBindings.findChildViewById(rootView, id);
      if (guideline19 == null) {
        break missingId;
      }

      id = R.id.guideline20;
      Guideline guideline20 = ViewBindings.findChildViewById(rootView, id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.guideline21;
      Guideline guideline21 = ViewBindings.findChildViewById(rootView, id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.guideline23;
      Guideline guideline23 = ViewBindings.findChildViewById(rootView, id);
      if (guideline23 == null) {
        break missingId;
      }

      id = R.id.guideline24;
      Guideline guideline24 = ViewBindings.findChildViewById(rootView, id);
      if (guideline24 == null) {
        break missingId;
      }

      id = R.id.note_text_view;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all sixteen lookups succeed.
      return new VipCardMultipleDevicesBinding((ConstraintLayout) rootView, continueButton,
          descriptionText, binding_deviceOneView, binding_deviceTwoView, guideline11, guideline15,
          guideline16, guideline17, guideline18, guideline19, guideline20, guideline21,
          guideline23, guideline24, noteText, textView2);
    }
    // getResourceName converts the failing numeric id to its package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
