/*
 * Reports to the server that GPS is enabled, sending the timer value with a true flag.
 */
package app.tracking

import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel

suspend fun sendGpsEnabledCoroutine(model: GpsTrackingViewModel, timer: Long) {
    model.participantsRepository.sendGpsEnabled(timer, true)
}
