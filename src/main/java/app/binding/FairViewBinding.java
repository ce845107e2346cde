/*
 * Holds the image and title views of a fair layout and creates the binding for that layout. The
 * layout inflation is done by the data binding library, which returns the concrete subclass that
 * is cast here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

public abstract class FairViewBinding extends ViewDataBinding {
  public final ImageView image;

  public final TextView title;

  protected FairViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  public static FairViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FairViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // The cast succeeds only if the layout layout_fair_view is a data binding layout that produces
    // a FairViewBinding subclass.
    return (FairViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_fair_view, root, attachToRoot, bindingComponent);
  }
}
