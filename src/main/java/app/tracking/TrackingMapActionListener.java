/*
 * Routes clicks from several tracking-map views to one of five actions, chosen by the integer kind
 * given at construction, so one class serves many buttons. Kinds 0 and 1 both record a follow
 * click on the tracking view model and then navigate to the favorites screen. Kind 2 launches a
 * coroutine that pauses the GPS live-tracking session, and hands it a TrackingMapErrorLambda bound
 * to the fragment. Kind 3 launches one that disables local GPS tracking for the current
 * participant, and any other kind opens the system location settings.
 */
package app.tracking;

import android.content.Intent;
import android.view.View;

import com.mylaps.eventapp.westminster.R;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.ActionOnlyNavDirections;
import app.ui.NavControllerExtensionsKt;

public final class TrackingMapActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 3 falls through to the
     * location-settings branch.
     */
    public final int kind;
    public final TrackingMapFragment fragment;

    public TrackingMapActionListener(TrackingMapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public void onClick(View view) {
        switch(this.kind) {
            case 0: {
                    fragment.getTrackingViewModel().onFollowClicked();
                    NavControllerExtensionsKt.navigateSafely(fragment.getNavController(), new ActionOnlyNavDirections(R.id.action_tracking_map_to_favoritesFragment));
                    return;
                }
            case 1: {
                    fragment.getTrackingViewModel().onFollowClicked();
                    NavControllerExtensionsKt.navigateSafely(fragment.getNavController(), new ActionOnlyNavDirections(R.id.action_tracking_map_to_favoritesFragment));
                    return;
                }
            case 2: {
                    GpsTrackingViewModel viewModel = fragment.getGpsTrackingViewModel();
                    TrackingMapErrorLambda errorLambda = new TrackingMapErrorLambda(fragment);
                    // The coroutine runs in the GPS view model's scope, not the view's, so it
                    // keeps running after the click returns and is cancelled only when the view
                    // model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PauseGpsLiveTrackingSessionCoroutine(viewModel, errorLambda));
                    return;
                }
            case 3: {
                    GpsTrackingViewModel viewModel = fragment.getGpsTrackingViewModel();
                    // The participant is read synchronously from the LiveData; if none is loaded
                    // yet, the click does nothing, because the disable coroutine needs a
                    // participant.
                    Participant value = (Participant) viewModel.participantLiveData.getValue();
                    if (value != null) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisableLocalGpsTrackingCoroutine(viewModel, value));
                    }
                    return;
                }
            default: {
                Intent value = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                fragment.startActivity(value);
            }
        }
    }
}
