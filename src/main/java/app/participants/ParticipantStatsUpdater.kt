package app.participants

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant

// Rebinds the participant's stats every second for as long as the scope is active
class ParticipantStatsUpdater(
    private val viewHolder: ParticipantViewHolder,
    private val participant: Participant,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            viewHolder.bindParticipant(participant)
            delay(1000)
        }
    }
}
