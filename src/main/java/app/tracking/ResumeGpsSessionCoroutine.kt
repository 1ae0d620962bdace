/*
 * Brackets the timing repository call with beginOperation and endOperation and hands network
 * errors to onError.
 */
package app.tracking

import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel
import nu.veldezo.shared.data.model.NetworkError

suspend fun resumeGpsSessionCoroutine(model: GpsTrackingViewModel, onError: (NetworkError) -> Unit) {
    model.beginOperation()
    model.timingRepository.invoke(onError)
    model.endOperation()
}
