/*
 * Names the view and destination ids used by the main window and the splash screen, so other code
 * refers to them by role.
 */
package ads;

/** View and destination ids read by name (set from the generated R). */
public final class ViewIds {
    /** The main window's NavHost (same id as R.id.holder). */
    public static final int CONFIG_ID = R.id.holder;
    /** The home destination; Back there opens the exit dialog. */
    public static final int EXIT_STATUS = R.id.homeFragment;
    /** Parent view for the main window's snackbar. */
    public static final int SNACKBAR_ANCHOR = R.id.main_root;
    /** The splash screen's image. */
    public static final int SPLASH_IMAGE = R.id.splash_image;

    private ViewIds() {
    }
}
