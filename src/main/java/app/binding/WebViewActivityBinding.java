/*
 * Binds the web view screen's layout to typed references. inflate creates the layout and hands its
 * root to bind. bind finds five child views by id and wraps them with the root in one holder whose
 * fields never change. bind throws a NullPointerException naming the first id it cannot find, so a
 * returned binding never carries a null view. getRoot gives the FrameLayout root to set as content
 * or add to a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlator.artbasel.util.SpyFrameLayout;
import com.mch.artbasel.R;

/**
 * Typed view references for web_view_activity, whose root is a FrameLayout.
 */
public final class WebViewActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpyFrameLayout contentView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final View webviewCover;

  @NonNull
  public final FrameLayout pdfViewPager;

  @NonNull
  public final ProgressBar progress;

  private WebViewActivityBinding(@NonNull FrameLayout rootView, @NonNull SpyFrameLayout contentView, @NonNull WebView webView, @NonNull View webviewCover, @NonNull FrameLayout pdfViewPager, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.webView = webView;
    this.webviewCover = webviewCover;
    this.pdfViewPager = pdfViewPager;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a parent only supplies layout params, and attaching is done by
    // addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.web_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view.
    missingId: {
      id = R.id.content_view;
      // Lookups run in a fixed order, so if both content_view and progress were absent the message
      // would name content_view.
      SpyFrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_cover;
      View webviewCover = ViewBindings.findChildViewById(rootView, id);
      if (webviewCover == null) {
        break missingId;
      }

      id = R.id.pdf_view_pager;
      FrameLayout pdfViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewPager == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new WebViewActivityBinding((FrameLayout) rootView, contentView, webView, webviewCover, pdfViewPager, progress);
    }
    // This runs only after a break; getResourceName turns the int id into a readable name in the
    // form package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
