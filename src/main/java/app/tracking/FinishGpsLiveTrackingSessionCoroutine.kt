package app.tracking

import app.analytics.EventParams
import app.analytics.TrackedEvent
import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel
import nu.veldezo.shared.data.model.NetworkError

internal class FinishGpsLiveTrackingSessionCoroutine(
    private val model: GpsTrackingViewModel,
    private val onError: (NetworkError) -> Unit,
) {
    suspend operator fun invoke() {
        model.preferences.analytics.trackEvent(
            TrackedEvent(key = "live_tracking_click_gps_stop", details = EventParams.DefaultEvent()),
        )

        model.beginOperation()

        /**
         * Finish the GPS live tracking session
         */
        model.loopRepository.invoke(onError)

        model.endOperation()
    }
}
