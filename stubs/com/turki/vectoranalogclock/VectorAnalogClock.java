// Stand-in for the vector analog clock library (not served): an analog clock view that keeps its settings; draws a plain face with the hands at the time of drawing.
package com.turki.vectoranalogclock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.Calendar;

public class VectorAnalogClock extends RelativeLayout {
    private static final float DEFAULT_DIAMETER_DP = 200.0f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Calendar calendar = Calendar.getInstance();
    private long calendarSetAt = System.currentTimeMillis();
    private float scale = 1.0f;
    private float diameterInDp = DEFAULT_DIAMETER_DP;
    private float opacity = 1.0f;
    private boolean showSeconds = true;
    private int color = 0xFF000000;
    private boolean initialized;

    public VectorAnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Sets the clock up with the default face and hands. */
    public void initializeSimple() {
        initialized = true;
        invalidate();
    }

    /** The time shown; the clock runs on from it. */
    public VectorAnalogClock setCalendar(Calendar calendar) {
        this.calendar = (Calendar) calendar.clone();
        this.calendarSetAt = System.currentTimeMillis();
        invalidate();
        return this;
    }

    /** The time shown now: the calendar set plus the time passed since. */
    public Calendar getCalendar() {
        Calendar now = (Calendar) calendar.clone();
        now.setTimeInMillis(calendar.getTimeInMillis() + (System.currentTimeMillis() - calendarSetAt));
        return now;
    }

    public VectorAnalogClock setScale(float scale) {
        this.scale = scale;
        requestLayout();
        return this;
    }

    public VectorAnalogClock setDiameterInDp(float diameterInDp) {
        this.diameterInDp = diameterInDp;
        requestLayout();
        return this;
    }

    /** Opacity in [0, 1]. */
    public VectorAnalogClock setOpacity(float opacity) {
        this.opacity = Math.max(0.0f, Math.min(1.0f, opacity));
        invalidate();
        return this;
    }

    public VectorAnalogClock setShowSeconds(boolean showSeconds) {
        this.showSeconds = showSeconds;
        invalidate();
        return this;
    }

    /** An ARGB colour for the face and hands. */
    public VectorAnalogClock setColor(int color) {
        this.color = color;
        invalidate();
        return this;
    }

    public int getColor() {
        return color;
    }

    private int diameterPx() {
        return Math.round(diameterInDp * scale * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = diameterPx();
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        float r = Math.min(cx, cy) * 0.95f;
        if (!initialized || r <= 0) {
            return;
        }
        paint.setColor(color);
        paint.setAlpha(Math.round(opacity * ((color >>> 24) & 0xFF)));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.04f);
        canvas.drawCircle(cx, cy, r, paint);
        Calendar now = getCalendar();
        int seconds = now.get(Calendar.SECOND);
        float minutes = now.get(Calendar.MINUTE) + seconds / 60.0f;
        float hours = now.get(Calendar.HOUR) + minutes / 60.0f;
        hand(canvas, cx, cy, hours / 12.0f, r * 0.5f, r * 0.06f);
        hand(canvas, cx, cy, minutes / 60.0f, r * 0.75f, r * 0.04f);
        if (showSeconds) {
            hand(canvas, cx, cy, seconds / 60.0f, r * 0.85f, r * 0.015f);
        }
    }

    private void hand(Canvas canvas, float cx, float cy, float turn, float length, float width) {
        double angle = Math.toRadians(turn * 360.0 - 90.0);
        paint.setStrokeWidth(width);
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(angle) * length), cy + (float) (Math.sin(angle) * length), paint);
    }
}
