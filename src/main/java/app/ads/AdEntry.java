/*
 * Pairs a native ad loader with the placement key it was queued under. Both are fixed at
 * construction and only read afterwards.
 */
package app.ads;

/**
 * One native ad loader kept in AdManager's pending list under its placement key.
 */
public final class AdEntry {
    private final AdLoader loader;
    private final String key;

    public AdEntry(AdLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }

    public final AdLoader getLoader() {
        return loader;
    }

    public final String getKey() {
        return key;
    }
}
