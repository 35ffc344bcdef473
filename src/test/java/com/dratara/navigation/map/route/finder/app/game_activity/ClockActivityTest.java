/*
 * Checks the clock screen: its time, date and zone texts, the once-a-second tick that rewrites
 * them and stops when the screen is destroyed, the analog clock view, the daylight-time zone name,
 * and the native ad slot across a pause. Tests that change the default time zone rely on the
 * @After step to put the device zone back.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.dratara.navigation.map.route.finder.app.R;
import com.dratara.navigation.map.route.finder.app.model.MyVectorClock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ClockActivityTest {
    /**
     * Captured when the test object is built, before any test replaces the default zone.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void homeTileShowsTimeDateAndZoneEachSecondAndAnAnalogClockInTheClockColour() throws Exception {
        // a zone where it is now 15:xx, shown with the 12-hour hour
        TimeZone.setDefault(new SimpleTimeZone((15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) * 3600000, "Test/PM"));
        ClockActivity_Game clock = (ClockActivity_Game) HomeTileTestSupport.openTile(7);
        assertEquals(new SimpleDateFormat("EEEE, dd MMM yyyy").format(new Date()), clock.dateText.getText().toString());
        assertTrue(clock.zoneText.getText().toString().endsWith(" " + TimeZone.getDefault().getID()));
        String shown = clock.timeText.getText().toString();
        // The zone offset is 15 minus the current UTC hour; at 09:xx UTC that is +6 h, so local
        // time is 15:xx and the 12-hour text starts with "03".
        assertTrue(shown, shown.matches("03:\\d\\d:\\d\\d .+"));

        // A real second has to pass so the wall clock shows a different second; idling the looper
        // by one second then runs the queued tick that rewrites the text.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotEquals(shown, clock.timeText.getText().toString());

        MyVectorClock analog = clock.findViewById(R.id.clock1);
        assertEquals(ContextCompat.getColor(clock, R.color.clock_color), analog.getColor());
        assertTrue(Math.abs(analog.getCalendar().getTimeInMillis() - System.currentTimeMillis()) < 5000);
    }

    @Test
    public void closedClockStopsTicking() {
        ActivityController<ClockActivity_Game> screen = Robolectric.buildActivity(ClockActivity_Game.class).setup();
        ClockActivity_Game clock = screen.get();
        assertTrue(clock.handler.hasCallbacks(clock.tickRunnable));
        screen.pause().stop().destroy();
        assertFalse(clock.handler.hasCallbacks(clock.tickRunnable));
    }

    /** A zone one hour east of UTC whose daylight time (+1 h) runs through the whole given month. */
    private static TimeZone zoneWithSummerIn(int month) {
        // Day 1 with day-of-week 0 puts both rules on the exact first day of the month, and the
        // end month wraps with % 12, so a summer in December ends on 1 January.
        return new SimpleTimeZone(3600000, "Test/Zone", month, 1, 0, 0, (month + 1) % 12, 1, 0, 0);
    }

    @Test
    public void zoneNameIsTheDaylightOneOnlyWhileDaylightTimeIsInForce() {
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // With summer six months away the zone is on its standard offset, so the text shows
        // +01:00.
        TimeZone.setDefault(zoneWithSummerIn((month + 6) % 12));
        ClockActivity_Game clock = Robolectric.buildActivity(ClockActivity_Game.class).setup().get();
        assertEquals(" GMT+01:00 Test/Zone", clock.zoneText.getText().toString());

        TimeZone.setDefault(zoneWithSummerIn(month));
        // updateTime() reads the default zone again, so after the switch the same screen shows the
        // daylight offset +02:00.
        clock.updateTime();
        assertEquals(" GMT+02:00 Test/Zone", clock.zoneText.getText().toString());
    }

    /** An ad load cut off by a pause is asked for again on return, and its no-fill hides the frame. */
    @Test
    public void adLoadCutOffByPauseIsAskedForAgainOnResume() {
        // Without visible() no queued task runs, so the first load is still out.
        ActivityController<ClockActivity_Game> controller = Robolectric.buildActivity(ClockActivity_Game.class).create().start().resume();
        View frame = controller.get().findViewById(R.id.adLayoutNative);
        // The frame is still visible here only because the first load has not answered yet.
        assertEquals(View.VISIBLE, frame.getVisibility());
        controller.pause();
        ShadowLooper.idleMainLooper();
        controller.resume();
        // Idling after the second resume lets the new request finish, and its no-fill result sets
        // the frame to GONE.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, frame.getVisibility());
    }
}
