/*
 * Declares the single call through which a BaseFragment receives its injected members.
 */
package location;

public interface BaseFragmentInjector {
    void injectBaseFragment(BaseFragment fragment);
}
