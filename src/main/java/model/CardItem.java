/*
 * Immutable plan-card value whose getters return exactly what the constructor received.
 */
package model;

/** One premium plan card: its title, its price text and whether it is the plan selected at start. */
public class CardItem {
    private final String title;
    private final String description;
    private final boolean selected;

    /**
     * The two-argument form delegates with false, so a card built this way starts unselected.
     */
    public CardItem(String title, String description) {
        this(title, description, false);
    }

    public CardItem(String title, String description, boolean selected) {
        this.title = title;
        this.description = description;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelected() {
        return selected;
    }
}
