package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dratara.navigation.map.route.finder.app.AppRun;
import com.dratara.navigation.map.route.finder.app.BottomNavigationActivity;
import com.dratara.navigation.map.route.finder.app.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import model.SettingItem;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: opens a Home tile of the main window as a user does; location fixes; waiting. */
final class HomeTile {
    private HomeTile() {
    }

    /** Starts the main window, taps the tile with the given item id and returns the screen it opens. */
    static Activity open(int id) {
        forgetEarlierApplication();
        Application app = RuntimeEnvironment.getApplication();
        Activity main = AppRun.start(new Intent(app, BottomNavigationActivity.class));
        ShadowLooper.idleMainLooper();
        RecyclerView tiles = main.findViewById(R.id.icon_list);
        List<?> items = AppUtils.getSettingItems();
        for (int i = 0; i < items.size(); i++) {
            if (((SettingItem) items.get(i)).id == id) {
                tiles.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                tiles.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        return AppRun.follow(main, 1);
    }

    /**
     * AndroidX caches the first Application it sees in a static factory; each Robolectric test has a new one,
     * so the cache is cleared before a screen with view models starts.
     */
    static void forgetEarlierApplication() {
        try {
            Field cached = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            cached.setAccessible(true);
            cached.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Feeds a location fix (permission must be granted before the screen starts). */
    static void fix(double latitude, double longitude) {
        // The screens ask for one fix a second at most, so the clock moves on first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }

    /** Lets the main looper and background threads run until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
