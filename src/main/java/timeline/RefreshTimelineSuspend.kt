package timeline

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.timeline.TimelineViewModel

internal suspend fun TimelineViewModel.refreshTimeline(scope: CoroutineScope) {
    loadEvent()
    scope.launch {
        // Both loads run on their own in the view model scope; they are not awaited here.
        viewModelScope.launch {
            retrieveTimeline()
        }

        viewModelScope.launch {
            retrieveUnreadCount()
        }
    }.join()
    loadTimeline()
}
