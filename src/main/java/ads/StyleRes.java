/*
 * Holds style int constants: lettered fields are mutable statics set to fixed numbers, while the
 * named finals copy the main theme variants and the loading dialog style from R.style at class
 * initialisation.
 */
package ads;

public abstract class StyleRes {
    public static int styleA = 2132082983;
    public static int styleB = 2132082984;
    public static int styleC = 2132082985;
    public static int styleD = 2132082986;
    public static int styleE = 2132082987;
    public static int styleF = 2132082988;
    public static int styleG = 2132082989;
    public static int styleH = 2132082990;
    public static int styleI = 2132082991;
    public static int styleJ = 2132082992;
    public static int styleK = 2132082993;
    /**
     * Ten theme styles follow, Default then Color1 to Color9, numbered like the themeColor fields
     * in ColorRes.
     */
    public static final int themeDefault = R.style.Theme_Main_Default;
    public static final int theme1 = R.style.Theme_Main_Color1;
    public static final int theme2 = R.style.Theme_Main_Color2;
    public static final int theme3 = R.style.Theme_Main_Color3;
    public static final int theme4 = R.style.Theme_Main_Color4;
    public static final int theme5 = R.style.Theme_Main_Color5;
    public static final int theme6 = R.style.Theme_Main_Color6;
    public static final int theme7 = R.style.Theme_Main_Color7;
    public static final int theme8 = R.style.Theme_Main_Color8;
    public static final int theme9 = R.style.Theme_Main_Color9;
    public static final int loadingDialogTheme = R.style.LoadingDialogTheme;
}
