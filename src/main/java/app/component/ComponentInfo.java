/*
 * Produces one description string from every ComponentEntry the container contributes, plus the
 * entries held by the ComponentRegistry singleton. createComponent declares a dependency on all
 * ComponentEntry contributions, and provideComponent turns them into an instance. The contributed
 * entries are joined once, in the constructor. The registry entries are read and appended on each
 * getDescription call, so later registry changes still show up.
 */
package app.component;

import java.util.Iterator;
import java.util.Set;

import components.ComponentSpec;
import components.DependencyProvider;
import components.Requirement;

public class ComponentInfo
        implements Describable {
    public final String entries;
    public final ComponentRegistry registry;

    public ComponentInfo(Set<ComponentEntry> set, ComponentRegistry componentRegistry) {
        this.entries = ComponentInfo.joinEntries(set);
        this.registry = componentRegistry;
    }

    public static ComponentSpec createComponent() {
        return ComponentSpec.builder(Describable.class).add(Requirement.allOf(ComponentEntry.class)).factory(container -> ComponentInfo.provideComponent(container)).build();
    }

    public static Describable provideComponent(DependencyProvider container) {
        return new ComponentInfo(container.getAll(ComponentEntry.class), ComponentRegistry.getInstance());
    }

    /**
     * Writes each entry as key/value with a single space between entries, in the set's iteration
     * order: two entries a→1 and b→2 give "a/1 b/2". An empty set gives "".
     */
    public static String joinEntries(Set<ComponentEntry> set) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            ComponentEntry componentEntry = (ComponentEntry) iterator.next();
            stringBuilder.append(componentEntry.getKey());
            stringBuilder.append('/');
            stringBuilder.append(componentEntry.getValue());
            // Skips the separator after the last entry, so the result never ends with a space.
            if (!iterator.hasNext()) continue;
            stringBuilder.append(' ');
        }
        return stringBuilder.toString();
    }

    @Override
    public String getDescription() {
        // With an empty registry the result is the contributed entries alone, with no trailing
        // space added.
        if (this.registry.getEntries().isEmpty()) {
            return this.entries;
        }
        return this.entries + " " + ComponentInfo.joinEntries(this.registry.getEntries());
    }
}
