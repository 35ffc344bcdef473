package com.dratara.navigation.map.route.finder.app.model;

import android.content.Context;
import android.util.AttributeSet;

import com.turki.vectoranalogclock.VectorAnalogClock;

public class MyVectorClock extends VectorAnalogClock {

    public MyVectorClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Public, so initializeSimple() can also be run again after construction.
     */
    public final void init() {
        initializeSimple();
    }

}
