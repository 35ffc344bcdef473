/*
 * An example run rather than a check: it asserts nothing and fails only if launching or the
 * screenshot throws. AppRun.launch reaches the first real screen, and that screen's visible texts
 * go to standard output.
 */
package com.dratara.navigation.map.route.finder.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does (README): Robolectric creates the Application from the manifest, the launcher
 * activity starts, the splash moves on; prints the texts of the screen reached and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        // Native graphics mode on the class lets AppRun.screenshot render real pixels for the
        // printed file.
        Activity screen = AppRun.launch(15);
        System.out.println("Screen reached: " + screen.getClass().getName());
        for (String text : AppRun.visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        System.out.println("Picture: " + AppRun.screenshot(screen, "start").getAbsolutePath());
    }
}
