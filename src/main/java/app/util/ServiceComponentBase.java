package app.util;

import component.GeneratedComponentInjectable;
import scopes.ServiceScopeInjectable;
import services.ServiceInjectable;

/**
 * Service-level injection contract; ServiceComponentImpl fulfils it.
 */
public abstract class ServiceComponentBase implements ServiceInjectable, ServiceScopeInjectable, GeneratedComponentInjectable {
}
