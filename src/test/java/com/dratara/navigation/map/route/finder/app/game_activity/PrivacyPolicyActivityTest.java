/*
 * Opens the privacy policy screen from the settings list and checks that it loads its page in a
 * WebView. The progress bar must stay visible until the page has finished and be hidden after.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.dratara.navigation.map.route.finder.app.MainWindow;
import com.dratara.navigation.map.route.finder.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    @Test
    public void policyPageLoadsAndProgressHidesWhenDone() {
        PrivacyPolicyActivity privacy =
                (PrivacyPolicyActivity) MainWindow.openFromSettings(MainWindow.launch(), R.string.item_privacy);
        WebView page = privacy.binding.webView;
        assertEquals("https://policy.example/view/privacy/", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, privacy.binding.progressBar.getVisibility());
        // Robolectric never finishes a page load itself, so the WebViewClient's onPageFinished is
        // called by hand.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://policy.example/view/privacy/");
        assertEquals(View.GONE, privacy.binding.progressBar.getVisibility());
    }
}
