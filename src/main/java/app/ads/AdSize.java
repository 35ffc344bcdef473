/*
 * Passed along with a loaded ad to AdManager to choose the template the ad is drawn into.
 */
package app.ads;

/**
 * Native ad templates: the small and the large layout, each with its call-to-action at the bottom.
 */
public enum AdSize {
    SMALL_BOTTOM_CTA,
    LARGE_BOTTOM_CTA
}
