/*
 * Names the fragment-scoped Hilt component, joining two fragment injector interfaces with Hilt's
 * fragment marker and its view-model factory entry point.
 */
package app.util;

import app.ads.FragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import location.BaseFragmentInjector;

public abstract class FragmentComponentBase implements FragmentInjector, BaseFragmentInjector, FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
