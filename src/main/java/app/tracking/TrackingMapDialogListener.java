/*
 * Kind 0 sends the user to the system location settings. Every other kind logs a restart analytics
 * event through the fragment's tracker, then runs the fragment's GPS and permission check with a
 * GpsStartClickAction flagged true. That is the restart counterpart of the start button in
 * TrackingMapClickListener, which passes false.
 */
package app.tracking;

import android.content.DialogInterface;
import android.content.Intent;

import app.analytics.EventParams;
import app.analytics.TrackedEvent;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

/**
 * Dialog click handlers of the [TrackingMapFragment] that open the location settings or restart the GPS tracking.
 */
public final class TrackingMapDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final TrackingMapFragment fragment;

    public TrackingMapDialogListener(TrackingMapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        switch(this.kind) {
            case 0: {
                    fragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    return;
                }
            default: {
                    // Fire the restart event
                    SenderWrapper analytics = fragment.analyticsTracker;
                    TrackedEvent event = new TrackedEvent("live_tracking_click_gps_restart", new EventParams.DefaultEvent());
                    analytics.sender.track(event);

                    // The event is logged before the check runs, so it is recorded whatever the
                    // check then decides.
                    fragment.checkGpsAndPermissions(true, new GpsStartClickAction(fragment, true));
                }
        }
    }
}
