/*
 * Declares a callback that is handed a TrackingMapFragment in onMapReady.
 */
package app.tracking;

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

public interface TrackingMapCallback {
    void onMapReady(TrackingMapFragment fragment);
}
