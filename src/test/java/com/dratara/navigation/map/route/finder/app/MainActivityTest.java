/*
 * Checks MainActivity's home menu and drive-route dialog, the language spinner, the share, rate
 * and developer links, the remove-ads row and the exit dialog. start builds the screen from an
 * explicit Intent and keeps its controller so that a recreate can be followed. It also stores the
 * current instance in the activity field, which tapMenu and the checks read. nextStarted takes
 * started Intents one at a time from the application's shadow. HomeTileTestSupport and MainWindow
 * install fake apps wherever an Intent must resolve.
 */
package com.dratara.navigation.map.route.finder.app;

import static com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport.MAPS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dratara.navigation.map.route.finder.app.game_activity.ClockActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.CountryInformationActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.HomeTileTestSupport;
import com.dratara.navigation.map.route.finder.app.game_activity.LiveTrafficMapActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.NearByPlacesActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.RouteFinderActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.ShareLocationActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.StreetViewActivity_Game;
import com.dratara.navigation.map.route.finder.app.game_activity.VoiceNavigationActivity_Game;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.util.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric gives each test a new Application, so this is read per test instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    @Rule
    public final TestRule language = AppRun.restoresLanguage();

    /** Started by its Intent; the controller follows the screen through a recreate. */
    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // Runs work posted during setup, so the menu and listeners are in place before any click.
        ShadowLooper.idleMainLooper();
        activity = controller.get();
        return activity;
    }

    private void tapMenu(int position) {
        RecyclerView menu = activity.findViewById(R.id.rv_main);
        // RecyclerView only creates view holders during layout, so it is measured and laid out at
        // a fixed 1080×3000 pixels. Without that, findViewHolderForAdapterPosition returns null
        // and the click throws.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 3000);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Lets any work the click posted run before the Intent or dialog is checked.
        ShadowLooper.idleMainLooper();
    }

    private Intent nextStarted() {
        // Removes the Intent from the queue, so each call sees the next one; returns null when
        // none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private Dialog driveRouteDialog() {
        // Position 5, the sixth menu item, opens the drive-route dialog instead of a screen.
        tapMenu(5);
        return ShadowDialog.getLatestDialog();
    }

    // Each of the nine menu items opens its screen; the sixth opens the drive-route dialog.
    @Test
    public void menuItemsOpenTheirScreens() {
        start();
        Class<?>[] screens = {RouteFinderActivity_Game.class, StreetViewActivity_Game.class,
                NearByPlacesActivity_Game.class, LiveTrafficMapActivity_Game.class,
                VoiceNavigationActivity_Game.class, null, CountryInformationActivity_Game.class,
                ClockActivity_Game.class, ShareLocationActivity_Game.class};
        // Nine items, matching the nine slots in screens; a null slot means a dialog is expected
        // instead of an Intent.
        assertEquals(9, ((RecyclerView) activity.findViewById(R.id.rv_main)).getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            tapMenu(i);
            Intent next = nextStarted();
            if (screens[i] == null) {
                assertNull(next);
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                ShadowDialog.getLatestDialog().dismiss();
            } else {
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void typedDestinationOpensMapsNavigation() throws Exception {
        // A fake maps app gives the navigation Intent somewhere to go.
        HomeTileTestSupport.installMaps();
        start();
        Dialog dialog = driveRouteDialog();
        ((EditText) dialog.findViewById(R.id.enter_text_id)).setText("  Berlin Hbf ");
        // The destination is trimmed and its inner space percent-encoded, so "  Berlin Hbf "
        // becomes q=Berlin%20Hbf. The Intent is pinned to MAPS and the dialog closes.
        dialog.findViewById(R.id.go_id).performClick();

        Intent maps = nextStarted();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals(Uri.parse("google.navigation:q=Berlin%20Hbf"), maps.getData());
        assertEquals(MAPS, maps.getPackage());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void spokenDestinationFillsFieldAndNavigates() throws Exception {
        HomeTileTestSupport.installMaps();
        HomeTileTestSupport.installSpeechRecognizer();
        start();
        Dialog dialog = driveRouteDialog();
        // The microphone button starts a speech-recognition Intent, which needs the fake
        // recognizer installed above.
        dialog.findViewById(R.id.mice_voice_id).performClick();
        Intent speech = nextStarted();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());

        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("Alexanderplatz", "Alexander")));
        // receiveResult hands the result to the activity as if the recognizer had returned; only
        // the first of the two matches fills the field.
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, result);
        assertEquals("Alexanderplatz", ((EditText) dialog.findViewById(R.id.enter_text_id)).getText().toString());
        dialog.findViewById(R.id.go_id).performClick();
        assertEquals(Uri.parse("google.navigation:q=Alexanderplatz"), nextStarted().getData());
    }

    @Test
    public void voiceWithoutRecognizerGivesToast() {
        start();
        driveRouteDialog().findViewById(R.id.mice_voice_id).performClick();
        // With no recognizer installed, the button gives a toast and starts nothing.
        assertEquals("Voice Recognition Not Supported", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void emptyDestinationGivesToastAndKeepsDialog() throws Exception {
        HomeTileTestSupport.installMaps();
        start();
        Dialog dialog = driveRouteDialog();
        ((EditText) dialog.findViewById(R.id.enter_text_id)).setText("   ");
        // Whitespace alone counts as empty: a toast is raised, the dialog stays open and no Intent
        // starts.
        dialog.findViewById(R.id.go_id).performClick();
        assertEquals("Address is Empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(nextStarted());
    }

    // The language spinner stores the position and recreates the screen in that language.
    @Test
    public void languageSpinnerStoresPositionAndRecreatesInLanguage() {
        MainActivity first = start();
        ((Spinner) first.findViewById(R.id.spinner_language_id)).setSelection(3);
        // Idling lets the selection listener run, store position 3 and recreate the screen.
        ShadowLooper.idleMainLooper();

        assertEquals(3, new PreferenceStore(app).getLanguagePosition());
        // The controller now holds the recreated instance, so first and second differ.
        MainActivity second = controller.get();
        assertNotSame(first, second);
        // Position 3 gives German, and the new screen's spinner shows the same position.
        assertEquals("de", second.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(3, ((Spinner) second.findViewById(R.id.spinner_language_id)).getSelectedItemPosition());
    }

    @Test
    public void shareRateAndDeveloperOpenTheirIntents() throws Exception {
        // Fake apps for plain-text sharing and for https views give the share and store Intents a
        // target.
        MainWindow.installApp("com.example.share", new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        IntentFilter store = new IntentFilter(Intent.ACTION_VIEW);
        store.addDataScheme("https");
        MainWindow.installApp("com.android.vending", store);
        start();

        activity.findViewById(R.id.share_layout_id).performClick();
        // The share row wraps a text send in a chooser; the text is the app's store page link
        // built from its package name.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // rate opens the store page as an https view; more opens the developer page.
        activity.findViewById(R.id.rate_layout_id).performClick();
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()), rate.getData());

        activity.findViewById(R.id.more_layout_id).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"), nextStarted().getData());
    }

    // Without Play services the billing library answers unpaid: remove-ads stays and nothing is stored.
    @Test
    public void removeAdsWithoutPlayServicesStaysUnpaid() {
        start();
        View removeAds = activity.findViewById(R.id.remove_ads_layout_id);
        // The billing processor reports no purchase for the package id.
        assertFalse(activity.billingProcessor.isPurchased(app.getPackageName()));
        removeAds.performClick();
        ShadowLooper.idleMainLooper();

        // The click changes nothing: the row stays visible, no purchase id is stored and the
        // screen stays open.
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        assertEquals("", new PreferenceStore(app).getPurchaseId());
        assertFalse(activity.isFinishing());
        // Taken through destroy so that the activity's teardown also runs within the test.
        controller.pause().stop().destroy();
    }

    // Back asks before leaving; No stays, Yes closes the screen.
    @Test
    public void backOpensExitDialog() {
        start();
        // A full down-and-up pair of back key events goes through dispatchKeyEvent, as a hardware
        // key press would.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The exit question text is among the dialog's visible texts.
        assertTrue(AppRun.visibleTexts(dialog.getWindow().getDecorView())
                .contains(activity.getString(R.string.tools2_exit_question)));
        assertFalse(activity.isFinishing());

        // No closes the dialog and keeps the screen open.
        dialog.findViewById(R.id.exit_btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // The second round calls onBackPressed directly; Yes then finishes the screen.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
