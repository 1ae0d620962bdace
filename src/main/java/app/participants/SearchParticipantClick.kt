/*
 * Handles a tap in the search results. The keyboard is hidden on every tap, and then only a
 * Participant leads to navigation, with its map marker, through the fragment's navigator.
 */
package app.participants

import app.ui.hideKeyboard
import app.ui.navigateSafely
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

class SearchParticipantClick(
    private val fragment: SearchParticipantsFragment,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        fragment.hideKeyboard(fragment.binding.searchBar.windowToken)
        if (item is Participant) {
            fragment.navigator.value.navigateSafely(item.createMapMarker())
        }
    }
}
