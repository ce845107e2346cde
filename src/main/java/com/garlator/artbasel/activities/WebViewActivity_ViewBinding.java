/*
 * Fills a WebViewActivity's content frame, web view, progress bar and cover view from the view
 * tree passed in, so the layout must supply all four.
 */
package com.garlator.artbasel.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlator.artbasel.util.SpyFrameLayout;
import com.mch.artbasel.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class WebViewActivity_ViewBinding implements Unbinder {
  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    // Each required lookup throws if its id is absent or the view found is not of the stated
    // class.
    target.mSpyFrameLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mSpyFrameLayout'", SpyFrameLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", MaterialProgressBar.class);
    // findRequiredView returns a plain View, so the cover can be any kind of view.
    target.mCover = Utils.findRequiredView(source, R.id.webview_cover, "field 'mCover'");
  }

  @Override
  public void unbind() {
  }
}
