/*
 * Launches resumeGpsSessionCoroutine in the tracking view model's scope and passes it an error
 * callback bound to the map fragment.
 */
package app.tracking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

internal class RemoveLocationUpdatesAction(
    private val fragment: TrackingMapFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.gpsTrackingViewModel
        val onError = TrackingMapErrorLambda2(fragment)

        // This returns at once while the coroutine continues.
        viewModel.viewModelScope.launch { resumeGpsSessionCoroutine(viewModel, onError) }
    }
}
