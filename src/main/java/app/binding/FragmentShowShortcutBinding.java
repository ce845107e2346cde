/*
 * Declares the view fields for the show-shortcut layout as an abstract data-binding base, along
 * with a static inflate that passes the work to the data-binding runtime. The fields are final and
 * are set exactly once by the protected constructor from whatever a subclass passes in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mch.artbasel.R;

/**
 * Data binding base for layout/fragment_show_shortcut.xml.
 * The subclass maps the views into these fields.
 */
public abstract class FragmentShowShortcutBinding extends ViewDataBinding {
  public final TextView artworksTag;

  public final AppCompatTextView date;

  public final TextView eventsTag;

  public final TextView floorplanTag;

  public final ImageView image;

  public final LinearLayout llTag;

  public final RelativeLayout rootLayout;

  public final TextView title;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The eight view
   * arguments are stored as given, without null checks.
   */
  protected FragmentShowShortcutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView artworksTag,
      AppCompatTextView date,
      TextView eventsTag,
      TextView floorplanTag,
      ImageView image,
      LinearLayout llTag,
      RelativeLayout rootLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artworksTag = artworksTag;
    this.date = date;
    this.eventsTag = eventsTag;
    this.floorplanTag = floorplanTag;
    this.image = image;
    this.llTag = llTag;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @NonNull
  public static FragmentShowShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Leaves both inflation and the choice of concrete binding class to inflateInternal, using the
    // app-wide default binding component from DataBindingUtil.
    return ViewDataBinding.<FragmentShowShortcutBinding>inflateInternal(inflater,
        R.layout.fragment_show_shortcut, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
