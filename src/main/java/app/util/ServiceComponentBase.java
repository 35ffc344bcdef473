/*
 * Names the service-scoped Hilt component and adds no members of its own.
 */
package app.util;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase implements ServiceComponent, GeneratedComponent {
}
