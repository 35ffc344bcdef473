/*
 * Builds a PerfComponent on demand from seven stored sources, set by the constructor or by create.
 * Each get call pulls one value from every source and passes them positionally to createComponent,
 * which calls the PerfComponent constructor. No state beyond the stored sources is kept, so every
 * get yields a new component.
 */
package perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import ad.a_2;

import d9.f_2;

import ia.b_2;

import ja.g_2;

/**
 * Provider that creates {@link PerfComponent} instances.
 *
 */
public final class PerfComponentProvider implements a_2<PerfComponent> {
    /**
     * Arguments are matched by position, not name; clockProvider and cacheProvider share type b_2,
     * so swapping them in any call still compiles without error.
     */
    public final a_2<f_2> appProvider;
    public final a_2<b_2> clockProvider;
    public final a_2<g_2> executorProvider;
    public final a_2<b_2> cacheProvider;
    public final a_2<RemoteConfigManager> remoteConfigProvider;
    public final a_2<ua.a_2> appStateProvider;
    public final a_2<SessionManager> sessionManagerProvider;

    public PerfComponentProvider(
            a_2<f_2> appProvider,
            a_2<b_2> clockProvider,
            a_2<g_2> executorProvider,
            a_2<b_2> cacheProvider,
            a_2<RemoteConfigManager> remoteConfigProvider,
            a_2<ua.a_2> appStateProvider,
            a_2<SessionManager> sessionManagerProvider) {
        this.appProvider = appProvider;
        this.clockProvider = clockProvider;
        this.executorProvider = executorProvider;
        this.cacheProvider = cacheProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.appStateProvider = appStateProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Parameter names here differ from the fields they fill, for example the third feeds
     * executorProvider; only their order counts.
     */
    public static PerfComponentProvider create(
            a_2<f_2> firebaseAppProvider,
            a_2<b_2> clockProvider,
            a_2<g_2> transportFactoryProvider,
            a_2<b_2> provider3,
            a_2<RemoteConfigManager> provider4,
            a_2<ua.a_2> provider5,
            a_2<SessionManager> provider6) {
        return new PerfComponentProvider(
                firebaseAppProvider, clockProvider, transportFactoryProvider, provider3, provider4,
                provider5, provider6);
    }

    /**
     * The parameter names do not describe the values get passes in, for example clockProvider's
     * value arrives as transport; the constructor receives them in this same order.
     */
    public static PerfComponent createComponent(
            f_2 firebaseApp,
            b_2 transport,
            g_2 clock,
            b_2 executorService,
            RemoteConfigManager firebaseInstallations,
            ua.a_2 frcManager,
            SessionManager mSessionManager) {
        return new PerfComponent(
                firebaseApp, transport, clock, executorService, firebaseInstallations, frcManager,
                mSessionManager);
    }

    @Override
    public PerfComponent get() {
        // Each provider's get is called exactly once per call, in field order from appProvider to
        // sessionManagerProvider.
        return createComponent(
                appProvider.get(),
                clockProvider.get(),
                executorProvider.get(),
                cacheProvider.get(),
                remoteConfigProvider.get(),
                appStateProvider.get(),
                sessionManagerProvider.get());
    }
}
