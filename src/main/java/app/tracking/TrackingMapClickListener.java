/*
 * Dispatches clicks among five actions. Kind 0 closes the map, and kind 1 flips the GPS-enabled
 * flag after logging an analytics event. Kind 2 starts GPS tracking after the fragment's GPS and
 * permission check. Kind 3 asks for confirmation in a dialog before finishing the session, and any
 * other kind clears the GPS session in a coroutine on the GPS view model's scope. The finish
 * dialog hands its positive button to TrackingMapPermissionListener kind 1, which launches the
 * finish coroutine.
 */
package app.tracking;

import android.view.View;

import com.mylaps.eventapp.westminster.R;

import app.analytics.EventParams;
import app.analytics.TrackedEvent;
import app.dialog.AlertDialogBuilder;
import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.feature.tracking.TrackingViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

/**
 * Click handlers for the buttons of the [TrackingMapFragment]; the kind selects the handler.
 */
public final class TrackingMapClickListener implements View.OnClickListener {
    public final int kind;
    public final TrackingMapFragment fragment;

    public TrackingMapClickListener(TrackingMapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public void onClick(View view) {
        switch(this.kind) {
            case 0: {
                    // Close the tracking map
                    fragment.getNavController().navigateUp();
                    return;
                }
            case 1: {
                    // Fire the toggle event
                    TrackingViewModel viewModel = fragment.getTrackingViewModel();
                    SenderWrapper analytics = viewModel.analytics;
                    TrackedEvent event = new TrackedEvent("live_tracking_click_toggle_markers", new EventParams.DefaultEvent());
                    // The event is logged before the flag changes, so it is recorded whichever way
                    // the toggle goes.
                    analytics.sender.track(event);

                    MutableLiveData<Boolean> isGpsEnabled = viewModel.isGpsEnabled;
                    Boolean bool = isGpsEnabled.getValue();
                    // A value not yet set counts as false, so the first toggle sets the flag to
                    // true.
                    if (bool == null) bool = Boolean.FALSE;
                    isGpsEnabled.setValue(!bool);
                    return;
                }
            case 2: {
                    // The false argument sets this start apart from the restart in
                    // TrackingMapDialogListener, which passes true to the same action.
                    fragment.checkGpsAndPermissions(true, new GpsStartClickAction(fragment, false));
                    return;
                }
            case 3: {
                    // Show the finish session dialog, and let the user make a decision before finishing the session.
                    AlertDialogBuilder builder = new AlertDialogBuilder(fragment.requireActivity());
                    builder.setTitle(R.string.stop_gps_dialog_title);
                    builder.setMessage(R.string.stop_gps_dialog_message);
                    builder.setNegativeButton(R.string.general_cancel);
                    // Cancel gets no listener, so only the positive button leads to finishing the
                    // session, through TrackingMapPermissionListener kind 1.
                    builder.setPositiveButton(R.string.general_finish, new TrackingMapPermissionListener(fragment, 1));
                    builder.show();
                    return;
                }
            // Any kind other than 0 to 3 lands here.
            default: {
                    GpsTrackingViewModel viewModel = fragment.getGpsTrackingViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearGpsSessionCoroutine(viewModel));
                    return;
                }
        }
    }
}
