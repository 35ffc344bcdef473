/*
 * Application base that creates the app's dependency component on demand and injects the running
 * application into it before the rest of onCreate runs. The component manager calls the supplier
 * to build an ApplicationComponent from a context module wrapping this application.
 */
package app.util;

import com.dratara.navigation.map.route.finder.app.game_constant.MyApp;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ComponentApplication extends Application implements GeneratedComponentManager<Object> {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
          return ApplicationComponent.builder().setAppModule(new ApplicationContextModule(ComponentApplication.this)).build();
        }
      }
  );

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  public void inject() {
    // The flag makes repeated calls do nothing, so the fields are injected at most once. The cast
    // that follows assumes the running instance is a MyApp.
    if (!injected) {
      injected = true;
      ((AppInjector) generatedComponent()).injectApp(((MyApp) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Runs before super.onCreate, so the injected fields are set before the superclass's onCreate
    // runs.
    inject();
    super.onCreate();
  }
}
