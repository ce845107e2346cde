/*
 * Concrete data binding for an image-with-organiser layout that declares no variables and watches
 * no fields, so views are resolved once and never updated afterwards. The constructor maps tagged
 * views into a five-slot array and passes them to UpcomingEventsBinding. After that, dirtyFlags
 * only records whether a rebind was requested.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mch.artbasel.R;

public class ImageOrganiserBinding extends UpcomingEventsBinding {
  private static final IncludedLayouts includedLayouts = null;

  /**
   * Maps view ids to array slots: image 1, title 2, organiser 3, sub-title 4; slot 0 is not listed
   * here and is passed on as the RelativeLayout.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.image, 1);
    viewIdMap.put(androidx.media.R.id.title, 2);
    viewIdMap.put(R.id.organiser_tv, 3);
    viewIdMap.put(R.id.sub_title, 4);
  }

  /**
   * Starts with all bits set so the binding counts as pending from creation. invalidateAll narrows
   * it to 1 and executeBindings clears it to 0, always under the instance lock.
   */
  private long dirtyFlags = -1;
  public ImageOrganiserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
  }
  private ImageOrganiserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.eventLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable id as handled and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
