/*
 * Refreshes live passings once a minute in an endless loop that stops only when its coroutine is
 * cancelled.
 */
package app.tracking

import logging.Logger
import app.ext.dataOrNull
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

suspend fun pollPassingsCoroutine(model: TrackingViewModel) {
    while (true) {
        Logger.d("POLLING: TRIGGERED")
        // Because the wait comes first, the first fetch happens 60 seconds after the start, and
        // cancellation takes effect here.
        delay(60000L)
        Logger.d("POLLING: FETCHING")
        model.livePassingRepository.retrieveLast().dataOrNull()
    }
}
