/*
 * Abstract type that combines Hilt's ViewModelComponent with its ViewModel factory entry point,
 * and is also a GeneratedComponent.
 */
package app.util;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, ViewModelComponent, GeneratedComponent {
}
