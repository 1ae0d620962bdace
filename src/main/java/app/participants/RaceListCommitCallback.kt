package app.participants

import app.event.cache.SelectableRace
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

/**
 * Runs when the race list has taken [races]: scrolls the list to the selected race ([offset] rows stand before the
 * races), or to the first row when no race is selected.
 */
class RaceListCommitCallback(
    private val races: List<SelectableRace>,
    private val offset: Int,
    private val fragment: FindParticipantsFragment,
) : Runnable {
    override fun run() {
        val selected = races.indexOfFirst { it.selected }
        val position = if (selected == -1) 0 else selected + offset + 1
        fragment.view ?: return
        fragment.binding.raceRecycler.scrollToPosition(position)
    }
}
