/*
 * Wraps a layout with a LinearLayout root holding a title TextView and a RecyclerView. bind takes
 * an existing view tree and stores the root twice, as the root and as container. It looks up the
 * title and the list by id and throws with the name of the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class MeridianRoomsBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView meridianRoomsTitle;

  @NonNull
  public final RecyclerView recyclerview;

  private MeridianRoomsBinding3(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView meridianRoomsTitle, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.container = container;
    this.meridianRoomsTitle = meridianRoomsTitle;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeridianRoomsBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before id is first assigned, so a root that is not a LinearLayout throws
      // ClassCastException and never reaches the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.meridian_rooms_title;
      TextView meridianRoomsTitle = ViewBindings.findChildViewById(rootView, id);
      if (meridianRoomsTitle == null) {
        break missingId;
      }

      // The list is looked up after the title, so when both are missing the error names
      // meridian_rooms_title.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new MeridianRoomsBinding3((LinearLayout) rootView, container, meridianRoomsTitle,
          recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
