package com.dratara.navigation.map.route.finder.app.history;

/** Re-enables the clear button after its debounce delay. */
public class ResetClickRunnable implements Runnable {
    public ResetClickRunnable(RouteHistoryActivity activity) {
        this.activity = activity;
    }

    public final RouteHistoryActivity activity;

    /**
     * Posted 300 ms after a clear tap; resetting clickBusy lets the clear button respond again.
     */
    @Override
    public final void run() {
        RouteHistoryActivity.setClickBusy(activity, false);
    }
}
