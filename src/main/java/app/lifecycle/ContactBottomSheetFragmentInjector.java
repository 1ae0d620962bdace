/*
 * Declares two no-argument hooks, a refresh and an injection.
 */
package app.lifecycle;

public interface ContactBottomSheetFragmentInjector {
    void onRefresh();

    void inject();
}
