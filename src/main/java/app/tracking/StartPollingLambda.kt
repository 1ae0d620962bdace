/*
 * Starts the passings poll in the view model's scope only if no poll job is stored yet, so
 * repeated calls keep a single poller.
 */
package app.tracking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

class StartPollingLambda(private val model: TrackingViewModel) : () -> Unit {
    override fun invoke() {
        if (model.pollJob == null) {
            // Storing the job on the model lets later calls see it and skip the launch.
            model.pollJob = model.viewModelScope.launch {
                pollPassingsCoroutine(model)
            }
        }
    }
}
