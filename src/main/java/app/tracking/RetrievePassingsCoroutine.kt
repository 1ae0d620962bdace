/*
 * Fetches the latest live passings once and drops the returned data.
 */
package app.tracking

import app.ext.dataOrNull
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

suspend fun retrievePassingsCoroutine(model: TrackingViewModel) {
    model.livePassingRepository.retrieveLast().dataOrNull()
}
