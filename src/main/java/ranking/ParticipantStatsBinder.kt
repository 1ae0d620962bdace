package ranking

import app.event.cache.ParticipantStats
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class ParticipantStatsBinder(
    private val fragment: RankingListFragment
) : (Pair<ParticipantStats, RaceState>) -> Unit {
    override fun invoke(pair: Pair<ParticipantStats, RaceState>) {
        val (stats, raceState) = pair
        val participant = stats.participant
        with(fragment) {
            binding.linkedParticipant.apply {
                position.text = when (raceState) {
                    RaceState.NOT_STARTED -> participant.startNumber ?: ""
                    else -> participant.getPositionText()
                }
                status.text = stats.getStatusText(requireContext(), null)
                progress.progress = stats.getProgress()
                time.text = when (participant.state.raceState) {
                    RaceState.NOT_STARTED -> ""
                    else -> participant.formatDuration()
                }
            }
        }
    }
}
