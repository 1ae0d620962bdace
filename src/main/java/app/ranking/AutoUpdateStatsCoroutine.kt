package app.ranking

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState

/** Keeps a ranking row's stats up to date while the race runs (the row rebinds once a second). */
class AutoUpdateStatsCoroutine(
    private val holder: ParticipantRankingViewHolder,
    private val participant: Participant,
    private val raceState: RaceState?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.autoUpdateStats(participant, raceState ?: participant.state.raceState)
    }
}
