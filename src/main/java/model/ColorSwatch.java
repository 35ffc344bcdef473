package model;

/** One tutorial picture: the drawable set as the row's background. */
public class ColorSwatch {
    public final int backgroundResId;

    public ColorSwatch(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }
}
