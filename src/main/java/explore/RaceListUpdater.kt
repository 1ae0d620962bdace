/*
 * Submits the races to the race adapter and shows the race header and card only when the list is
 * non-empty, hiding the whole section otherwise.
 */
package explore

import androidx.core.view.isVisible
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.explore.ExploreFragment

class RaceListUpdater(val fragment: ExploreFragment) : (List<Race>) -> Unit {

    override fun invoke(events: List<Race>) {
        fragment.raceAdapter.submitList(events)
        fragment.binding.raceHeader.isVisible = events.isNotEmpty()
        fragment.binding.raceCard.isVisible = events.isNotEmpty()
    }
}
