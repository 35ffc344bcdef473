/*
 * Names the splash screen's layout id as one constant.
 */
package ads;

/** Layout ids read by name (set from the generated R). */
public final class LayoutIds {
    public static final int SPLASH_LAYOUT = R.layout.activity_splash;

    private LayoutIds() {
    }
}
