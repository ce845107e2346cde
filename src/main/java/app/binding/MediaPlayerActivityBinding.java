/*
 * Binds the media player activity layout: a FrameLayout root holding a MaterialProgressBar, a
 * WebView, a View found under webview_cover and a YouTubePlayerView. inflate calls
 * inflateWithParent with no parent, which inflates the layout and passes the root to bind. bind
 * returns a binding only when all four children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.youtube.player.YouTubePlayerView;
import com.mch.artbasel.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class MediaPlayerActivityBinding implements ViewBinding {

    private final FrameLayout rootLayout;
    public final MaterialProgressBar progressBar;
    public final WebView webView;
    public final View webviewCover;
    public final YouTubePlayerView youTubeView;

    private MediaPlayerActivityBinding(FrameLayout rootLayout, MaterialProgressBar progressBar,
                                       WebView webView, View webviewCover, YouTubePlayerView youTubeView) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.webView = webView;
        this.webviewCover = webviewCover;
        this.youTubeView = youTubeView;
    }

    /**
     * Each lookup runs only after the previous one succeeds, and id is updated before each lookup,
     * so the exception names the first absent view. For example, it names youTubeView when the
     * other three exist.
     */
    public static MediaPlayerActivityBinding bind(View view) {
        int id = R.id.progress_bar;
        MaterialProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progress_bar);

        if (progressBar != null) {
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(view, R.id.web_view);

            if (webView != null) {
                id = R.id.webview_cover;
                View webviewCover = ViewBindings.findChildViewById(view, R.id.webview_cover);

                if (webviewCover != null) {
                    id = R.id.youTubeView;
                    YouTubePlayerView youTubeView = ViewBindings.findChildViewById(view, R.id.youTubeView);
                    if (youTubeView != null) {

                        // The root is cast to FrameLayout; any other root type throws
                        // ClassCastException here.
                        return new MediaPlayerActivityBinding(
                                (FrameLayout) view, progressBar, webView, webviewCover, youTubeView);
                    }
                }
            }
        }

        // Resolves the remembered ID to its resource name for the NullPointerException message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With a null parent and attach set to false, the root gets no layout params from a parent and
     * is left unattached for the caller.
     */
    public static MediaPlayerActivityBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static MediaPlayerActivityBinding inflateWithParent(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching it, so LayoutInflater returns the layout's own
        // root for bind.
        View root = inflater.inflate(R.layout.activity_media_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
