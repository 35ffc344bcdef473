/*
 * Immutable tile value; title and iconRes are resource ids, while id and showAd are stored as
 * given.
 */
package model;

/** One home tile: title string, icon drawable, the id HomeFragment opens, and whether an interstitial goes first. */
public class HomeTile {
    public final int title;
    public final int iconRes;
    public final int id;
    public final boolean showAd;

    public HomeTile(int title, int iconRes, int id, boolean showAd) {
        this.title = title;
        this.iconRes = iconRes;
        this.id = id;
        this.showAd = showAd;
    }
}
