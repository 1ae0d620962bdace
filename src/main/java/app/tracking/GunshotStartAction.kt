/*
 * Starts local GPS tracking for the current participant on the first timeline of the current race,
 * in the view model's scope. It does nothing when the participant or race is unset or the race has
 * no timelines.
 */
package app.tracking

import androidx.lifecycle.viewModelScope
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import kotlinx.coroutines.launch

class GunshotStartAction(private val fragment: TrackingMapFragment) : () -> Unit {
    override fun invoke() {
        // The GPS tracking view model supplies the participant and the race.
        val model = fragment.gpsTrackingViewModel
        val onStart = RemoveLocationUpdatesReference(fragment)
        (model.participantLiveData.value)?.let { participant ->
            (model.raceLiveData.value)?.let { race ->
                (race.timelines.firstOrNull())?.let { loop ->
                    model.viewModelScope.launch {
                        enableLocalGpsTracking(model, participant, race, loop, onStart)
                    }
                }
            }
        }
    }
}
