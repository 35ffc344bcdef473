/*
 * Shows the current time, date and default time zone as text, plus an analog vector clock and a
 * native ad. onCreate creates the Handler before startTicking posts tickRunnable. From then on the
 * runnable refreshes the text and re-posts itself every 1000 ms while running is true, and
 * onDestroy removes any pending tick. updateTime formats one timestamp and splits it at a '<'
 * marker into the time line and the date line. The toolbar colour comes from a palette index
 * stored in PreferenceStore.
 */
package com.dratara.navigation.map.route.finder.app.game_activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.AdManager;
import ads.R;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ads.AdSize;
import app.ads.NativeAdActivity;

import com.dratara.navigation.map.route.finder.app.model.MyVectorClock;


import app.util.PreferenceStore;

import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class ClockActivity_Game extends NativeAdActivity
{
    public TextView timeText;
    public TextView dateText;
    public TextView zoneText;
    /**
     * Put before the zone's display name and again before the zone ID. A zone might show as "
     * <short name> <ID>".
     */
    public String separator = " ";
    public Handler handler;
    public boolean running;
    public PreferenceStore prefs;
    public Toolbar toolbar;

    /**
     * Each run refreshes the text only once timeText exists, then schedules itself again one
     * second later. The loop continues as long as running stays true.
     */
    public final Runnable tickRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (running)
            {
                if (timeText != null)
                    updateTime();

                handler.postDelayed(tickRunnable, 1000L);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);
        dateText = findViewById(R.id.date_text);
        timeText = findViewById(R.id.time_text);
        zoneText = findViewById(R.id.zone_text);
        // The Handler must exist before startTicking on the next lines posts to it. A no-argument
        // Handler uses the looper of the creating thread, here the main thread, so the UI updates
        // run there.
        handler = new Handler();
        loadNativeAd();
        startTicking();

        try
        {
            // Any exception while setting up the toolbar is swallowed. The toolbar field is still
            // used below for its colour.
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null)
            {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        catch (Exception e)
        {

        }

        prefs = new PreferenceStore(this);

        // ColorPos is an index into AppUtils.getColorList(); a stored value outside that list throws
        // here.
        toolbar.setBackgroundColor(ContextCompat.getColor(this,
                AppUtils.getColorList().get(prefs.getInt("ColorPos", 0)).colorRes));


        MyVectorClock clock = findViewById(R.id.clock1);
        Calendar calendar = Calendar.getInstance(); // Set the current time.
        // Adding zero hours leaves the calendar at the current moment.
        calendar.add(Calendar.HOUR, 0);
        // Each setter returns the clock, so scale, size, opacity, seconds hand and colour are
        // configured in one chain.
        clock.setCalendar(calendar)
                .setScale(1f)
                .setDiameterInDp(400f)
                .setOpacity(1f)
                .setShowSeconds(true)
                .setColor(ContextCompat.getColor(this, R.color.clock_color));


    }

    @Override
    public void onResume()
    {
        // Refreshes the text as soon as the screen returns, instead of waiting up to a second for
        // the next tick.
        updateTime();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        // Removes any pending tick so the runnable doesn't run against a destroyed activity.
        handler.removeCallbacks(tickRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            goBack();
        }
        // Returns true for every item, so all menu selections count as handled even when they
        // aren't the home button.
        return true;
    }

    @Override
    public void goBack()
    {
        ClockActivity_Game.this.finish();
    }

    public final void updateTime()
    {
        // The pattern puts the date before a literal '<' and the time after it, giving the form
        // "<day name>, dd MMM yyyy<hh:mm:ss a". The time is on a 12-hour clock with an AM/PM
        // marker. Both parts come from the same instant, so date and time can't disagree.
        String currentTimeString = new SimpleDateFormat("EEEE, dd MMM yyyy<hh:mm:ss a").format(Calendar.getInstance().getTime());
        TimeZone timeZone = TimeZone.getDefault();
        // Style 0 is TimeZone.SHORT; the daylight name only while daylight time is in force.
        // separator puts a space before the name and another before the zone ID.
        String zone = separator + timeZone.getDisplayName(timeZone.inDaylightTime(new Date()), 0) + separator + timeZone.getID();
        // Index 1 is the part after '<', the time; index 0 on the next line is the date.
        this.timeText.setText(currentTimeString.split("<")[1]);
        this.dateText.setText(currentTimeString.split("<")[0]);
        this.zoneText.setText(zone);
    }

    public final void loadNativeAd() {
        loadAd("CLOCK_NATIVE_KEY", AdManager.INSTANCE.getClockNativeEnabled(), (LinearLayout) findViewById(R.id.adLayoutNative), false, AdSize.SMALL_BOTTOM_CTA, "Clock");
    }

    public final void startTicking()
    {
        // running is set before the first post because tickRunnable checks it on each run.
        this.running = true;
        this.handler.post(this.tickRunnable);
    }
}
