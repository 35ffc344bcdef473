package app.util;

import app.ads.FragmentInjector;
import component.GeneratedComponentInjectable;
import location.DialogFragmentInjectable;
import scopes.FragmentScopeInjectable;
import viewmodel.ViewModelFactoryHolder;

/**
 * Groups the fragment and dialog-fragment injection contracts.
 */
public abstract class FragmentComponentBase implements FragmentInjector, DialogFragmentInjectable, FragmentScopeInjectable,
        ViewModelFactoryHolder.FragmentFactoryOwner, GeneratedComponentInjectable {
}
