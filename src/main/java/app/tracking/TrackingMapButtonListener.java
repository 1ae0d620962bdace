/*
 * Handles three tracking-map buttons, picked by kind. Kind 0 clears the highlighted marker and
 * asks LocationHelper for the last known location, passing CameraFollowLocation to receive it.
 * Kind 1 and every other kind go through the fragment's GPS and permission check, passing it
 * RemoveLocationUpdatesAction or GunshotStartAction.
 */
package app.tracking;

import android.view.View;

import app.location.LocationHelper;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;

public final class TrackingMapButtonListener implements View.OnClickListener {
    public final int kind;
    public final TrackingMapFragment fragment;

    public TrackingMapButtonListener(TrackingMapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public void onClick(View view) {
        switch(this.kind) {
            case 0: {
                    // Clear the highlighted marker
                    fragment.getTrackingViewModel().highlightMarker(null);
                    CameraFollowLocation cameraFollowLocation = new CameraFollowLocation(fragment);
                    LocationHelper.getLastLocation(fragment.requireActivity(), cameraFollowLocation);
                    return;
                }
            case 1: {
                    fragment.checkGpsAndPermissions(true, new RemoveLocationUpdatesAction(fragment));
                    return;
                }
            // Any kind other than 0 or 1 lands here.
            default: {
                    fragment.checkGpsAndPermissions(true, new GunshotStartAction(fragment));
                    return;
                }
        }
    }
}
