package app.util;

import com.dratara.navigation.map.route.finder.app.game_constant.MyApp;

import appbase.BaseApplication;
import appcontext.ApplicationContextModule;
import component.ComponentHolder;
import component.ComponentHolderUtil;

/**
 * Builds the dependency graph for the application and injects the application object once.
 */
public abstract class ComponentApplication extends BaseApplication implements ComponentHolder {
  private boolean injected = false;

  private final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(
      new dagger.hilt.android.internal.managers.e_2() {
        @Override
        public Object get() {
          // The graph is built with this application as its context module, so every context-based
          // binding uses the application context.
          return ApplicationComponent.builder().setAppModule(new ApplicationContextModule(ComponentApplication.this)).build();
        }
      }
  );

  public final dagger.hilt.android.internal.managers.d_2 getComponentManager() {
    return componentManager;
  }

  /**
   * The flag makes repeated calls no-ops, so the application fields are injected at most once.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((AppInjector) generatedComponent()).injectApp(((MyApp) ComponentHolderUtil.unwrap(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().h();
  }

  /**
   * Injection runs before super.onCreate(), so its fields are already set when the base class's
   * onCreate runs.
   */
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
