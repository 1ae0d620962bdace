package timeline

import androidx.lifecycle.viewModelScope
import app.ext.dataOrNull
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.data.model.Timeline
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class PaginationNextAction(private val fragment: TimelineFragment) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.timelineViewModel
        viewModel.pagination?.links?.next?.let { url ->
            viewModel.viewModelScope.launch {
                viewModel.timelineRepo.retrieve(url).dataOrNull()?.let { timeline ->
                    // Update the pagination data
                    viewModel.pagination = timeline.pagination

                    // Update the timeline data
                    viewModel.timeline.value?.let { currentTimeline ->
                        val updates = arrayListOf<ListUpdate>()
                        updates.addAll(currentTimeline.updates)
                        updates.addAll(timeline.updates)

                        viewModel.timelineData.value = currentTimeline.copy(updates = updates)
                    }
                }
            }
        }
    }
}
