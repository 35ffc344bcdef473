/*
 * Builds component specs that contribute ComponentEntry key/value pairs. createKey wraps a value
 * known up front. createComponentWithFormatter declares a required Context and leaves the value
 * unset until the container runs its factory. That factory calls provideKey, which gets the
 * Context from the container and passes it to the Formatter.
 */
package app.component;

import android.content.Context;

import components.ComponentSpec;
import components.DependencyProvider;
import components.Requirement;

public abstract class ComponentFactory {

    public static ComponentSpec createKey(String key, String value) {
        return ComponentSpec.contribution(ComponentEntry.create(key, value), ComponentEntry.class);
    }

    public static ComponentSpec createComponentWithFormatter(final String key, final Formatter formatter) {
        return ComponentSpec.contributionBuilder(ComponentEntry.class).add(Requirement.required(Context.class)).factory(container -> {
            return ComponentFactory.provideKey(key, formatter, container);
        }).build();
    }

    public static ComponentEntry provideKey(String key, Formatter formatter, DependencyProvider container) {
        Context context = container.get(Context.class);
        return ComponentEntry.create(key, formatter.format(context));
    }

    public static interface Formatter {
        public String format(Object value);
    }

}
