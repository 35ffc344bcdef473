/*
 * Single-method callback whose onDone takes no arguments and returns nothing.
 */
package ads;

public interface LoadCallback {
    void onDone();
}
