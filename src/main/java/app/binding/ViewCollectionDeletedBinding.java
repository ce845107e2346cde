/*
 * Exposes the two LoadingButtons and two TextViews of view_collection_deleted as typed fields for
 * the data binding library. The library assigns them through the protected constructor of a
 * concrete subclass it creates. The inflate method builds that layout with a binding component
 * supplied by the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlator.artbasel.view.widget.LoadingButton;
import com.mch.artbasel.R;

/**
 * Data binding base for layout/view_collection_deleted.xml.
 * The subclass maps the views into these fields.
 */
public abstract class ViewCollectionDeletedBinding extends ViewDataBinding {
  /**
   * All four view fields are final and are set only in the constructor.
   */
  public final LoadingButton backToCollections;

  public final LoadingButton backToHome;

  public final TextView collectionUnavailableDesc;

  public final TextView collectionUnavailableTitle;

  protected ViewCollectionDeletedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingButton backToCollections,
      LoadingButton backToHome,
      TextView collectionUnavailableDesc,
      TextView collectionUnavailableTitle) {
    // The superclass takes the component, the root and the observable field count before the views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.backToCollections = backToCollections;
    this.backToHome = backToHome;
    this.collectionUnavailableDesc = collectionUnavailableDesc;
    this.collectionUnavailableTitle = collectionUnavailableTitle;
  }

  @NonNull
  public static ViewCollectionDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and not attached. The layout's root therefore gets no
    // params from a container, and the caller must add the returned root itself.
    return ViewDataBinding.<ViewCollectionDeletedBinding>inflateInternal(inflater,
        R.layout.view_collection_deleted, null, false, component);
  }
}
