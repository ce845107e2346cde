/*
 * Binds a list row layout whose LinearLayout root holds a single text view. inflate builds the row
 * without attaching it through the inflater and then hands the root to bind. bind requires the
 * text view to be present and otherwise throws an exception naming its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

public final class CollectionOptionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView listItem;

  private CollectionOptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView listItem) {
    this.rootView = rootView;
    this.listItem = listItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the row root, which bind needs; the
    // parent still provides layout params, and adding to it happens only when asked.
    View root = inflater.inflate(R.layout.layout_collection_options_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionOptionsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.list_item;
      // The root is not searched as a candidate here; only views below it can satisfy this id.
      AppCompatTextView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-id error.
      return new CollectionOptionsItemBinding((LinearLayout) rootView, listItem);
    }
    // Runs only after the break, when list_item was absent; id still equals R.id.list_item, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
