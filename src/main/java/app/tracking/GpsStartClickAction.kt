/*
 * Click handler that starts GPS tracking from the tracking map. It logs an analytics event, then
 * launches enableGpsStart in the view model's scope, but only when a participant, a race and a
 * first timeline are all available. The success, cancel and error callbacks passed to it are bound
 * to the fragment.
 */
package app.tracking

import androidx.lifecycle.viewModelScope
import app.analytics.EventParams
import app.analytics.TrackedEvent
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

internal class GpsStartClickAction(
    private val fragment: TrackingMapFragment,
    private val enable: Boolean,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.gpsTrackingViewModel
        val triggerTracking = enable
        // On success, the fragment's location updates are removed.
        val onSuccess = RemoveLocationUpdatesReference(fragment)
        val onCancel = EnableGpsFailureLambda(fragment)

        viewModel.preferences.sender.track(
            TrackedEvent("live_tracking_click_gps_start", EventParams.DefaultEvent()),
        )

        // The click event has already been tracked, so it is logged even when this handler returns
        // early; an empty timelines list also stops it here.
        val participant = viewModel.participantLiveData.value ?: return
        val race = viewModel.raceLiveData.value ?: return
        val timingLoop = race.timelines.firstOrNull() ?: return

        // The work runs in the view model's scope, so it outlives this click and is cancelled when
        // the view model is cleared.
        viewModel.viewModelScope.launch {
            enableGpsStart(
                viewModel = viewModel,
                participant = participant,
                race = race,
                timingLoop = timingLoop,
                onCancel = onCancel,
                triggerTracking = triggerTracking,
                onSuccess = onSuccess,
                onError = TrackingMapNetworkErrorLambda(fragment),
            )
        }
    }
}
