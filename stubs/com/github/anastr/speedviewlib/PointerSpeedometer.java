// Stand-in for speedviewlib (not served): a speedometer view that keeps its settings and speed; draws a plain dial.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PointerSpeedometer extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float minSpeed = 0.0f;
    private float maxSpeed = 100.0f;
    private float speed = 0.0f;
    private String unit = "Km/h";
    private int textColor = Color.WHITE;
    private int speedTextColor = Color.WHITE;
    private int unitTextColor = Color.WHITE;
    private int centerCircleColor = Color.WHITE;

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Moves the needle at once; the speed is kept within [minSpeed, maxSpeed]. */
    public void setSpeedAt(float speed) {
        this.speed = Math.max(minSpeed, Math.min(maxSpeed, speed));
        invalidate();
    }

    public float getSpeed() {
        return speed;
    }

    public void setMinSpeed(float minSpeed) {
        if (minSpeed >= maxSpeed) {
            throw new IllegalArgumentException("minSpeed must be smaller than maxSpeed !!");
        }
        this.minSpeed = minSpeed;
        setSpeedAt(speed);
    }

    public void setMaxSpeed(float maxSpeed) {
        if (minSpeed >= maxSpeed) {
            throw new IllegalArgumentException("minSpeed must be smaller than maxSpeed !!");
        }
        this.maxSpeed = maxSpeed;
        setSpeedAt(speed);
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public String getUnit() {
        return unit;
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setSpeedTextColor(int color) {
        speedTextColor = color;
        invalidate();
    }

    public void setUnitTextColor(int color) {
        unitTextColor = color;
        invalidate();
    }

    public void setCenterCircleColor(int color) {
        centerCircleColor = color;
        invalidate();
    }

    /**
     * The count is ignored here. In speedviewlib this sets how many ticks are drawn around the
     * dial.
     */
    public void setTickNumber(int tickNumber) {
        invalidate();
    }

    public void setMarksNumber(int marksNumber) {
        invalidate();
    }

    /**
     * Ignored in this stub. In speedviewlib, tremble makes the needle shake randomly around the
     * set speed.
     */
    public void setWithTremble(boolean withTremble) {
    }

    /** A circle, a needle for the speed over a 270-degree arc, and the speed with its unit. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        float r = Math.min(cx, cy) * 0.9f;
        if (r <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.05f);
        paint.setColor(textColor);
        canvas.drawCircle(cx, cy, r, paint);
        double angle = Math.toRadians(135.0 + 270.0 * (speed - minSpeed) / (maxSpeed - minSpeed));
        paint.setColor(centerCircleColor);
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(angle) * r * 0.8), cy + (float) (Math.sin(angle) * r * 0.8), paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, r * 0.08f, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r * 0.25f);
        paint.setColor(speedTextColor);
        canvas.drawText(String.format(java.util.Locale.getDefault(), "%.0f", speed), cx, cy + r * 0.5f, paint);
        paint.setTextSize(r * 0.12f);
        paint.setColor(unitTextColor);
        canvas.drawText(unit, cx, cy + r * 0.7f, paint);
    }
}
