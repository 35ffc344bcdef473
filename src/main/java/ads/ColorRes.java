/*
 * Holds colour-related int constants in two groups: lettered fields that are plain mutable statics
 * set to fixed numbers, and named final fields copied from R.color when the class initialises. The
 * class is abstract and has no methods, so it is only read through its static fields.
 */
package ads;

public abstract class ColorRes {
    /**
     * These lettered fields are not final, so any code may reassign them, and later readers see
     * the new value.
     */
    public static int colorA = 2131099684;
    public static int colorB = 2131099702;
    public static int colorC = 2131099703;
    public static int colorD = 2131099704;
    public static int colorE = 2131099705;
    public static int colorF = 2131099706;
    public static int colorG = 2131099707;
    public static int colorH = 2131099708;
    public static int colorI = 2131099709;
    public static int colorJ = 2131099710;
    public static int colorK = 2131099711;
    public static int colorL = 2131099769;
    public static int colorM = 2131099770;
    public static int colorN = 2131100426;
    public static final int tabSelected = R.color.tab_selected;
    public static final int selectedTint = R.color.selected_tint;
    public static final int themeColorDefault = R.color.theme_color_default;
    public static final int themeColor1 = R.color.theme_color_1;
    public static final int themeColor2 = R.color.theme_color_2;
    public static final int themeColor3 = R.color.theme_color_3;
    public static final int themeColor4 = R.color.theme_color_4;
    public static final int themeColor5 = R.color.theme_color_5;
    public static final int themeColor6 = R.color.theme_color_6;
    public static final int themeColor7 = R.color.theme_color_7;
    public static final int themeColor8 = R.color.theme_color_8;
    public static final int themeColor9 = R.color.theme_color_9;
    public static final int snackbarAction = R.color.snackbar_action;
}
