/*
 * Holds typed references to the eighteen views of a navigation drawer: twelve TextView entries,
 * two images, a button, two LinearLayouts and a badge view. A subclass fills them through the
 * constructor, and inflate creates that subclass through the data binding inflater using the
 * default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.MaterialBadgeTextView;
import com.mch.artbasel.R;

/**
 * Data binding base for layout/navigation_drawer.xml.
 * The subclass maps the views into these fields.
 */
public abstract class NavigationDrawerBaseBinding extends ViewDataBinding {
  public final ImageView artbaselLogo;

  public final TextView drawerBasel;

  public final TextView drawerEventsAndExhibitions;

  public final TextView drawerGlobalGuide;

  public final TextView drawerHome;

  public final TextView drawerHongKong;

  public final TextView drawerMiami;

  /**
   * Unlike most entries, this one is a LinearLayout and not a TextView, so text cannot be set on
   * it directly.
   */
  public final LinearLayout drawerMyEvents;

  public final TextView drawerParis;

  public final TextView drawerSettings;

  public final TextView drawerSignIn;

  public final TextView drawerStories;

  public final ImageView drawerUbs;

  public final TextView drawerViewingRooms;

  public final Button drawerVipCardTop;

  public final TextView drawerVouchers;

  public final LinearLayout headerContainer;

  public final MaterialBadgeTextView myEventsBadge;

  protected NavigationDrawerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView artbaselLogo,
      TextView drawerBasel,
      TextView drawerEventsAndExhibitions,
      TextView drawerGlobalGuide,
      TextView drawerHome,
      TextView drawerHongKong,
      TextView drawerMiami,
      LinearLayout drawerMyEvents,
      TextView drawerParis,
      TextView drawerSettings,
      TextView drawerSignIn,
      TextView drawerStories,
      ImageView drawerUbs,
      TextView drawerViewingRooms,
      Button drawerVipCardTop,
      TextView drawerVouchers,
      LinearLayout headerContainer,
      MaterialBadgeTextView myEventsBadge) {
    // The superclass must be initialised with the component, root and local field count before the
    // eighteen fields are assigned. Subclass calls must keep this parameter order, since many
    // neighbouring parameters share the TextView type and a swap would still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.artbaselLogo = artbaselLogo;
    this.drawerBasel = drawerBasel;
    this.drawerEventsAndExhibitions = drawerEventsAndExhibitions;
    this.drawerGlobalGuide = drawerGlobalGuide;
    this.drawerHome = drawerHome;
    this.drawerHongKong = drawerHongKong;
    this.drawerMiami = drawerMiami;
    this.drawerMyEvents = drawerMyEvents;
    this.drawerParis = drawerParis;
    this.drawerSettings = drawerSettings;
    this.drawerSignIn = drawerSignIn;
    this.drawerStories = drawerStories;
    this.drawerUbs = drawerUbs;
    this.drawerViewingRooms = drawerViewingRooms;
    this.drawerVipCardTop = drawerVipCardTop;
    this.drawerVouchers = drawerVouchers;
    this.headerContainer = headerContainer;
    this.myEventsBadge = myEventsBadge;
  }

  @NonNull
  public static NavigationDrawerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here root and attachToRoot go straight to the inflater, so with attachToRoot true the view
    // is added to root during inflation; the default component supplies any binding adapters.
    return ViewDataBinding.<NavigationDrawerBaseBinding>inflateInternal(inflater,
        R.layout.navigation_drawer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
