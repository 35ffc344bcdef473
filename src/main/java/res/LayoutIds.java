/*
 * Copies twelve layout resource ids from the generated R class into camelCase constants; for
 * example R.layout.activity_main_window becomes activityMainWindow. Layouts holds a separate set
 * of layout ids, and no layout appears in both classes.
 */
package res;

/** Layout ids read by name by the app.binding and binding classes (set from the generated R). */
public final class LayoutIds {
    public static final int toolbarList = R.layout.toolbar_list;
    public static final int listPanel = R.layout.list_panel;
    public static final int ratingItem = R.layout.rating_item;
    public static final int tabPager = R.layout.tab_pager;
    public static final int linearRow = R.layout.linear_row;
    public static final int activityMainWindow = R.layout.activity_main_window;
    public static final int dialogLocationPermission = R.layout.dialog_location_permission;
    public static final int colorDialog = R.layout.color_dialog;
    public static final int colorItem = R.layout.color_item;
    public static final int routeRow = R.layout.route_row;
    public static final int tutorials = R.layout.tutorials;
    public static final int detail = R.layout.detail;

    /**
     * Private and empty, so the class is never instantiated.
     */
    private LayoutIds() {
    }
}
