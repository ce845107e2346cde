/*
 * Wraps an existing view tree whose root is a LinearLayout holding a TextView with id btn_tv.
 * There is no inflate method here, so callers inflate the layout themselves and pass its root to
 * bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class ButtonTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTv;

  @NonNull
  public final LinearLayout rootLayout;

  private ButtonTextBinding(@NonNull LinearLayout rootView, @NonNull TextView btnTv,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.btnTv = btnTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextBinding bind(@NonNull View rootView) {
    // The lookup searches beneath rootView. When btn_tv is absent, the exception names the id by
    // its full resource name.
    TextView btnTv = ViewBindings.findChildViewById(rootView, R.id.btn_tv);
    if (btnTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btn_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootLayout is the root cast again, so it is the same object that getRoot returns.
    LinearLayout rootLayout = (LinearLayout) rootView;

    return new ButtonTextBinding((LinearLayout) rootView, btnTv, rootLayout);
  }
}
