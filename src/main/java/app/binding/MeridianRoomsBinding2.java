/*
 * Finds a text, a LinearLayout and a RecyclerView under a LinearLayout root and holds them in
 * final fields. Both inflate methods inflate the layout detached, add it to the parent on request,
 * and then hand the root to bind, which does every lookup and throws if any view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

/**
 * Typed view references for meridian_rooms, whose root is a LinearLayout.
 */
public final class MeridianRoomsBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final LinearLayout recommendationParentLyt;

  @NonNull
  public final RecyclerView recyclerview;

  private MeridianRoomsBinding2(@NonNull LinearLayout rootView, @NonNull TextView previewText, @NonNull LinearLayout recommendationParentLyt, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.previewText = previewText;
    this.recommendationParentLyt = recommendationParentLyt;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeridianRoomsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no parent layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeridianRoomsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, which is what
    // bind needs; if attachToParent is true, the parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.meridian_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeridianRoomsBinding2 bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.preview_text;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.recommendation_parent_lyt;
      LinearLayout recommendationParentLyt = ViewBindings.findChildViewById(rootView, id);
      if (recommendationParentLyt == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new MeridianRoomsBinding2((LinearLayout) rootView, previewText, recommendationParentLyt, recyclerview);
    }
    // This is reached only after a break; getResourceName turns the missing id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
