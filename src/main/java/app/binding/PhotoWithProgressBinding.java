/*
 * Binds the photo_with_progress layout, a PhotoView with a MaterialProgressBar, whose views are
 * placed straight into a caller-supplied parent; bind looks up both children and getRoot returns
 * whatever view was passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;

public final class PhotoWithProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final MaterialProgressBar progress;

  private PhotoWithProgressBinding(@NonNull View rootView, @NonNull PhotoView photo,
      @NonNull MaterialProgressBar progress) {
    this.rootView = rootView;
    this.photo = photo;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoWithProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.progress;
      MaterialProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new PhotoWithProgressBinding(rootView, photo, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PhotoWithProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated into it; a null throws here before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind then searches parent
    // and the holder's root is parent itself.
    inflater.inflate(R.layout.photo_with_progress, parent);
    return bind(parent);
  }
}
