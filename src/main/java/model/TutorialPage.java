/*
 * Immutable holder of one drawable resource id, set once by the constructor.
 */
package model;

/** One tutorial picture: the drawable set as the row's background. */
public class TutorialPage {
    public final int backgroundResId;

    public TutorialPage(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }
}
