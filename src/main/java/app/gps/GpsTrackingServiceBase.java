/*
 * Gives the GPS service Hilt injection. onCreate asks generatedComponent for the service's
 * component, which lazily builds a ServiceComponentManager on first use. It casts that component
 * to GpsServiceInjector and injects the service once, before the base onCreate runs.
 */
package app.gps;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import nu.veldezo.event_core.gps_tracking.GpsTrackingService;

import service.BaseService;

/**
 * Base class for GpsTrackingService that adds Hilt injection.
 */
public abstract class GpsTrackingServiceBase extends BaseService implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked lazy creation in generatedComponent hands other threads
     * a fully built manager.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag limits injection to one pass, and injecting first sets fields before
        // BaseService's onCreate runs.
        if (!injected) {
            injected = true;
            ((GpsServiceInjector) generatedComponent()).inject((GpsTrackingService) this);
        }
        super.onCreate();
    }
}
