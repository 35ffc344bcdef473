/*
 * A single callback that takes an int and the item involved.
 */
package listener;

/**
 * One callback for a row or host event: the position (or event type) and the item it concerns.
 */
public interface ActionListener {
    void onItemAction(int position, Object item);
}
