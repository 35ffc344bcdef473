/*
 * Wires the app's Hilt dependency graph by hand as nested components. At the root, an application
 * component owns seven lazily built singletons, and the retained, activity, fragment, view-model
 * and service components all hold a reference back to it. Each singleton comes from a
 * SwitchingProvider keyed by an id and wrapped in DoubleCheck, so the first get() builds it and
 * every later get() returns that same object. Activity and fragment components inject members by
 * reading those shared providers, and each injection gets its own PreferenceStore over the one
 * shared SharedPreferences. Builders go down the chain: the application hands out retained and
 * service builders, a retained component hands out activity builders, and an activity hands out
 * fragment and view-model builders.
 */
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

import activities.LanguagesInjector;
import activities.LocationInjector;
import activities.LocationMapInjector;
import ads.SplashActivityBinder;
import app.adapter.LanguageAdapter;
import app.ads.NativeAdActivity;
import app.ads.NativeAdFragment;
import app.interstitial.SplashInterstitialController;
import androidx.lifecycle.SavedStateHandle;
import com.bumptech.glide.RequestManager;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.android.gms.location.FusedLocationProviderClient;
import location.ActivityInjectorHelper;
import location.BaseFragment;
import location.FragmentInjectorHelper;
import modules.PreferencesModule;
import modules.ImageLoaderModule;
import modules.LocationModule;
import modules.ConnectivityModule;
import network.ConnectivityRepository;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public abstract class ApplicationComponent {

  /**
   * Each call returns a fresh builder; ComponentApplication calls it from its component supplier.
   */
  public static ApplicationComponent.ApplicationComponentBuilder builder() {
    return new ApplicationComponent.ApplicationComponentBuilder();
  }

  public static final class ApplicationComponentBuilder {
    /**
     * Required input: build() rejects the builder while this is still unset.
     */
    private ApplicationContextModule appModule;

    private ApplicationComponentBuilder() {
    }

    public ApplicationComponent.ApplicationComponentBuilder setAppModule(
        ApplicationContextModule appModule) {
      // checkNotNull throws NullPointerException on null, so a null module is rejected here rather
      // than at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public BaseComponent build() {
      // Throws IllegalStateException when setAppModule was never called.
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      return new ApplicationComponent.ApplicationComponentImpl(appModule);
    }
  }

  /**
   * Root of the graph: it holds the context module and the seven singleton providers that every
   * nested component reads through its applicationComponentImpl reference.
   */
  private static final class ApplicationComponentImpl extends BaseComponent {
    private final ApplicationContextModule appModule;

    /**
     * Self-reference handed to each SwitchingProvider and each child builder so they can reach
     * this component's providers and module.
     */
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * The Provider fields are untyped: callers cast each get() result to the type that its
     * SwitchingProvider id builds, so an id and the cast applied to it must agree.
     */
    private Provider sharedPreferencesProvider;

    private Provider appOpenManagerProvider;

    private Provider repositoryProvider;

    private Provider connectivityManagerProvider;

    private Provider requestManagerProvider;

    private Provider splashInterstitialProvider;

    private Provider fusedLocationClientProvider;

    /**
     * The providers are created in the constructor, so they exist before any injection method can
     * be called on this component.
     */
    private ApplicationComponentImpl(ApplicationContextModule appModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam);

    }

    /**
     * Builds a new PreferenceStore on every call, but each one wraps the same SharedPreferences
     * instance cached by sharedPreferencesProvider (id 0).
     */
    private PreferenceStore getPreferenceManager() {
      return new PreferenceStore((SharedPreferences) sharedPreferencesProvider.get());
    }

    /**
     * Sets MyApp's preference store and app-open manager. On first use, the AppOpenManager get()
     * also pulls id 2 and then id 3, so the ConnectivityRepository and ConnectivityManager get
     * built along the way.
     */
    private MyApp injectApplication(MyApp instance) {
      AppInjector_MembersInjector.injectSharedPreference(instance, getPreferenceManager());
      AppInjector_MembersInjector.injectAppOpenManager(instance, (AppOpenManager) appOpenManagerProvider.get());
      return instance;
    }

    /**
     * The order of these assignments does not matter: a SwitchingProvider reads sibling provider
     * fields only inside get(), and nothing calls get() until every field is set.
     */
    private void initialize(final ApplicationContextModule appModuleParam) {
      // Each id selects one case in SwitchingProvider.get(). DoubleCheck caches the first result,
      // so, for example, this provider yields one SharedPreferences for the component's whole
      // life.
      this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 0));
      this.appOpenManagerProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 1));
      this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 2));
      this.connectivityManagerProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 3));
      this.requestManagerProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 4));
      this.splashInterstitialProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 5));
      this.fusedLocationClientProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, 6));

    }

    @Override
    public void injectApp(MyApp paramMyApp) {
      // The instance returned by injectApplication is not used; injection happens through its side
      // effects on paramMyApp.
      injectApplication(paramMyApp);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      // Returns a new builder on each call; every service component made from it shares this
      // application's singletons.
      return new ApplicationComponent.ServiceComponentBuilder(applicationComponentImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder(
        ) {
      // Each call starts a new retained component, and so a new retained lifecycle, over the same
      // application singletons.
      return new ApplicationComponent.ActivityRetainedComponentBuilder(applicationComponentImpl);
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    // Creates the application-wide binding selected by id.
    private static final class SwitchingProvider implements Provider {
      private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

      /**
       * Valid values are 0 to 6, matching the assignments in initialize; any other value makes
       * get() throw AssertionError.
       */
      private final int id;

      SwitchingProvider(ApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
          int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Builds a new object on every call; the single-instance behaviour comes only from the
        // DoubleCheck wrapper set up in initialize.
        switch (id) {
          case 0: // android.content.SharedPreferences
          return PreferencesModule.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule));

          case 1: // com.dratara.navigation.map.route.finder.app.ads.openAd.AppOpenManager
          // Goes through repositoryProvider rather than constructing a repository, so
          // AppOpenManager and SplashInterstitialController (id 5) share one
          // ConnectivityRepository.
          return new AppOpenManager((ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());

          case 2: // network.ConnectivityRepository
          // Takes the cached ConnectivityManager from id 3, so the repository and anything else
          // using id 3 see the same manager.
          return new ConnectivityRepository((ConnectivityManager) applicationComponentImpl.connectivityManagerProvider.get());

          case 3: // android.net.ConnectivityManager
          return ConnectivityModule.provideConnectivityManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule));

          // Later cast to com.bumptech.glide.RequestManager when it is injected into activities
          // and fragments.
          case 4:
          return ImageLoaderModule.provideRequestManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule));

          case 5: // app.interstitial.SplashInterstitialController
          return new SplashInterstitialController((ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());

          // Built by provideFusedLocationClient and read back as FusedLocationProviderClient by the location
          // activities, so both sides must stay the same type.
          case 6: // com.google.android.gms.location.FusedLocationProviderClient
          return LocationModule.provideFusedLocationClient(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.appModule));

          // Reached only if an id outside 0 to 6 is passed; the AssertionError carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Needs no inputs, so build() has no requirement to check and always returns a new retained
   * component.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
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
   * A Service must be supplied through service() before build(); the setter rejects null with
   * NullPointerException.
   */
  private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private Service service;

    private ServiceComponentBuilder(
        ApplicationComponent.ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentBase build() {
      // Throws IllegalStateException if service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(applicationComponentImpl, service);
    }
  }

  /**
   * One per retained scope: it holds the retained lifecycle and hands out activity builders tied
   * to this scope.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private final ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * Wrapped in DoubleCheck, so every getActivityRetainedLifecycle() call on this component
     * returns the same lifecycle object.
     */
    private Provider savedStateHandleHolderProvider;

    private ActivityRetainedComponentImpl(
        ApplicationComponent.ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;

      initialize();

    }

    private void initialize() {
      this.savedStateHandleHolderProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // This cast must match the type that case 0 of the nested SwitchingProvider returns.
      return (ActivityRetainedLifecycle) savedStateHandleHolderProvider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component built from here keeps references to this retained component and to
      // the application component.
      return new ApplicationComponent.ActivityComponentBuilder(applicationComponentImpl, activityRetainedComponentImpl);
    }

    /**
     * Has a single case, id 0, which builds the retained lifecycle; any other id throws
     * AssertionError.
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
          return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the SavedStateHandle and ViewModelLifecycle that a view-model component needs. Both
   * setters reject null, and build() throws IllegalStateException if either value is missing.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private final ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(
        ApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
        ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponentBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds one activity component per Activity; activity() must be called before build().
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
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
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Holds only the application reference and defines no injection methods of its own.
   */
  private static final class ServiceComponentImpl extends ServiceComponentBase {
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private final ApplicationComponent.ServiceComponentImpl serviceComponentImpl = this;

    private ServiceComponentImpl(ApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
        Service serviceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }
  }

  /**
   * getHiltViewModelMap returns an empty map, so no view model is supplied through this
   * component's map.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponentBase {
    private final ApplicationComponent.ApplicationComponentImpl applicationComponentImpl;

    private final ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ApplicationComponent.ViewModelComponentImpl viewModelComponentImpl = this;

    private ViewModelComponentImpl(
        ApplicationComponent.ApplicationComponentImpl applicationComponentImpl,
        ApplicationComponent.ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    @Override
    public Map getHiltViewModelMap() {
      return Collections.emptyMap();
    }
  }

  /**
   * Every activity injection starts with the same three members: connectivity repository, a new
   * PreferenceStore, and the requestManagerProvider value. Extras specific to the activity type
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

    /**
     * The five public inject methods route each activity type to its private helper; each helper
     * returns the instance, but these overrides do not use it.
     */
    @Override
    public void injectSplash(MySplashActivity paramMySplashActivity) {
      injectSplashActivity(paramMySplashActivity);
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
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragments of this activity get components that share this activity's component, its
      // retained component and the application component.
      return new FragmentComponentBuilder(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a fresh factory on each call, with an empty set of view-model keys and a new
      // view-model builder tied to this activity's retained component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.<String>emptySet(), new ViewModelComponentBuilder(applicationComponentImpl, activityRetainedComponentImpl));
    }

    private LanguagesActivity injectLanguages(LanguagesActivity instance) {
      ActivityInjectorHelper.injectConnectivityRepository(instance, (ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());
      ActivityInjectorHelper.injectPreferenceStore(instance, applicationComponentImpl.getPreferenceManager());
      ActivityInjectorHelper.injectRequestManager(instance, (RequestManager) applicationComponentImpl.requestManagerProvider.get());
      // A new LanguageAdapter is created per injection rather than taken from a cached provider,
      // so each LanguagesActivity instance gets its own adapter.
      LanguagesInjector.injectLanguageAdapter(instance, new LanguageAdapter());
      return instance;
    }

    private MySplashActivity injectSplashActivity(MySplashActivity instance) {
      ActivityInjectorHelper.injectConnectivityRepository(instance, (ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());
      ActivityInjectorHelper.injectPreferenceStore(instance, applicationComponentImpl.getPreferenceManager());
      ActivityInjectorHelper.injectRequestManager(instance, (RequestManager) applicationComponentImpl.requestManagerProvider.get());
      // The splash screen is the only activity that receives the SplashInterstitialController from
      // splashInterstitialProvider.
      SplashActivityBinder.bind(instance, (SplashInterstitialController) applicationComponentImpl.splashInterstitialProvider.get());
      return instance;
    }

    private MyLocationActivity injectLocation(MyLocationActivity instance) {
      ActivityInjectorHelper.injectConnectivityRepository(instance, (ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());
      ActivityInjectorHelper.injectPreferenceStore(instance, applicationComponentImpl.getPreferenceManager());
      ActivityInjectorHelper.injectRequestManager(instance, (RequestManager) applicationComponentImpl.requestManagerProvider.get());
      // The location activities take their client from fusedLocationClientProvider (id 6), so both receive
      // the same provider's value.
      LocationInjector.injectFusedLocationClient(instance, (FusedLocationProviderClient) applicationComponentImpl.fusedLocationClientProvider.get());
      return instance;
    }

    private MyLocationMapActivity injectLocationMap(MyLocationMapActivity instance) {
      ActivityInjectorHelper.injectConnectivityRepository(instance, (ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());
      ActivityInjectorHelper.injectPreferenceStore(instance, applicationComponentImpl.getPreferenceManager());
      ActivityInjectorHelper.injectRequestManager(instance, (RequestManager) applicationComponentImpl.requestManagerProvider.get());
      // Whichever location screen is injected first triggers provideFusedLocationClient; the other
      // screen then receives the cached client.
      LocationMapInjector.injectFusedLocationClient(instance, (FusedLocationProviderClient) applicationComponentImpl.fusedLocationClientProvider.get());
      return instance;
    }

    /**
     * Handles NativeAdActivity, which receives only the three members every activity gets and no
     * extras.
     */
    private NativeAdActivity injectBase(NativeAdActivity instance) {
      ActivityInjectorHelper.injectConnectivityRepository(instance, (ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());
      ActivityInjectorHelper.injectPreferenceStore(instance, applicationComponentImpl.getPreferenceManager());
      ActivityInjectorHelper.injectRequestManager(instance, (RequestManager) applicationComponentImpl.requestManagerProvider.get());
      return instance;
    }
  }

  /**
   * A Fragment must be supplied before build(). The built component keeps the three parent
   * component references passed in here.
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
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
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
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
    public void injectBaseFragment(BaseFragment paramBaseFragment) {
      // BaseFragment injection goes through injectDialogFragmentHelper, which sets the same three
      // members as the NativeAdFragment path.
      injectDialogFragmentHelper(paramBaseFragment);
    }

    @Override
    public void injectFragment(NativeAdFragment paramNativeAdFragment) {
      // Java resolves this call to the private injectBaseFragment(NativeAdFragment) overload,
      // because that is the most specific match for the argument type, so it does not call back
      // into the public BaseFragment override.
      injectBaseFragment(paramNativeAdFragment);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the host activity's component, so a fragment gets a factory built the same
      // way, and a new one on each call.
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    private NativeAdFragment injectBaseFragment(NativeAdFragment instance) {
      FragmentInjectorHelper.injectConnectivityRepository(instance, (ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());
      FragmentInjectorHelper.injectPreferenceStore(instance, applicationComponentImpl.getPreferenceManager());
      FragmentInjectorHelper.injectRequestManager(instance, (RequestManager) applicationComponentImpl.requestManagerProvider.get());
      return instance;
    }

    private BaseFragment injectDialogFragmentHelper(BaseFragment instance) {
      FragmentInjectorHelper.injectConnectivityRepository(instance, (ConnectivityRepository) applicationComponentImpl.repositoryProvider.get());
      FragmentInjectorHelper.injectPreferenceStore(instance, applicationComponentImpl.getPreferenceManager());
      FragmentInjectorHelper.injectRequestManager(instance, (RequestManager) applicationComponentImpl.requestManagerProvider.get());
      return instance;
    }
  }
}
