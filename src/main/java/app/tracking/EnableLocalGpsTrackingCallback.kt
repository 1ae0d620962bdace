/*
 * A no-argument callback that starts startGpsTracking for the participant's id in the view model's
 * scope, then calls onFinished.
 */
package app.tracking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel

class EnableLocalGpsTrackingCallback(
    private val viewModel: GpsTrackingViewModel,
    private val participant: Participant,
    private val onFinished: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch { startGpsTracking(viewModel, participant.id) }
        // This runs as soon as launch returns, so onFinished does not wait for tracking to start.
        onFinished()
    }
}
