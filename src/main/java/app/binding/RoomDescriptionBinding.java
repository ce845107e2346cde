/*
 * Binds the room-description layout, whose root is a LockableNestedScrollView, and three children:
 * two FrameLayouts and a TextView. inflate creates the layout and passes the root to bind. bind
 * looks the children up in order and throws NullPointerException naming the first missing ID.
 * scrollView is the root itself, so it and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.view.LockableNestedScrollView;
import com.mch.artbasel.R;

public final class RoomDescriptionBinding implements ViewBinding {
  @NonNull
  private final LockableNestedScrollView rootView;

  @NonNull
  public final FrameLayout artworkSuggestionsContainer;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final FrameLayout emptyFrame;

  @NonNull
  public final LockableNestedScrollView scrollView;

  private RoomDescriptionBinding(@NonNull LockableNestedScrollView rootView,
      @NonNull FrameLayout artworkSuggestionsContainer, @NonNull TextView descriptionText,
      @NonNull FrameLayout emptyFrame, @NonNull LockableNestedScrollView scrollView) {
    this.rootView = rootView;
    this.artworkSuggestionsContainer = artworkSuggestionsContainer;
    this.descriptionText = descriptionText;
    this.emptyFrame = emptyFrame;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LockableNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the scroll view root and not the parent. Attaching happens
    // only on request, with a non-null parent required.
    View root = inflater.inflate(R.layout.fragment_room_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.artworkSuggestionsContent;
      FrameLayout artworkSuggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (artworkSuggestionsContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.empty_frame_view;
      FrameLayout emptyFrame = ViewBindings.findChildViewById(rootView, id);
      if (emptyFrame == null) {
        break missingId;
      }

      // No lookup for scrollView: the root is cast instead. This throws ClassCastException if the
      // layout's root is not a LockableNestedScrollView, after all three children were found.
      LockableNestedScrollView scrollView = (LockableNestedScrollView) rootView;

      return new RoomDescriptionBinding((LockableNestedScrollView) rootView, artworkSuggestionsContainer, descriptionText,
          emptyFrame, scrollView);
    }
    // Only reached when a lookup broke out of the block. The ID then names that child, and its
    // resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
