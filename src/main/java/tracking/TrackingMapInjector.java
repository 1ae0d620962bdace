package tracking;

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

/** Fills the @Inject fields of the [TrackingMapFragment]; the fragment component implements it. */
public interface TrackingMapInjector {
    void inject(TrackingMapFragment fragment);
}
