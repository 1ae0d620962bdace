/*
 * Declares a single inject operation that takes the EventApplication instance.
 */
package app.di2;

import nu.veldezo.eventapp.EventApplication;

public interface ApplicationInjector {
    void inject(EventApplication application);
}
