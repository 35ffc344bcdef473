package app.util;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;

import com.dratara.navigation.map.route.finder.app.MySplashActivity;
import com.dratara.navigation.map.route.finder.app.ads.openAd.AppOpenManager;
import com.dratara.navigation.map.route.finder.app.game_activity.LanguagesActivity;
import com.dratara.navigation.map.route.finder.app.game_activity.MyLocationActivity;
import com.dratara.navigation.map.route.finder.app.game_activity.MyLocationMapActivity;
import com.dratara.navigation.map.route.finder.app.game_constant.MyApp;
import com.dratara.navigation.map.route.finder.app.game_service.ServiceGame;

import activities.LanguagesInjector;
import activities.LocationInjector;
import activities.LocationMapInjector;
import ads.SplashActivityBinder;
import app.adapter.LanguageAdapter;
import app.ads.NativeAdActivity;
import app.ads.NativeAdFragment;
import app.interstitial.SplashInterstitialController;
import appcontext.ApplicationContextModule;
import appcontext.ApplicationModule;
import builders.ActivityComponentBuilderBase;
import builders.ActivityRetainedComponentBuilderBase;
import builders.FragmentComponentBuilderBase;
import builders.ServiceComponentBuilderBase;
import builders.ViewModelComponentBuilderBase;
import collect.ViewModelKeys;
import collect.ViewModelMapping;
import di.Provider;
import geo.FusedLocationClient;
import inject.DoubleCheck;
import inject.Preconditions;
import lifecycles.RetainedLifecycle;
import lifecycles.ViewModelScopeLifecycle;
import location.ActivityInjectorHelper;
import location.DialogFragmentContract;
import location.FragmentInjectorHelper;
import modules.ProviderModuleFour;
import modules.ProviderModuleOne;
import modules.ProviderModuleThree;
import modules.ProviderModuleTwo;
import network.ConnectivityRepository;
import services.ServiceInjector;
import viewmodel.ViewModelFactoryBuilder;
import viewmodel.ViewModelFactoryHolder;

import java.util.Map;
import java.util.Set;

/**
 * Hand-written dependency graph: an application-wide component plus nested retained, activity,
 * fragment, view-model and service components that all share the one application component they
 * were built from.
 */
public abstract class ApplicationComponent {

  /**
   * Each call returns a fresh builder, and each build() on it creates a separate graph with its
   * own providers.
   */
  public static ApplicationComponent.ApplicationComponentBuilder builder() {
    return new ApplicationComponent.ApplicationComponentBuilder();
  }

  public static final class ApplicationComponentBuilder {
    private ApplicationContextModule appModule;

    private ApplicationComponentBuilder() {
    }

    /**
     * A null module is rejected by checkNotNullObject here, so build() only has to detect a module
     * that was never set.
     */
    public ApplicationComponent.ApplicationComponentBuilder setAppModule(
        ApplicationContextModule appModule) {
      this.appModule = Preconditions.checkNotNullObject(appModule);
      return this;
    }

    /**
     * Fails through checkSet when setAppModule was never called, so no component exists without
     * its application context module.
     */
    public BaseComponent build() {
      Preconditions.checkSet(appModule, ApplicationContextModule.class);
      return new ApplicationComponent.ApplicationComponentImpl(appModule);
    }
  }

  /**
   * Holds the app-wide providers. Every nested component keeps a reference to this instance, so
   * all activities, fragments and services read the same seven providers.
   */
  private static final class ApplicationComponentImpl extends BaseComponent {
    private final ApplicationContextModule appModule;

    /**
     * Self-reference handed to SwitchingProvider and to the nested builders, so they all resolve
     * bindings through this exact component.
     */
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl = this;

    private Provider sharedPreferencesProvider;

    private Provider appOpenManagerProvider;

    private Provider repositoryProvider;

    private Provider connectivityManagerProvider;

    private Provider adRepositoryProvider;

    private Provider adProvider;

    private Provider databaseProvider;

    private ApplicationComponentImpl(ApplicationContextModule appModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam);

    }

    /**
     * Builds a new PreferenceStore on every call; only the SharedPreferences under it comes from
     * the shared provider.
     */
    private PreferenceStore getPreferenceManager() {
      return new PreferenceStore((SharedPreferences) sharedPreferencesProvider.get());
    }

    /**
     * Field injection for the application object: the preference wrapper and the AppOpenManager,
     * in that order.
     */
    private MyApp injectApplication(MyApp instance) {
      AppInjector_MembersInjector.injectAdManager(instance, getPreferenceManager());
      AppInjector_MembersInjector.injectAppOpenManager(instance, (AppOpenManager) appOpenManagerProvider.get());
      return instance;
    }

    /**
     * Ids 0 to 6 must match the cases in SwitchingProvider.get(). Dependencies between bindings
     * are looked up inside get(), not here, so assignment order does not matter as long as every
     * field is set before the first get().
     */
    private void initialize(final ApplicationContextModule appModuleParam) {
      this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 0));
      this.appOpenManagerProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 1));
      this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 2));
      this.connectivityManagerProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 3));
      this.adRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 4));
      this.adProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 5));
      this.databaseProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 6));

    }

    @Override
    public void injectApp(MyApp paramMyApp) {
      injectApplication(paramMyApp);
    }

    @Override
    public ServiceComponentBuilderBase serviceComponentBuilder() {
      return new ApplicationComponent.ServiceComponentBuilder(applicationComponentImpl);
    }

    @Override
    public ActivityRetainedComponentBuilderBase activityRetainedComponentBuilder(
        ) {
      return new ApplicationComponent.ActivityRetainedComponentBuilder(applicationComponentImpl);
    }

    @Override
    public Set getViewModelKeys() {
      return ViewModelKeys.keys();
    }

    // Creates the application-wide binding selected by id.
    private static final class SwitchingProvider implements Provider {
      private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

      private final int id;

      SwitchingProvider(ApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
          int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Getting one binding can pull in others. For example, the first
        // appOpenManagerProvider.get() runs id 1, which calls repositoryProvider (id 2), which
        // calls connectivityManagerProvider (id 3).
        switch (id) {
          case 0: // android.content.SharedPreferences
          return ProviderModuleFour.provideSharedPreferences(ApplicationModule.provideContext(applicationComponentImpl.appModule));

          // AppOpenManager and SplashInterstitialController both take their ConnectivityRepository
          // from repositoryProvider instead of building their own.
          case 1: // com.dratara.navigation.map.route.finder.app.ads.openAd.AppOpenManager
          return new AppOpenManager((ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());

          case 2: // network.ConnectivityRepository
          return new ConnectivityRepository((ConnectivityManager) applicationComponentImpl.connectivityManagerProvider.get());

          case 3: // android.net.ConnectivityManager
          return ProviderModuleTwo.provideConnectivityManager(ApplicationModule.provideContext(applicationComponentImpl.appModule));

          // Later cast to com.bumptech.glide.k_2 when it is injected into activities, fragments
          // and ServiceGame.
          case 4:
          return ProviderModuleOne.provideRequestManager(ApplicationModule.provideContext(applicationComponentImpl.appModule));

          case 5: // app.interstitial.SplashInterstitialController
          return new SplashInterstitialController((ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());

          // Built by provideDatabase but read back as FusedLocationClient by the location
          // activities, so both sides must stay the same type.
          case 6: // geo.FusedLocationClient
          return ProviderModuleThree.provideDatabase(ApplicationModule.provideContext(applicationComponentImpl.appModule));

          // An id with no case is a wiring mistake; a new binding needs both a case here and a
          // provider field in initialize().
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builds a retained component that holds only the application component; it carries no activity.
   */
  private static final class ActivityRetainedComponentBuilder implements ActivityRetainedComponentBuilderBase {
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private ActivityRetainedComponentBuilder(
        ApplicationComponent.ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      return new ActivityRetainedComponentImpl(applicationComponentImpl);
    }
  }

  /**
   * The Service passed to the builder must be non-null and set before build().
   */
  private static final class ServiceComponentBuilder implements ServiceComponentBuilderBase {
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private Service service;

    private ServiceComponentBuilder(
        ApplicationComponent.ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ServiceComponentBuilder setService(Service service) {
      this.service = Preconditions.checkNotNullObject(service);
      return this;
    }

    @Override
    public ServiceComponentBase build() {
      Preconditions.checkSet(service, Service.class);
      return new ServiceComponentImpl(applicationComponentImpl, service);
    }
  }

  /**
   * Each retained component has its own savedStateHandleHolderProvider, so its value is per
   * retained component, not app-wide.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private final ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private Provider savedStateHandleHolderProvider;

    private ActivityRetainedComponentImpl(
        ApplicationComponent.ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;

      initialize();

    }

    private void initialize() {
      // Id 0 is the only binding at this scope; any other id throws in get().
      this.savedStateHandleHolderProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public RetainedLifecycle getSavedStateHandleHolder() {
      return (RetainedLifecycle) savedStateHandleHolderProvider.get();
    }

    @Override
    public ActivityComponentBuilderBase activityComponentBuilder() {
      return new ApplicationComponent.ActivityComponentBuilder(applicationComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Resolves the bindings that live at the retained scope.
     */
    private static final class SwitchingProvider implements Provider {
      private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

      private final ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(
          ApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
          ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl,
          int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        switch (id) {
          case 0:
          return dagger.hilt.android.internal.managers.c_2.a();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Both the saved-state handle and the view-model lifecycle are required; build() checks each one
   * with checkSet before creating the component.
   */
  private static final class ViewModelComponentBuilder implements ViewModelComponentBuilderBase {
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private final ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private androidx.lifecycle.e0_2 savedStateHandle;

    private ViewModelScopeLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(
        ApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
        ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilder setSavedStateHandle(androidx.lifecycle.e0_2 handle) {
      this.savedStateHandle = Preconditions.checkNotNullObject(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder setViewModelLifecycle(ViewModelScopeLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNullObject(viewModelLifecycle);
      return this;
    }

    @Override
    public BaseService build() {
      Preconditions.checkSet(savedStateHandle, androidx.lifecycle.e0_2.class);
      Preconditions.checkSet(viewModelLifecycle, ViewModelScopeLifecycle.class);
      return new ViewModelComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Activity components are built from the retained component, so activities under one retained
   * component share its saved-state holder.
   */
  private static final class ActivityComponentBuilder implements ActivityComponentBuilderBase {
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private final ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityComponentBuilder(
        ApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
        ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder setActivity(Activity activity) {
      this.activity = Preconditions.checkNotNullObject(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      Preconditions.checkSet(activity, Activity.class);
      return new ActivityComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Only the app-wide providers are used here; nothing is bound per service instance.
   */
  private static final class ServiceComponentImpl extends ServiceComponentBase {
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private final ApplicationComponent.ServiceComponentImpl serviceComponentImpl = this;

    private ServiceComponentImpl(ApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
        Service serviceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }

    @Override
    public void injectService(ServiceGame paramServiceGame) {
      injectServiceGame(paramServiceGame);
    }

    /**
     * ServiceGame gets the same adRepositoryProvider value that the activities and fragments
     * receive.
     */
    private ServiceGame injectServiceGame(ServiceGame instance) {
      ServiceInjector.injectRequestManager(instance, (com.bumptech.glide.k_2) applicationComponentImpl.adRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * The mapping comes from ViewModelMapping.mapping() and does not depend on the handle or
   * lifecycle given to the builder.
   */
  private static final class ViewModelComponentImpl extends BaseService {
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private final ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ApplicationComponent.ViewModelComponentImpl viewModelComponentImpl = this;

    private ViewModelComponentImpl(
        ApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
        ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl,
        androidx.lifecycle.e0_2 savedStateHandleParam,
        ViewModelScopeLifecycle viewModelLifecycleParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    @Override
    public Map getViewModelMapping() {
      return ViewModelMapping.mapping();
    }
  }

  /**
   * Every activity injection starts with the same three members: connectivity repository, a new
   * PreferenceStore, and the adRepositoryProvider value. Extras specific to the activity type
   * follow.
   */
  private static final class ActivityComponentImpl extends ActivityComponentBase {
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private final ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ApplicationComponent.ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(
        ApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
        ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl,
        Activity activityParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    @Override
    public void injectSplash(MySplashActivity paramMySplashActivity) {
      injectSplash2(paramMySplashActivity);
    }

    @Override
    public void injectLanguagesActivity(LanguagesActivity paramLanguagesActivity) {
      injectLanguages(paramLanguagesActivity);
    }

    @Override
    public void injectLocationActivity(MyLocationActivity paramMyLocationActivity) {
      injectLocation(paramMyLocationActivity);
    }

    @Override
    public void injectLocationMapActivity(MyLocationMapActivity paramMyLocationMapActivity) {
      injectLocationMap(paramMyLocationMapActivity);
    }

    @Override
    public void injectActivity(NativeAdActivity paramNativeAdActivity) {
      injectBase(paramNativeAdActivity);
    }

    @Override
    public FragmentComponentBuilderBase fragmentComponentBuilder() {
      return new FragmentComponentBuilder(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    /**
     * Each call creates a new factory and a new ViewModelComponentBuilder; the set of keys comes
     * from ViewModelKeys.keys().
     */
    @Override
    public ViewModelFactoryHolder.HiltViewModelFactory getHiltViewModelFactory() {
      return ViewModelFactoryBuilder.create(ViewModelKeys.keys(), new ViewModelComponentBuilder(applicationComponentImpl, activityRetainedComponentImpl));
    }

    private LanguagesActivity injectLanguages(LanguagesActivity instance) {
      ActivityInjectorHelper.injectConnectivityRepository(instance, (ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());
      ActivityInjectorHelper.injectPreferenceStore(instance, applicationComponentImpl.getPreferenceManager());
      ActivityInjectorHelper.injectRequestManager(instance, (com.bumptech.glide.k_2) applicationComponentImpl.adRepositoryProvider.get());
      // Each injection gets a new LanguageAdapter; it is not shared between activity instances.
      LanguagesInjector.injectLanguageAdapter(instance, new LanguageAdapter());
      return instance;
    }

    private MySplashActivity injectSplash2(MySplashActivity instance) {
      ActivityInjectorHelper.injectConnectivityRepository(instance, (ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());
      ActivityInjectorHelper.injectPreferenceStore(instance, applicationComponentImpl.getPreferenceManager());
      ActivityInjectorHelper.injectRequestManager(instance, (com.bumptech.glide.k_2) applicationComponentImpl.adRepositoryProvider.get());
      // The splash screen is the only activity that receives the SplashInterstitialController from
      // adProvider.
      SplashActivityBinder.bind(instance, (SplashInterstitialController) applicationComponentImpl.adProvider.get());
      return instance;
    }

    private MyLocationActivity injectLocation(MyLocationActivity instance) {
      ActivityInjectorHelper.injectConnectivityRepository(instance, (ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());
      ActivityInjectorHelper.injectPreferenceStore(instance, applicationComponentImpl.getPreferenceManager());
      ActivityInjectorHelper.injectRequestManager(instance, (com.bumptech.glide.k_2) applicationComponentImpl.adRepositoryProvider.get());
      // The location activities take their client from databaseProvider (id 6), so both receive
      // the same provider's value.
      LocationInjector.injectFusedLocationClient(instance, (FusedLocationClient) applicationComponentImpl.databaseProvider.get());
      return instance;
    }

    private MyLocationMapActivity injectLocationMap(MyLocationMapActivity instance) {
      ActivityInjectorHelper.injectConnectivityRepository(instance, (ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());
      ActivityInjectorHelper.injectPreferenceStore(instance, applicationComponentImpl.getPreferenceManager());
      ActivityInjectorHelper.injectRequestManager(instance, (com.bumptech.glide.k_2) applicationComponentImpl.adRepositoryProvider.get());
      LocationMapInjector.injectFusedLocationClient(instance, (FusedLocationClient) applicationComponentImpl.databaseProvider.get());
      return instance;
    }

    /**
     * Gets only the three shared base members, with no type-specific extras.
     */
    private NativeAdActivity injectBase(NativeAdActivity instance) {
      ActivityInjectorHelper.injectConnectivityRepository(instance, (ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());
      ActivityInjectorHelper.injectPreferenceStore(instance, applicationComponentImpl.getPreferenceManager());
      ActivityInjectorHelper.injectRequestManager(instance, (com.bumptech.glide.k_2) applicationComponentImpl.adRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * A fragment component is tied to the activity component it was built from.
   */
  private static final class FragmentComponentBuilder implements FragmentComponentBuilderBase {
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private final ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ApplicationComponent.ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentComponentBuilder(
        ApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
        ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ApplicationComponent.ActivityComponentImpl activityComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilder setFragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNullObject(fragment);
      return this;
    }

    @Override
    public FragmentComponentBase build() {
      Preconditions.checkSet(fragment, Fragment.class);
      return new FragmentComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  private static final class FragmentComponentImpl extends FragmentComponentBase {
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private final ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ApplicationComponent.ActivityComponentImpl activityComponentImpl;

    private final ApplicationComponent.FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(
        ApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
        ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ApplicationComponent.ActivityComponentImpl activityComponentImpl,
        Fragment fragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    @Override
    public void injectDialogFragment(DialogFragmentContract paramDialogFragmentContract) {
      injectDialogFragmentHelper(paramDialogFragmentContract);
    }

    @Override
    public void injectFragment(NativeAdFragment paramNativeAdFragment) {
      injectBaseFragment(paramNativeAdFragment);
    }

    /**
     * Fragments reuse their activity's factory path, so they see the same view-model keys as the
     * activity.
     */
    @Override
    public ViewModelFactoryHolder.HiltViewModelFactory getViewModelFactory() {
      return activityComponentImpl.getHiltViewModelFactory();
    }

    private NativeAdFragment injectBaseFragment(NativeAdFragment instance) {
      FragmentInjectorHelper.injectConnectivityRepository(instance, (ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());
      FragmentInjectorHelper.injectPreferenceStore(instance, applicationComponentImpl.getPreferenceManager());
      FragmentInjectorHelper.injectRequestManager(instance, (com.bumptech.glide.k_2) applicationComponentImpl.adRepositoryProvider.get());
      return instance;
    }

    /**
     * Dialog fragments receive the same three members as NativeAdFragment.
     */
    private DialogFragmentContract injectDialogFragmentHelper(DialogFragmentContract instance) {
      FragmentInjectorHelper.injectConnectivityRepository(instance, (ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());
      FragmentInjectorHelper.injectPreferenceStore(instance, applicationComponentImpl.getPreferenceManager());
      FragmentInjectorHelper.injectRequestManager(instance, (com.bumptech.glide.k_2) applicationComponentImpl.adRepositoryProvider.get());
      return instance;
    }
  }
}
