package app.util;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.g_2;

import entries.EntryPoints;
import markers.ComponentMarker;

/**
 * Declares no members. It only combines the listed interfaces under one type.
 */
public abstract class BaseComponent implements AppInjector2,
        EntryPoints.ComponentEntryPoint, b_2.b_3,
        g_2.a_2,
        ComponentMarker {
}
