package timeline

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.timeline.TimelineViewModel

suspend fun CoroutineScope.refreshDataCoroutine(viewModel: TimelineViewModel) {
    viewModel.onRefreshStart()
    launch {
        // These loaders run in the view model's scope, so the join below does not wait for them.
        viewModel.viewModelScope.launch { ProfileAndFollowedLoader(viewModel).load() }
        viewModel.viewModelScope.launch { TimelineRetrieveCoroutine(viewModel).retrieve() }

        viewModel.viewModelScope.launch { viewModel.retrieveEvent() }
        viewModel.viewModelScope.launch { viewModel.retrieveEventsCount() }
        viewModel.viewModelScope.launch { UnreadCountCoroutine(viewModel).retrieve() }
    }.join()
    viewModel.onRefreshEnd()
}
