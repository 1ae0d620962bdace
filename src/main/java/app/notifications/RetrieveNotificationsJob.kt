/*
 * Loads the first notifications page between prepare() and finish(), keeping only its pagination,
 * then asks the repository to mark all notifications read.
 */
package app.notifications

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.sendReadAll
import nu.veldezo.event_core.feature.notifications.NotificationsViewModel

class RetrieveNotificationsJob(
    val viewModel: NotificationsViewModel,
) {
    suspend fun execute() {
        viewModel.prepare()

        val response = viewModel.repository.retrieve().dataOrNull()

        response?.let {
            // Update pagination
            viewModel.pagination = it.pagination
        }

        // This runs whether or not the retrieval succeeded, and its result is discarded.
        apiCall { viewModel.repository.sendReadAll() }.dataOrNull()

        viewModel.finish()
    }
}
