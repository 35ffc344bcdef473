/*
 * Holds one mutable static int, themeA, set to a fixed number.
 */
package ads;

public abstract class ThemeRes {
    public static int themeA = 2132213761;
}
