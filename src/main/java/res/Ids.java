/*
 * Copies view ids from the generated R class into static int constants. Each constant is named
 * after its resource in camelCase, for example media_item_divider becomes mediaItemDivider. The
 * ids are grouped by resource-name prefix. Because every value is read from R, the constants
 * always follow it. The private constructor keeps the class from being instantiated.
 */
package res;

/** View ids read by name by the app.binding classes (set from the generated R). */
public final class Ids {
    /**
     * The media_item ids: divider, avatar, container, thumbnail, icon, badge and three text views.
     */
    public static final int mediaItemDivider = R.id.media_item_divider;
    public static final int mediaItemAvatar = R.id.media_item_avatar;
    public static final int mediaItemContainer = R.id.media_item_container;
    public static final int mediaItemThumbnail = R.id.media_item_thumbnail;
    public static final int mediaItemIcon = R.id.media_item_icon;
    public static final int mediaItemBadge = R.id.media_item_badge;
    public static final int mediaItemTitle = R.id.media_item_title;
    public static final int mediaItemSubtitle = R.id.media_item_subtitle;
    public static final int mediaItemCaption = R.id.media_item_caption;
    /**
     * The linear_item ids; Layouts.linearItem holds a layout resource with the same prefix.
     */
    public static final int linearItemContent = R.id.linear_item_content;
    public static final int linearItemImage = R.id.linear_item_image;
    public static final int linearItemTitle = R.id.linear_item_title;
    public static final int linearItemSubtitle = R.id.linear_item_subtitle;
    /**
     * The button_row ids: an action, three icons (start, center, end) and two texts.
     */
    public static final int buttonRowAction = R.id.button_row_action;
    public static final int buttonRowIconStart = R.id.button_row_icon_start;
    public static final int buttonRowIconCenter = R.id.button_row_icon_center;
    public static final int buttonRowIconEnd = R.id.button_row_icon_end;
    public static final int buttonRowPrimaryText = R.id.button_row_primary_text;
    public static final int buttonRowSecondaryText = R.id.button_row_secondary_text;
    /**
     * The form ids: five checks numbered in words as in their resource names, an all check, an
     * input, a toolbar and four labels.
     */
    public static final int formCard = R.id.form_card;
    public static final int formCheckAll = R.id.form_check_all;
    public static final int formCheckOne = R.id.form_check_one;
    public static final int formCheckTwo = R.id.form_check_two;
    public static final int formCheckThree = R.id.form_check_three;
    public static final int formCheckFour = R.id.form_check_four;
    public static final int formCheckFive = R.id.form_check_five;
    public static final int formInput = R.id.form_input;
    public static final int formToolbar = R.id.form_toolbar;
    public static final int formLabelOne = R.id.form_label_one;
    public static final int formLabelTwo = R.id.form_label_two;
    public static final int formLabelThree = R.id.form_label_three;
    public static final int formLabelFour = R.id.form_label_four;
    /**
     * The web_view ids (content and progress) and the single image_only id.
     */
    public static final int webViewContent = R.id.web_view_content;
    public static final int webViewProgress = R.id.web_view_progress;
    public static final int imageOnlyImage = R.id.image_only_image;
    /**
     * The list_ ids: toolbar, logo, recycler, empty text, app bar and footer text.
     */
    public static final int listToolbar = R.id.list_toolbar;
    public static final int listLogo = R.id.list_logo;
    public static final int listRecycler = R.id.list_recycler;
    public static final int listEmptyText = R.id.list_empty_text;
    public static final int listAppBar = R.id.list_app_bar;
    public static final int listFooterText = R.id.list_footer_text;
    /**
     * The card_item ids: the card plus its icon, title and description.
     */
    public static final int cardItemCard = R.id.card_item_card;
    public static final int cardItemIcon = R.id.card_item_icon;
    public static final int cardItemTitle = R.id.card_item_title;
    public static final int cardItemDescription = R.id.card_item_description;

    /**
     * Private and empty, so no instance can be created outside the class.
     */
    private Ids() {
    }
}
