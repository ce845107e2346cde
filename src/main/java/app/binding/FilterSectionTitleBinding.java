/*
 * Wraps the layout_filter_section_title layout, which is a single TextView. bind casts the root to
 * TextView and stores it as both the root and titleText, so there is nothing to look up and no
 * missing-id case.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mch.artbasel.R;

public final class FilterSectionTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleText;

  private FilterSectionTitleBinding(@NonNull TextView rootView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout parameters. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_filter_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSectionTitleBinding bind(@NonNull View rootView) {
    // Apart from a wrong root type, the only failure is a null rootView, reported as a
    // NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView titleText = (TextView) rootView;

    return new FilterSectionTitleBinding((TextView) rootView, titleText);
  }
}
