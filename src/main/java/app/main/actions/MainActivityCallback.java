/*
 * Declares the injection entry point that the generated component exposes for a MainActivity.
 */
package app.main.actions;

import nu.veldezo.event_core.feature.main.MainActivity;

public interface MainActivityCallback {

    void injectMainActivity(MainActivity mainActivity);
}
