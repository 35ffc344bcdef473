/*
 * Both fields always hold the same id that was passed to the constructor.
 */
package model;

/** One theme colour: a colour resource id, read as {@code color} or {@code colorRes}. */
public class ColorItem {
    public final int color;
    public final int colorRes;

    public ColorItem(int colorResId) {
        color = colorResId;
        colorRes = colorResId;
    }
}
