/*
 * Fills the linked participant panel from a stats and race state pair: position or start number,
 * status text, progress bar and elapsed time.
 */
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
                    // Before the start, the start number replaces the position, and is blank if
                    // none is set.
                    RaceState.BEFORE -> participant.startNumber ?: ""
                    else -> participant.positionText
                }
                status.text = stats.getStatusText(requireContext(), null)
                // Multiplied by 100 and truncated, so 0.425 becomes 42.
                progress.progress = (stats.progress * 100).toInt()
                // The time is chosen by the participant's own state, not by the paired race state.
                time.text = when (participant.state.raceState) {
                    RaceState.BEFORE -> ""
                    else -> participant.formatDuration()
                }
            }
        }
    }
}
