/*
 * Redraws a participant's progress ring about once per second for as long as the enclosing
 * coroutine scope stays active; cancelling the scope ends the loop at the delay.
 */
package app.participants

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant

suspend fun CoroutineScope.autoUpdateStats(
    holder: GlobalParticipantViewHolder,
    participant: Participant,
) {
    while (isActive) {
        val stats = participant.calculateProgress()

        // The progress value is scaled by 100 and truncated, so 0.427 becomes 42.
        holder.binding.progress.setProgress((stats.progress * 100).toInt())

        delay(1000L)
    }
}
