package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import location.BaseFragment;

public abstract class InjectableFragment extends BaseFragment {

    /*
     * Wrapper around the base context from super.getContext().
     * Kept so it is created only once.
     */
    private ContextWrapper componentContext;
    /**
     * True when the first base context was a Hilt base context. getContext then keeps returning
     * the cached wrapper even after super.getContext() becomes null.
     */
    private boolean baseContextCreated;

    /** Prevents inject() from being called multiple times. */
    private boolean injected = false;

    /**
     * Creates the cached componentContext exactly once.
     */
    private void ensureComponentContext() {
        // Built from the first attach's context and never rebuilt, which is why onAttach(Activity)
        // rejects a different activity later.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            baseContextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns a LayoutInflater bound to the component context wrapper,
     * so inflated views see that context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Creates a new wrapper around the inflater on each call rather than reusing
        // componentContext.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    /**
     * This is the actual Hilt injection step.
     *
     * - Looks up the generated component manager
     * - Casts its component to FragmentInjector
     * - Runs field injection
     */
    @Override
    public void inject() {
        if (!injected) {
            // The flag is set before injection, so an exception inside it is not retried on the
            // next attach.
            injected = true;

            // get the actual component injector for this Fragment type
            FragmentInjector injector = (FragmentInjector)
                    ((GeneratedComponentManager) UnsafeCasts.unsafeCast(InjectableFragment.this)).generatedComponent();

            // perform Dagger @Inject field wiring
            injector.injectFragment((NativeAdFragment) UnsafeCasts.unsafeCast(InjectableFragment.this));
        }
    }

    /**
     * Called when the Fragment is attached to an Activity.
     *
     * The check ensures the Fragment is not re-attached to a different Activity.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        // Checked before ensureComponentContext. On first attach the wrapper is still null, so any
        // activity passes.
        super.onAttach(activity);
        // enforces that Hilt Fragments are not reused across different activities
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );

        // ensures Fragment has componentContext (Hilt-managed context wrapper)
        ensureComponentContext();

        // Both onAttach overloads call inject(); the injected flag keeps injection to a single
        // run.
        inject();
    }

    /**
     * Context-based attach: prepares the component context and injects.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        ensureComponentContext();

        inject();
    }

    /**
     * Returns the component context wrapper.
     *
     * - If there is no base context and the flag is not set, returns null.
     * - Otherwise returns the ContextWrapper created by
     *   FragmentComponentManager.createContextWrapper().
     */
    @Nullable
    @Override
    public Context getContext() {
        // Null only while there is no base context and it was never a Hilt base context. Otherwise
        // the wrapper is created on demand.
        if (super.getContext() == null && !baseContextCreated) {
            return null;
        }

        ensureComponentContext();

        return componentContext;
    }

}
