/*
 * Abstract data binding for the fragment_cities_home layout whose only exposed view is the
 * included card section, held as content. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the concrete binding for
 * it, so callers never construct this class directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public abstract class CitiesHomeBinding extends ViewDataBinding {
  @NonNull
  public final CardSectionBinding content;

  protected CitiesHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardSectionBinding content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  @NonNull
  public static CitiesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CitiesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CitiesHomeBinding>inflateInternal(inflater, R.layout.fragment_cities_home, root, attachToRoot, component);
  }
}
