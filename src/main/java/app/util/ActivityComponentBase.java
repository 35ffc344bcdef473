/*
 * Declares the activity-scoped Hilt component type. It gathers the injector interfaces for the
 * app's activities, Hilt's activity component marker, and the entry points through which Hilt
 * fetches view-model factories and fragment component builders.
 */
package app.util;

import activities.MyLocationMapActivityInjector;
import ads.SplashActivityInjector;
import app.ads.ActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import injection.LanguagesActivityInjector;
import injection.MyLocationActivityInjector;

public abstract class ActivityComponentBase  implements SplashActivityInjector, ActivityInjector, LanguagesActivityInjector,
        MyLocationMapActivityInjector, MyLocationActivityInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent{
}
