/*
 * Guesses whether the on-screen keyboard is shown by comparing the visible window frame with the
 * root view height on every layout pass, and calls back only when that guess changes. A static map
 * keeps one detector per listener: register detaches and replaces any earlier one, and unregister
 * detaches and drops it.
 */
package app.weather;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;

public class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener {

    public View contentView;
    public float density;


    public interface KeyboardListener{
        void onVisibilityChanged(boolean visible);
    }

   public KeyboardListener callback;

    public static HashMap<KeyboardListener, KeyboardVisibilityDetector> listeners = new HashMap<>();


    /**
     * Detect if the keyboard is visible
     *
     * @param activity   activity
     * @param callback     callback
     */
    public KeyboardVisibilityDetector(Activity activity, KeyboardListener callback) {
        this.callback = callback;

        // first child of the activity's content frame
        contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The activity's content view must already be set, or getChildAt returns null and this
        // line throws.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // px to dp divider
        density = activity.getResources().getDisplayMetrics().density;
    }

    public static void register(Activity activity, KeyboardListener listener) {
        unregister(listener);
        listeners.put(listener, new KeyboardVisibilityDetector(activity, listener));
    }

    public static void unregister(KeyboardListener listener) {
        if (listeners.containsKey(listener)) {
            listeners.get(listener).detach();
            listeners.remove(listener);
        }
    }

    /**
     * Null until the first layout pass, so that pass always reports.
     */
    public Boolean lastState = null;

    public final void detach() {
        callback = null;

        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();

        // r will be populated with the coordinates of the view area that is still visible
        contentView.getWindowVisibleDisplayFrame(r);

        int heightDiff = contentView.getRootView().getHeight() - (r.bottom - r.top) ;

        // Compared in dp: with density 2.0, a root height of 1920 px and a visible frame of 1000
        // px, the difference is 920 px, or 460 dp, above 200, so visible.
        boolean isVisible = (heightDiff / density) > 200;

        if (callback != null && (lastState == null || isVisible != lastState)) {
            lastState = isVisible;
            callback.onVisibilityChanged(isVisible);
        }
    }

}
