/*
 * Holds typed references to six views for a ViewDataBinding subclass to supply: a LinearLayout, a
 * RecyclerView, a TextView, a NestedScrollView, a FrameLayout and a ContentLoadingProgressBar. The
 * protected constructor passes the binding component, root and observed field count to
 * ViewDataBinding, then stores each view unchanged in a public final field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding base; the subclass maps the views into these fields.
 */
public abstract class BaseArtworkSuggestionsBinding extends ViewDataBinding {
  public final LinearLayout lastArtworkLl;

  public final RecyclerView listRecyclerView;

  public final TextView moreSuggestionTv;

  public final NestedScrollView nestedScrollView;

  public final FrameLayout rootLayout;

  public final ContentLoadingProgressBar progress;

  /**
   * Views are taken by position and stored as given, with no null checks.
   */
  protected BaseArtworkSuggestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lastArtworkLl,
      RecyclerView listRecyclerView,
      TextView moreSuggestionTv,
      NestedScrollView nestedScrollView,
      FrameLayout rootLayout,
      ContentLoadingProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lastArtworkLl = lastArtworkLl;
    this.listRecyclerView = listRecyclerView;
    this.moreSuggestionTv = moreSuggestionTv;
    this.nestedScrollView = nestedScrollView;
    this.rootLayout = rootLayout;
    this.progress = progress;
  }
}
