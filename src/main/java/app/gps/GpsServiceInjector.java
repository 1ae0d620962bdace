/*
 * Interface a component implements to inject a GpsTrackingService's dependencies.
 */
package app.gps;

import nu.veldezo.event_core.gps_tracking.GpsTrackingService;

public interface GpsServiceInjector {
    void inject(GpsTrackingService service);
}
