/*
 * Eight layout resource ids copied from R into camelCase constants. Ids holds view ids with
 * matching prefixes, such as cardItemTitle.
 */
package res;

/** Layout ids read by name by the app.binding classes (set from the generated R). */
public final class Layouts {
    public static final int mediaItem = R.layout.media_item;
    public static final int linearItem = R.layout.linear_item;
    public static final int buttonRow = R.layout.button_row;
    public static final int form = R.layout.form;
    public static final int webView = R.layout.web_view;
    public static final int imageOnly = R.layout.image_only;
    public static final int listScreen = R.layout.list_screen;
    public static final int cardItem = R.layout.card_item;

    /**
     * Private and empty, so the class cannot be instantiated.
     */
    private Layouts() {
    }
}
