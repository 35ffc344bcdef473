// Stand-in for MPAndroidChart (not served): base of the chart parts that can be switched on and off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public ComponentBase() {
    }

    /**
     * Ignored in this stub.
     */
    public void setEnabled(boolean enabled) {
    }
}
