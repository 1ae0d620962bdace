/*
 * A suspend lambda that logs an analytics event for the stop click. It then invokes the view
 * model's loopRepository with onError, between calls to beginOperation and endOperation.
 */
package app.tracking

import kotlinx.coroutines.CoroutineScope
import app.analytics.EventParams
import app.analytics.TrackedEvent
import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel
import nu.veldezo.shared.data.model.NetworkError

internal class FinishGpsLiveTrackingSessionCoroutine(
    private val model: GpsTrackingViewModel,
    private val onError: (NetworkError) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The event is tracked before the operation begins, so it is recorded even if the
        // repository call later throws.
        model.preferences.sender.track(
            TrackedEvent("live_tracking_click_gps_stop", EventParams.DefaultEvent()),
        )

        model.beginOperation()

        /**
         * Finish the GPS live tracking session
         */
        model.loopRepository.invoke(onError)

        model.endOperation()
    }
}
