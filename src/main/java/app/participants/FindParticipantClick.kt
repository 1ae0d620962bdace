/*
 * Opens the map for a tapped participant by navigating with its map marker through the fragment's
 * helper. Taps on any other item type are ignored.
 */
package app.participants

import app.ui.navigateSafely
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class FindParticipantClick(
    private val fragment: FindParticipantsFragment,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        if (item is Participant) {
            fragment.helper.navigateSafely(item.createMapMarker())
        }
    }
}
