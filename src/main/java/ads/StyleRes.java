package ads;

/**
 * Fields are public and not final, so any assignment changes every later read.
 */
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
}
