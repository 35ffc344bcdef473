/*
 * Performs startup work in its constructor alone: it prepares two objects from static getters with
 * the app context, registers a SettingsListener, optionally schedules an app-start trace on the
 * given executor, and starts gauge collection on the SessionManager instance.
 */
package perf;

import android.content.Context;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import d9.f_2;
import d9.o_2;

import java.util.concurrent.Executor;

/**
 * Component that inits all tha needs to collect perf metrics
 *
 */
public class PerfInitializer {

    public PerfInitializer(f_2 firebaseApp, o_2 log, Executor transportExecutor) {
        final Context appContext = firebaseApp.k();
        ua.a_2 appStateMonitor = ua.a_2.g();
        appStateMonitor.O(appContext);
        ta.a_2 settings = ta.a_2.b();
        settings.i(appContext);
        settings.j(new SettingsListener());
        // With a null log the app-start trace is neither set up nor run on the executor; gauge
        // collection below still starts.
        if (log != null) {
            AppStartTrace trace = AppStartTrace.n();
            trace.y(appContext);
            transportExecutor.execute(new AppStartTrace.c_2(trace));
        }
        SessionManager.getInstance().initializeGaugeCollection();
    }
}
