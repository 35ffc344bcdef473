// Stand-in for MPAndroidChart (not served): a vertical axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean inverted;

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public YAxis(AxisDependency position) {
    }

    public void setInverted(boolean enabled) {
        inverted = enabled;
    }

    public boolean isInverted() {
        return inverted;
    }
}
