/*
 * A suspend lambda that ignores its scope and passes the participant's id to the view model's
 * locationDao, between calls to beginOperation and endOperation.
 */
package app.tracking

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.tracking.GpsTrackingViewModel

internal class DisableLocalGpsTrackingCoroutine(
    private val model: GpsTrackingViewModel,
    private val participant: Participant,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.beginOperation()

        /**
         * Disable local GPS tracking for the participant
         */
        model.locationDao.invoke(participant.id)

        // This runs only if the call above returns normally, because an exception skips it.
        model.endOperation()
    }
}
