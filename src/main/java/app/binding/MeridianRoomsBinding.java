/*
 * Binds an existing rooms view whose root is a LinearLayout, exposing its title text view and its
 * RecyclerView. bind requires both children; the first absent one stops the lookup, and an
 * exception names its id. There is no inflate method, so callers inflate the layout themselves and
 * pass the root in.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class MeridianRoomsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView meridianRoomsTitle;

  /**
   * The same object that getRoot returns.
   */
  public final LinearLayout roomsContainer;

  public final RecyclerView recyclerView;

  private MeridianRoomsBinding(LinearLayout rootView,
      TextView meridianRoomsTitle, LinearLayout roomsContainer,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.meridianRoomsTitle = meridianRoomsTitle;
    this.roomsContainer = roomsContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MeridianRoomsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.meridian_rooms_title;
      TextView meridianRoomsTitle = ViewBindings.findChildViewById(rootView, id);
      if (meridianRoomsTitle == null) {
        break missingId;
      }

      // the root view itself doubles as the rooms container
      LinearLayout roomsContainer = (LinearLayout) rootView;

      // The required id is the lowercase recyclerview.
      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException at the first cast, right
      // after the title is found and before the recyclerview lookup.
      return new MeridianRoomsBinding((LinearLayout) rootView, meridianRoomsTitle,
          roomsContainer, recyclerView);
    }
    // Reached only by a break, so id still holds the missing view's id; a missing title, for
    // example, yields a message naming id/meridian_rooms_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
