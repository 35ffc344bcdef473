/*
 * Inflates or wraps a layout pairing a ProgressBar with a WebView and binds both under their
 * ConstraintLayout root. bind checks the progress bar first, then the web view, and throws for
 * whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Ids;
import res.Layouts;

/** Модель UI‑элемента на основе WebView с индикатором прогресса. */
public final class WebViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ProgressBar progressBar;

    public final WebView webView;

    public WebViewBinding(ConstraintLayout rootView,
            ProgressBar progressBar,
            WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static WebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. With attachToParent true, the following addView needs a
        // non-null parent.
        View root = inflater.inflate(Layouts.webView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewBinding bind(View rootView) {
        int id;

        id = Ids.webViewProgress;

        // Either null lookup breaks to the throw below, skipping construction.
        missingId:
        {
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);

            if (progressBar == null) {
                break missingId;
            }

            id = Ids.webViewContent;

            // Reached only when the progress bar was found; id now holds Ids.webViewContent for
            // the error path.
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);

            if (webView == null) {
                break missingId;
            }

            return new WebViewBinding((ConstraintLayout) rootView, progressBar, webView);
        }
        // Example: if both views are absent, only the progress bar is reported, since its lookup
        // fails first and id never advances.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
