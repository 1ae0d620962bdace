package timeline

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.timeline.TimelineViewModel

suspend fun CoroutineScope.refreshDataCoroutine(viewModel: TimelineViewModel) {
    viewModel.onRefreshStart()
    launch {
        // These loaders run in the view model's scope, so the join below does not wait for them.
        viewModel.viewModelScope.launch { profileAndFollowedLoader(viewModel) }
        viewModel.viewModelScope.launch { timelineRetrieveCoroutine(viewModel) }

        viewModel.viewModelScope.launch { retrieveEventSuspend(viewModel) }
        viewModel.viewModelScope.launch { retrieveEventsCountSuspend(viewModel) }
        viewModel.viewModelScope.launch { unreadCountCoroutine(viewModel) }
    }.join()
    viewModel.onRefreshEnd()
}
