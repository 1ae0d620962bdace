package ranking

import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.ranking.RankingViewModel

/**
 * Recalculates the participant's progress every second and publishes it together with the race state.
 */
internal class AutoUpdateStatsAction(
    private val viewModel: RankingViewModel,
    private val participant: Participant,
    private val race: Race
) {
    suspend fun autoUpdateStats() {
        while (true) {
            val progress = participant.calculateProgress()
            viewModel.participantRaceData.value = progress to race.state
            delay(1000)
        }
    }
}
