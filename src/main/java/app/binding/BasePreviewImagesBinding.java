/*
 * Holds a LinearLayout, a RecyclerView and a ViewPager for a ViewDataBinding subclass to fill. The
 * protected constructor forwards the binding component, root and observed field count to
 * ViewDataBinding, then stores the three views exactly as passed, with no null checks.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Data binding base for layout/view_upcoming_events.xml.
 * The subclass maps the views into these fields.
 */
public abstract class BasePreviewImagesBinding extends ViewDataBinding {
  public final LinearLayout previewImagesParent;

  public final RecyclerView recyclerView;

  public final ViewPager viewPager;

  protected BasePreviewImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout previewImagesParent,
      RecyclerView recyclerView,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImagesParent = previewImagesParent;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }
}
