/*
 * Connects an inflated artwork card layout to its data-binding base class by finding sixteen id'd
 * child views plus the root and passing them to the superclass constructor in a fixed order. No
 * variables or observable fields are bound, so the dirty-flag cycle only records that a rebind was
 * requested. The constructor calls invalidateAll, requestRebind later leads to executeBindings,
 * and executeBindings just clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.newfeature.utils.customview.AtFairView;
import com.garlator.artbasel.newfeature.utils.customview.CuratorView;
import com.garlator.artbasel.newfeature.utils.customview.OnlineExclusive;
import com.garlator.artbasel.newfeature.utils.customview.OrganiseView;
import com.garlator.artbasel.newfeature.utils.customview.RoomInsightsView;
import com.mch.artbasel.R;

public class ArtworkCardBinding extends ArtworkRecommendationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each child view id to its slot in the array returned by mapBindings. Slots 1 to 16 are
    // used here, and slot 0 is left for the root, which mapBindings fills from its binding tag
    // instead of by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.coming_soon_view, 2);
    sViewsWithIds.put(R.id.coming_soon_tv, 3);
    sViewsWithIds.put(R.id.unavailableLv, 4);
    sViewsWithIds.put(R.id.unavailableTv, 5);
    sViewsWithIds.put(R.id.ic_info, 6);
    sViewsWithIds.put(R.id.imageUnavailable, 7);
    sViewsWithIds.put(R.id.at_fair_view, 8);
    sViewsWithIds.put(R.id.online_exclusive, 9);
    sViewsWithIds.put(R.id.visited_tv, 10);
    sViewsWithIds.put(R.id.roomInsightsView, 11);
    sViewsWithIds.put(R.id.artist_name, 12);
    sViewsWithIds.put(R.id.artwork_title, 13);
    sViewsWithIds.put(R.id.gallery_name, 14);
    sViewsWithIds.put(R.id.curator_view, 15);
    sViewsWithIds.put(R.id.organise_layout, 16);
  }

  public ArtworkCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is one more than the highest slot, 16, so every mapped view and the root fit in the
    // array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ArtworkCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observed local fields, which matches onFieldChange never reporting a
    // change. Each cast must match the view type at that slot in the layout, or a
    // ClassCastException is thrown here.
    super(bindingComponent, root, 0
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (AtFairView) bindings[8]
        , (TextView) bindings[3]
        , (FrameLayout) bindings[2]
        , (CuratorView) bindings[15]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[14]
        , (ImageView) bindings[6]
        , (ImageView) bindings[1]
        , (ImageView) bindings[7]
        , (OnlineExclusive) bindings[9]
        , (OrganiseView) bindings[16]
        , (RoomInsightsView) bindings[11]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[10]
        );
    // Removes the binding tag that mapBindings read to fill slot 0; setRootTag then stores this
    // binding on the root view.
    this.curatorContainer.setTag(null);
    setRootTag(root);
    // The field initializer set mDirtyFlags to all bits before this body ran. invalidateAll
    // narrows it to 0x1, so hasPendingBindings reports true until the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
