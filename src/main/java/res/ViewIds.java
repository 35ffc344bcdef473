/*
 * Copies view ids from the generated R class into static int constants, mostly named after the
 * resource in camelCase, for example R.id.iv_back becomes ivBack. Every value is read from R, so
 * the constants always follow it. The private constructor prevents instantiation.
 */
package res;

/** View ids read by name by the app.binding and binding classes (set from the generated R). */
public final class ViewIds {
    /**
     * ivServiceTypeSelector and serviceTypeSelector further down read two different resources, so
     * they hold different ids.
     */
    public static final int ivServiceTypeSelector = R.id.iv_service_type_selector;
    public static final int titleGroupItem = R.id.title_group_item;
    public static final int ivBack = R.id.iv_back;
    public static final int iconGroupItem = R.id.icon_group_item;
    public static final int header = R.id.header;
    public static final int appBarLayout = R.id.app_bar_layout;
    public static final int toolbarPremiumFeatures = R.id.toolbar_premium_features;
    /**
     * Here the field name and the resource name differ: nativeBenefitRecycler reads
     * R.id.icon_list, so searching the layouts for the field name finds nothing.
     */
    public static final int nativeBenefitRecycler = R.id.icon_list;
    public static final int serviceTypeSelector = R.id.service_type_selector;
    /**
     * rvNativeBenefits reads its own resource and is a separate id from nativeBenefitRecycler.
     */
    public static final int rvNativeBenefits = R.id.rv_native_benefits;
    public static final int adRoot = R.id.ad_root;
    public static final int actionButton = R.id.action_button;
    public static final int ivReview = R.id.iv_review;
    public static final int prog = R.id.prog;
    public static final int labelAdded = R.id.label_added;
    public static final int labelAppName = R.id.label_app_name;
    public static final int labelMessage = R.id.label_message;
    public static final int labelValue = R.id.label_value;
    public static final int tab = R.id.tab;
    public static final int viewPager = R.id.view_pager;
    /**
     * The permission ids carry digits 1 and 2, unlike the word-numbered form ids in Ids.
     */
    public static final int labelPermission1 = R.id.label_permission1;
    public static final int layoutParent = R.id.layout_parent;
    public static final int layoutPermission1 = R.id.layout_permission1;
    public static final int layoutPermission2 = R.id.layout_permission2;
    public static final int labelPermission2 = R.id.label_permission2;
    /**
     * Resource names ending in _view or _button keep that suffix in the constant name.
     */
    public static final int bannerView = R.id.banner_view;
    public static final int permissionButton = R.id.permission_button;
    public static final int colorList = R.id.color_list;
    public static final int applyButton = R.id.apply_button;
    public static final int resetButton = R.id.reset_button;
    public static final int cancelButton = R.id.cancel_button;
    public static final int cardView = R.id.card_view;
    public static final int checkView = R.id.check_view;
    public static final int removeButton = R.id.remove_button;
    public static final int extraView = R.id.extra_view;
    /**
     * titleView reads R.id.titleView, a resource already named in camelCase, while its neighbours
     * come from snake_case names such as subtitle_view.
     */
    public static final int titleView = R.id.titleView;
    public static final int subtitleView = R.id.subtitle_view;
    public static final int dayView = R.id.day_view;
    public static final int timeView = R.id.time_view;
    public static final int dateView = R.id.date_view;
    public static final int closeButton = R.id.close_button;
    public static final int toolbar = R.id.toolbar;
    public static final int recyclerView = R.id.recycler_view;
    public static final int apkIcon = R.id.apk_icon;
    /**
     * feature1 through feature4 keep the digits of their resource names.
     */
    public static final int feature1 = R.id.feature1;
    public static final int feature2 = R.id.feature2;
    public static final int feature3 = R.id.feature3;
    public static final int feature4 = R.id.feature4;
    /**
     * These label_ ids keep the label prefix in the constant name, as in labelAddedDetail.
     */
    public static final int labelAddedDetail = R.id.label_added_detail;
    public static final int labelHeaderDescription = R.id.label_header_description;
    public static final int labelHeaderTitle = R.id.label_header_title;
    public static final int labelQuickDescription = R.id.label_quick_description;
    public static final int labelSetupDescription = R.id.label_setup_description;
    public static final int labelSetupTitle = R.id.label_setup_title;
    public static final int labelStatus = R.id.label_status;
    public static final int latest = R.id.latest;
    public static final int now = R.id.now;

    /**
     * Private and empty, so no instance can be created.
     */
    private ViewIds() {
    }
}
