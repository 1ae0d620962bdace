/*
 * Runs in the given scope, rebinding the holder's status from the same participant object until
 * the scope is cancelled.
 */
package app.participant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant

/** Refreshes a running participant's status every second. */
class ParticipantStatusCoroutine(
    private val holder: ParticipantViewHolder,
    private val participant: Participant,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // delay throws once the job is cancelled and isActive is checked before each round, so
        // cancelling stops the loop.
        while (scope.isActive) {
            holder.bindStatus(participant)
            delay(1000)
        }
    }
}
