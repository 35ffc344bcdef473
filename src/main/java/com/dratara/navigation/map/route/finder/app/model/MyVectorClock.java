package com.dratara.navigation.map.route.finder.app.model;

import android.content.Context;
import android.util.AttributeSet;

import app.util.f0_2;

public class MyVectorClock extends f0_2 {

    public MyVectorClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Public, so f() can also be run again after construction.
     */
    public final void init() {
        f();
    }

}
