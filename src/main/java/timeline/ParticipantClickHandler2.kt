/*
 * Handles a participant click by refreshing the timeline view model in a coroutine; the clicked
 * participant itself is not used.
 */
package timeline

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class ParticipantClickHandler2(val fragment: TimelineFragment) : (Participant) -> Unit {
    override fun invoke(p1: Participant) {
        val timelineViewModel = fragment.timelineViewModel
        // Running in viewModelScope ties the refresh to the view model's lifetime, so clearing the
        // view model cancels it.
        timelineViewModel.viewModelScope.launch {
            timelineViewModel.refresh()
        }
    }
}
