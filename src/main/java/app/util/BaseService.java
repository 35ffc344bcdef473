package app.util;

import injectors.ServiceInjector;
import markers.ComponentMarker;
import services.ServiceComponents;

/**
 * Declares no members. It only combines the listed interfaces under one type.
 */
public abstract class BaseService implements
        ServiceInjector, ServiceComponents.BuilderEntryPoint, ComponentMarker {
}
