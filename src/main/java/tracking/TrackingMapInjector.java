package tracking;

import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

/** What the fragment component does for TrackingMapFragment when it attaches (the app/di2 FragmentComponent implements it). */
public interface TrackingMapInjector {
    /**
     * Takes the fragment instance so the component can set its members.
     */
    void inject(TrackingMapFragment trackingMapFragment);
}
