/*
 * Dialog button handlers for the tracking map, chosen by kind. Kind 0 asks for fine and coarse
 * location through the fragment's permission launcher, but only when hasLocationPermission(true)
 * reports them missing. Any other kind finishes the GPS live-tracking session in a coroutine on
 * the GPS view model's scope, passing it a TrackingMapErrorLambda bound to the fragment.
 * TrackingMapClickListener uses kind 1 as the positive button of its finish-session dialog.
 */
package app.tracking;

import android.content.DialogInterface;

import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class TrackingMapPermissionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final TrackingMapFragment fragment;

    public TrackingMapPermissionListener(TrackingMapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        switch(this.kind) {
            case 0: {
                    // If the permission is already held, the click does nothing; otherwise both
                    // permissions are requested in one launch.
                    if (!fragment.hasLocationPermission(true)) {
                        // Request permissions
                        String[] permissions = new String[]{
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"
                        };
                        fragment.permissionLauncher.launch(permissions);
                    }
                    return;
                }
            default: {
                    // Finish the tracking session
                    GpsTrackingViewModel viewModel = fragment.getGpsTrackingViewModel();
                    TrackingMapErrorLambda mode = new TrackingMapErrorLambda(fragment);

                    // The coroutine runs in the view model's scope, so closing the dialog does not
                    // cancel the finish; only clearing the view model does.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FinishGpsLiveTrackingSessionCoroutine(viewModel, mode));
                }
        }
    }
}
