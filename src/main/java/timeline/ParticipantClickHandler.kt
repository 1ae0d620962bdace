/*
 * Handles taps on timeline items: a participant, or a profile linked to one, navigates using that
 * participant's map marker, while a profile without a participant opens the profile screen.
 */
package timeline

import util.navigate as navigateTo
import app.ui.navigateSafely
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class ParticipantClickHandler(
    private val fragment: TimelineFragment,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        // Items of any other type are ignored.
        when (item) {
            is Participant -> {
                fragment.navigator.navigateSafely(item.createMapMarker())
            }

            is Profile -> {
                val participant = item.participant
                if (participant != null) {
                    fragment.navigator.navigateSafely(participant.createMapMarker())
                } else {
                    // Uses the plain navigate helper rather than navigateSafely.
                    navigateTo(R.id.action_timeline_to_profile, fragment.navigator)
                }
            }
        }
    }
}
