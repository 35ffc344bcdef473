package app.util;

import activities.ActivityInjectable;
import activities.BaseActivityInjector;
import activities.MyLocationPresenter;
import ads.SplashNavigator;
import app.ads.ActivityInjector;
import component.GeneratedComponentInjectable;
import scopes.ActivityScopeInjectable;
import viewmodel.ViewModelFactoryHolder;

/**
 * Groups every activity-level injection contract, so one activity component serves all activity
 * types.
 */
public abstract class ActivityComponentBase  implements SplashNavigator, ActivityInjector, ActivityInjectable,
        BaseActivityInjector, MyLocationPresenter, ActivityScopeInjectable, ViewModelFactoryHolder.ActivityFactoryOwner,
        dagger.hilt.android.internal.managers.f_2.a_2, GeneratedComponentInjectable{
}
