package app.notifications

import app.ext.apiCall
import app.ext.dataOrNull
import nu.veldezo.event_core.feature.notifications.NotificationsViewModel

class RetrieveNotificationsJob(
    val viewModel: NotificationsViewModel,
) {
    suspend fun execute() {
        viewModel.prepare()

        val response = viewModel.repository.getNotifications().apiCall().dataOrNull()

        response?.let {
            // Update pagination
            viewModel.pagination = it.pagination
        }

        viewModel.repository.sendReadAll().apiCall().dataOrNull()

        viewModel.finish()
    }
}
