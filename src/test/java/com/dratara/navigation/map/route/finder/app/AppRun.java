/*
 * Drives activities in Robolectric the way the system would. launch resolves the manifest's
 * launcher Intent, start builds and sets up the activity an Intent names, and follow keeps idling
 * the main looper, starting each in-package activity that gets requested. restoresLanguage returns
 * a JUnit rule that saves and restores the default locale and DateFormatter.languageCode around a
 * test. visibleTexts walks a view tree for shown texts, and screenshot renders a window to a PNG
 * file.
 */
package com.dratara.navigation.map.route.finder.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.util.DateFormatter;

/** Test helper: starts activities as the system would and follows the Intents they start. */
public final class AppRun {
    /**
     * Private, so the class is only used through its static helpers.
     */
    private AppRun() {
    }

    /** Starts the manifest's launcher activity and follows the screens it opens. */
    public static Activity launch(int seconds) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return follow(start(launch), seconds);
    }

    /** Lets the main looper run, starting each activity that is asked for, until none is asked for in the given seconds. */
    public static Activity follow(Activity current, int seconds) {
        Application app = RuntimeEnvironment.getApplication();
        // Each pass idles one second of looper time. When a new screen starts, the counter goes
        // back to 0, so the loop ends only after the given number of seconds passes with no new
        // in-package start. With seconds set to 1, a single quiet idle returns.
        for (int idle = 0; idle < seconds; idle++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents without a component, or for another package, are still taken off the queue
            // but dropped without being started.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                current = start(next);
                idle = 0;
            }
        }
        return current;
    }

    /**
     * Starts the activity the Intent names. AndroidX caches the first Application it sees in a static view-model
     * factory; each Robolectric test has a new one, so the cache is cleared first.
     */
    public static Activity start(Intent intent) {
        // Must run before buildActivity; otherwise the activity's view models would get the
        // factory still holding an earlier test's Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        try {
            // An implicit Intent with no component throws NullPointerException here; a class name
            // that cannot be loaded becomes IllegalStateException.
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate and resume, then makes the window visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A rule that puts back the default locale and the app's language code a test changes. */
    public static TestRule restoresLanguage() {
        return new ExternalResource() {
            private Locale locale;
            private String language;

            @Override
            protected void before() {
                // Read in before, as the test body may change both.
                locale = Locale.getDefault();
                language = DateFormatter.languageCode;
            }

            @Override
            protected void after() {
                // Restored in after, which ExternalResource runs even when the test fails.
                DateFormatter.languageCode = language;
                Locale.setDefault(locale);
            }
        };
    }

    /** The texts of the shown TextViews (buttons included) below the view. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out. The order is depth-first: parent before children, children by
        // index.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into target/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a window that has not been laid out
        // still gets a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the target folder must already exist, or
        // FileOutputStream throws.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
