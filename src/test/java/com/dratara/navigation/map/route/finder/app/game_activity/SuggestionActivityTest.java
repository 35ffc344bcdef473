/*
 * Opens SuggestionActivity from the settings list and checks what the Send label, labelFour, puts
 * into the feedback email. sentMail unwraps the chooser to its SENDTO intent and returns the
 * mailto URI. mailto builds the expected URI from a body passed through Uri.encode, so the two
 * compare exactly. Each ticked option adds one line ending in a newline, and the free-text input
 * only counts while checkFive is ticked.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import com.dratara.navigation.map.route.finder.app.MainWindow;
import com.dratara.navigation.map.route.finder.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {
    private static SuggestionActivity open() {
        return (SuggestionActivity) MainWindow.openFromSettings(MainWindow.launch(), R.string.item_suggestion);
    }

    /** The email the Send button hands to a chooser. */
    private static Uri sentMail() {
        Intent chooser = MainWindow.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        return mail.getData();
    }

    private static Uri mailto(String body) {
        return Uri.parse("mailto:feedback@support.example?subject=Feedback&body=" + Uri.encode(body));
    }

    @Test
    public void tickedOptionsAndOtherTextGoIntoTheEmail() {
        SuggestionActivity form = open();
        form.binding.checkAll.performClick();
        form.binding.checkTwo.performClick();
        form.binding.checkFive.performClick();
        form.binding.input.setText("Dark mode");
        form.binding.labelFour.performClick();
        // The expected body holds two option lines and then the typed text, each ending in "\n",
        // and sending finishes the form.
        assertEquals(mailto("Maps are slow to load\nToo many ads\nDark mode\n"), sentMail());
        assertTrue(form.isFinishing());
    }

    @Test
    public void otherTickedNeedsTextUntickedOptionsAloneAreSent() {
        SuggestionActivity form = open();
        form.binding.checkOne.performClick();
        form.binding.checkThree.performClick();
        // A second click on checkThree unticks it, so its option must not appear in the body.
        form.binding.checkThree.performClick();
        form.binding.checkFive.performClick();
        assertTrue(form.binding.input.isEnabled());
        // While checkFive is ticked, whitespace-only text counts as empty: Send shows a toast,
        // starts nothing and leaves the form open.
        form.binding.input.setText("   ");
        form.binding.labelFour.performClick();
        assertEquals("Please write your suggestion.", ShadowToast.getTextOfLatestToast());
        assertNull(MainWindow.nextStarted());
        assertFalse(form.isFinishing());

        // Unticking checkFive disables the input and drops the text requirement, so only
        // checkOne's line is sent.
        form.binding.checkFive.performClick();
        assertFalse(form.binding.input.isEnabled());
        form.binding.labelFour.performClick();
        assertEquals(mailto("Location is not accurate\n"), sentMail());
        assertTrue(form.isFinishing());
    }
}
