/*
 * A suspend lambda that ignores its scope and invokes the view model's gpsSessionRepository with
 * the caller's onError, between calls to beginOperation and endOperation.
 */
package app.tracking

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel
import nu.veldezo.shared.data.model.NetworkError

internal class PauseGpsLiveTrackingSessionCoroutine(
    private val model: GpsTrackingViewModel,
    private val onError: (NetworkError) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.beginOperation()

        /**
         * Pause the GPS live tracking session
         */
        model.gpsSessionRepository.invoke(onError)

        // This is skipped if the repository call throws.
        model.endOperation()
    }
}
