/*
 * Hides the race header, list and divider when there are no races, and always passes the list to
 * the race adapter.
 */
package app.eventdetail

import androidx.core.view.isGone
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

internal class RacesHeaderFunction(
    private val fragment: EventDetailBottomSheetFragment,
) : Lambda<Unit>(1), Function1<List<Race>, Unit> {
    override fun invoke(races: List<Race>) {
        with(fragment.binding) {
            // isGone = true means GONE, so an empty list takes up no space.
            raceHeader.isGone = races.isEmpty()
            raceRecycler.isGone = races.isEmpty()
            raceDivider.isGone = races.isEmpty()
        }

        fragment.raceAdapter.submitList(races)
    }
}
