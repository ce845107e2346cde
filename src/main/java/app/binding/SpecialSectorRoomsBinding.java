/*
 * Declares the fields for fragment_special_sector_rooms: a lockable scroll view, a header held as
 * a MeridianRoomsBinding3 object, and two RecyclerViews. Both bind methods attach to an existing
 * view of that layout through ViewDataBinding.bind and cast the result; the one-argument form uses
 * the default component.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garlator.artbasel.view.LockableNestedScrollView;
import com.mch.artbasel.R;

public abstract class SpecialSectorRoomsBinding extends ViewDataBinding {
  public final LockableNestedScrollView scrollView;

  /**
   * A nested binding object for the header, not a view.
   */
  public final MeridianRoomsBinding3 headerBinding;

  public final RecyclerView firstRoomsList;

  public final RecyclerView secondRoomsList;

  protected SpecialSectorRoomsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LockableNestedScrollView scrollView, MeridianRoomsBinding3 headerBinding,
      RecyclerView firstRoomsList, RecyclerView secondRoomsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.headerBinding = headerBinding;
    this.firstRoomsList = firstRoomsList;
    this.secondRoomsList = secondRoomsList;
  }

  public static SpecialSectorRoomsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SpecialSectorRoomsBinding bind(View view, Object component) {
    // The cast relies on the library returning this type for fragment_special_sector_rooms.
    return (SpecialSectorRoomsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_special_sector_rooms);
  }
}
