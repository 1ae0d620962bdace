/*
 * Maps each tracking state onto the visibility of the GPS controls and loader, and starts or stops
 * location updates to match.
 */
package app.tracking

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import nu.veldezo.event_core.feature.tracking.TrackingState

class TrackingStateObserver(private val fragment: TrackingMapFragment) : (TrackingState) -> Unit {
    override fun invoke(state: TrackingState) {
        fragment.binding.apply {
            // isInvisible keeps the space of hidden controls, so the remaining buttons do not
            // shift when groups switch.
            start.isInvisible = !state.hasRace

            // The enabled and disabled groups need opposite gpsEnabled values, so at most one of
            // them is visible at a time.
            gpsEnabledGroup.isInvisible =
                !(state.isGpsActive && state.gpsEnabled)
            gpsDisabledGroup.isInvisible =
                !(state.isGpsActive && !state.gpsEnabled)
            pauseGroup.isInvisible = !state.isRunning
            resumeGroup.isInvisible = !state.isPaused
            stopGroup.isInvisible = !state.isActive
            trackingLoader.isVisible = state.isStopped

            gpsTrackingContent.isVisible = state !is TrackingState.Idle

            // Location updates are requested only in the Initial state and removed in every other
            // state.
            if (state is TrackingState.Initial) {
                fragment.requestLocationUpdates()
            } else {
                fragment.removeLocationUpdates()
            }
        }
    }
}
