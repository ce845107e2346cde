/*
 * Binds fragment_room_recommendations_list, a LinearLayout root with one included child that has
 * its own binding. inflate() inflates the layout detached, optionally adds the root to a parent
 * and calls bind(). bind() finds the included view by id and delegates it to
 * MeridianRoomsBinding2.bind before building this binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class RoomRecommendationsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MeridianRoomsBinding2 artworkView;

  @NonNull
  public final LinearLayout recommendationsList;

  private RoomRecommendationsListBinding(@NonNull LinearLayout rootView,
      @NonNull MeridianRoomsBinding2 artworkView, @NonNull LinearLayout recommendationsList) {
    this.rootView = rootView;
    this.artworkView = artworkView;
    this.recommendationsList = recommendationsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRecommendationsListBinding bind(@NonNull View rootView) {
    // The required child view is looked up; if missing, control breaks out to the error below.
    int id;
    missingId: {
      // The root itself is recommendationsList; this cast runs before the lookup, so a root of
      // another class throws a ClassCastException before any id is checked.
      LinearLayout recommendationsList = (LinearLayout) rootView;

      id = R.id.recommendation_view_artwork;
      View artworkView = ViewBindings.findChildViewById(rootView, id);
      if (artworkView == null) {
        break missingId;
      }
      // The artwork child is found only as a plain View. It is then handed to
      // MeridianRoomsBinding2.bind, which builds the nested binding that artworkView exposes.
      MeridianRoomsBinding2 binding_artworkView = MeridianRoomsBinding2.bind(artworkView);

      // rootView and recommendationsList are the same LinearLayout object.
      return new RoomRecommendationsListBinding((LinearLayout) rootView, binding_artworkView,
          recommendationsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoomRecommendationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps bind() working on the layout root; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_room_recommendations_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
