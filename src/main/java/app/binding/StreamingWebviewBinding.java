/*
 * Binds a screen layout that holds a progress bar, a toolbar and a WebView under a LinearLayout
 * root. Both inflate overloads build the layout and pass its root to bind. bind looks up the three
 * views by id and throws NullPointerException naming the first one that is missing, so a returned
 * binding has all fields non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mch.artbasel.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class StreamingWebviewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MaterialProgressBar progressBar;
    public final Toolbar toolbar;
    public final WebView webView;

    private StreamingWebviewBinding(LinearLayout rootView, MaterialProgressBar progressBar, Toolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static StreamingWebviewBinding bind(View rootView) {
        int id;
        // Lookups run in the order progress_bar, toolbar, web_view. id is set before each lookup
        // so the throw below reports the view that caused the break.
        missingId: {
            id = R.id.progress_bar;
            MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new StreamingWebviewBinding((LinearLayout) rootView, progressBar, toolbar, webView);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere; the caller must add the root to a container itself.
     */
    public static StreamingWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StreamingWebviewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent serves only to build layout params here. Attaching, when requested, happens in
        // the next step, so bind sees the same root in both cases.
        View root = inflater.inflate(R.layout.activity_streaming_webview, parent, false);
        // attachToParent true requires a non-null parent; the one-argument overload passes false
        // and never takes this branch.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
