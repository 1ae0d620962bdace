/*
 * Function object that, when invoked, navigates from the timeline to the find-participants
 * destination using the fragment's navigator.
 */
package timeline

import com.mylaps.eventapp.westminster.R
import util.navigate
import nu.veldezo.event_core.feature.timeline.TimelineFragment

internal class NavigateToFindParticipantsAction(private val cls: TimelineFragment) : () -> Unit {
    override fun invoke() {
        navigate(R.id.action_timeline_to_findParticipantsFragment, cls.navigator)
    }
}
