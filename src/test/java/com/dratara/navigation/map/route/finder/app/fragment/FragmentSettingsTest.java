/*
 * Exercises the Settings tab rows through the main window. It covers the colour picker dialog and
 * its effect on status bars and toolbars across screens, both outcomes of the rating dialog,
 * sharing, and the developer page. Dialogs are read with ShadowDialog.getLatestDialog right after
 * the tap that shows them, and started intents with MainWindow.nextStarted. Tests that expect a
 * link to open first install a package whose activity handles https VIEW intents, since the app
 * starts nothing when no handler exists.
 */
package com.dratara.navigation.map.route.finder.app.fragment;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dratara.navigation.map.route.finder.app.AppRun;
import com.dratara.navigation.map.route.finder.app.MainWindow;
import com.dratara.navigation.map.route.finder.app.R;
import com.dratara.navigation.map.route.finder.app.game_activity.*;
import com.dratara.navigation.map.route.finder.app.game_constant.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.util.AppUtils;
import app.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class FragmentSettingsTest {
    /**
     * DEFAULT is the status bar colour when no ColorPos is stored, and THIRD is the one produced
     * by picker position 3.
     */
    private static final int DEFAULT = Color.parseColor("#1E88E5");
    private static final int THIRD = Color.parseColor("#3949AB");

    private static int colour(View view) {
        // Assumes the view's background is a plain ColorDrawable; any other drawable makes the
        // cast throw.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static void storeAndBrowser() throws Exception {
        // One https VIEW filter, registered under the store's package name, answers both store and
        // browser links.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        MainWindow.installApp("com.android.vending", web);
    }

    @Test
    public void themeColourApplyRecreatesMainWindowInItAndResetReturnsToFirst() {
        Application application = RuntimeEnvironment.getApplication();
        Activity main = MainWindow.launch();
        assertEquals(DEFAULT, main.getWindow().getStatusBarColor());
        MainWindow.settingsRow(main, R.string.item_color);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView swatches = picker.findViewById(R.id.color_list);
        // The picker lists ten swatches, and position 3 is expected to produce THIRD.
        assertEquals(10, swatches.getAdapter().getItemCount());
        swatches.findViewHolderForAdapterPosition(3).itemView.performClick();
        // idle follows so the dialog dismissal and the window recreation both run before the
        // checks.
        picker.findViewById(R.id.apply_button).performClick();
        MainWindow.idle();
        assertFalse(picker.isShowing());
        // The picker stores the swatch's zero-based position under ColorPos.
        assertEquals(3, new PreferenceStore(application).getInt("ColorPos", 0));
        // Applying recreates the window, so MyApp's current activity is a new instance and main is
        // stale from here on.
        Activity themed = ((MyApp) application).getCurrentActivity();
        assertTrue(themed != main);
        assertEquals(THIRD, themed.getWindow().getStatusBarColor());
        FragmentSettings settings = MainWindow.shown(themed);
        assertEquals(THIRD, colour(settings.binding.adTopBack));

        // The rest of the test must use themed, the live window.
        MainWindow.settingsRow(themed, R.string.item_color);
        ShadowDialog.getLatestDialog().findViewById(R.id.reset_button).performClick();
        MainWindow.idle();
        // A default of -1 tells an explicit reset to 0 apart from a missing key.
        assertEquals(0, new PreferenceStore(application).getInt("ColorPos", -1));
        // Reset recreates the window again, so the current activity is read afresh.
        assertEquals(DEFAULT, ((MyApp) application).getCurrentActivity().getWindow().getStatusBarColor());
    }

    /** With a colour chosen, the main window and the screens it opens show it in toolbar and status bar. */
    @Test
    public void everyScreenTakesTheChosenColour() {
        // Stored before launch so the very first window already uses position 3.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putInt("ColorPos", 3);
        Activity main = MainWindow.launch();
        assertEquals(THIRD, main.getWindow().getStatusBarColor());
        HomeFragment home = MainWindow.shown(main);
        assertEquals(THIRD, colour(home.binding.toolbarPremiumFeatures));
        // The toolbar icon opens the language screen, which shows the colour carries into other
        // activities.
        main.findViewById(R.id.icon_group_item).performClick();
        LanguagesActivity languages = (LanguagesActivity) AppRun.follow(main, 1);
        assertEquals(THIRD, languages.getWindow().getStatusBarColor());
        assertEquals(THIRD, colour(languages.binding.toolbar));

        // The suggestion screen colours its status bar with a darkened THIRD, computed here with
        // the same helper, while its toolbar keeps THIRD itself.
        int darker = AppUtils.darkenColor(THIRD);
        SuggestionActivity suggestion = (SuggestionActivity) MainWindow.openFromSettings(main, R.string.item_suggestion);
        assertEquals(darker, suggestion.getWindow().getStatusBarColor());
        assertEquals(THIRD, colour(suggestion.binding.toolbar));
        // The cast also checks that the purchase row opened AppPurchaseActivity. Unlike the
        // suggestion screen, its status bar uses THIRD undarkened.
        Activity purchase = (AppPurchaseActivity) MainWindow.openFromSettings(main, R.string.item_purchase);
        assertEquals(THIRD, purchase.getWindow().getStatusBarColor());
    }

    @Test
    public void rateAboveThreeAndHalfOpensStorePageElseThanksAndClosesAfterTwoSeconds() throws Exception {
        storeAndBrowser();
        Activity main = MainWindow.launch();
        MainWindow.settingsRow(main, R.string.item_rate);
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.prog)).setRating(4f);
        // label_message acts as submit. With 4 stars, which is above 3.5, it closes the dialog and
        // starts the store page for this package.
        rating.findViewById(R.id.label_message).performClick();
        assertFalse(rating.isShowing());
        Intent store = MainWindow.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName()), store.getData());

        MainWindow.settingsRow(main, R.string.item_rate);
        rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.prog)).setRating(3.5f);
        // 3.5 is not above the threshold, so the same tap shows the thank-you label and hides the
        // submit control instead.
        rating.findViewById(R.id.label_message).performClick();
        assertEquals(View.VISIBLE, rating.findViewById(R.id.label_value).getVisibility());
        assertEquals(View.INVISIBLE, rating.findViewById(R.id.label_message).getVisibility());
        // The dialog closes 2 s after the tap: it is still open at 1.9 s and gone after another
        // 0.2 s, 2.1 s in all.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertTrue(rating.isShowing());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(rating.isShowing());
        // A low rating starts no intent at all.
        assertNull(MainWindow.nextStarted());
    }

    @Test
    public void shareAppOffersTheStoreLinkInAChooser() throws Exception {
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        MainWindow.installApp("com.example.messenger", send);
        Activity main = MainWindow.launch();
        MainWindow.settingsRow(main, R.string.item_share);
        // The share row starts a chooser that wraps the SEND intent, not the SEND intent itself.
        Intent chooser = MainWindow.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the store link built from the app's own package.
        assertEquals("https://play.google.com/store/apps/details?id=com.dratara.navigation.map.route.finder.app",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void developerRowOpensTheDeveloperPageWhenSomethingCanShowIt() throws Exception {
        Activity main = MainWindow.launch();
        MainWindow.settingsRow(main, R.string.item_developer);
        // With no handler installed, the tap starts nothing.
        assertNull(MainWindow.nextStarted());
        // Installing after launch still counts, because the handler is looked up when the row is
        // tapped.
        storeAndBrowser();
        MainWindow.settingsRow(main, R.string.item_developer);
        Intent page = MainWindow.nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"), page.getData());
    }
}
