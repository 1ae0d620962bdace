/*
 * Pauses, rather than ends, the GPS live-tracking session held by the view model's repository.
 */
package app.main.actions

import nu.veldezo.event_core.feature.main.MainViewModel

class FinishSessionCoroutine(private val model: MainViewModel) {
    suspend operator fun invoke() {
        model.gpsLiveTrackingRepository.pauseSession()
    }
}
