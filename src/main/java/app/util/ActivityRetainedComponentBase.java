package app.util;

import component.GeneratedComponentInjectable;
import scopes.RetainedScopeInjectable;

/**
 * Contracts the retained-scope component must fulfil.
 */
public abstract class ActivityRetainedComponentBase implements RetainedScopeInjectable,
        dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2,
        GeneratedComponentInjectable{
}
