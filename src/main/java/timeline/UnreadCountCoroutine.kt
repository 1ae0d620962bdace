package timeline

import app.ext.dataOrNull
import nu.veldezo.event_core.feature.timeline.TimelineViewModel
import app.support.GpsStatusHolder

class UnreadCountCoroutine(private val viewModel: TimelineViewModel) {

    suspend fun retrieve() {
        viewModel.notificationsRepo.retrieveUnreadCount().dataOrNull()?.let {
            GpsStatusHolder.postSignal(it.count)
        }
    }
}
