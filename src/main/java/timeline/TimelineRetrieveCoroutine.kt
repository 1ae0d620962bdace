package timeline

import app.ext.dataOrNull
import nu.veldezo.event_core.feature.timeline.TimelineViewModel

class TimelineRetrieveCoroutine(private val viewModel: TimelineViewModel) {

    suspend fun retrieve() {
        viewModel.timelineRepo.retrieve().dataOrNull()?.let { viewModel.pagination = it.pagination }
    }
}
