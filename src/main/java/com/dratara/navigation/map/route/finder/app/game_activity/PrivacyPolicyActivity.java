/*
 * Displays a privacy policy page in a WebView with JavaScript enabled and caching off, hiding the
 * progress bar once the page finishes loading. The WebView is destroyed in onDestroy, and any
 * exception from that is ignored.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.binding.WebViewBinding;
import app.util.BaseActivity;

public class PrivacyPolicyActivity extends BaseActivity {

    public WebViewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        // Together with overview mode, lays the page out at its own viewport width and starts
        // zoomed out to fit the screen.
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setBuiltInZoomControls(true);
        // LOAD_NO_CACHE makes each visit fetch the page from the network instead of a cached copy.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.loadUrl("https://policy.example/view/privacy/");

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors only go to the default handler; the bar is hidden solely in
                // onPageFinished.
                super.onReceivedError(view, request, error);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overloads defer to the default, which returns false, so tapped links load
                // inside this WebView rather than in another app.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            binding.webView.destroy();
        } catch (Exception e) {
        }
    }
}
