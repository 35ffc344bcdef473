// Stand-in for MPAndroidChart (not served): the chart's legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm {
        LINE
    }

    public Legend() {
    }

    /**
     * Ignored in this stub.
     */
    public void setForm(LegendForm shape) {
    }
}
