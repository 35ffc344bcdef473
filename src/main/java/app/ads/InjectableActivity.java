package app.ads;

import android.content.Context;
import contextaware.ContextCallback;
import injection.ComponentHolder;
import injection.ComponentHolderUtil;
import location.LocationActivity;

public abstract class InjectableActivity extends LocationActivity {
    private boolean initialized = false;

    public InjectableActivity() {
        // Registered in the constructor so inject() runs once the context first becomes available.
        registerAdLifecycle();
    }

    private void registerAdLifecycle() {
        addOnContextAvailableListener(new ContextCallback() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public void inject() {
        // Set before injecting, so later calls do nothing, including a second context callback. A
        // failed injection is not retried.
        if (!initialized) {
            initialized = true;

            ActivityInjector injector = (ActivityInjector)
                    ((ComponentHolder) ComponentHolderUtil.get(InjectableActivity.this)).getComponent();

            injector.injectActivity((NativeAdActivity) ComponentHolderUtil.get(InjectableActivity.this));
        }
    }
}
