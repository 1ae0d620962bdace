/*
 * Fetches the page at nextUrl and appends its notifications after the ones already held, taking
 * over that page's pagination.
 */
package app.notifications

import app.ext.apiCall
import app.ext.dataOrNull
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.feature.notifications.NotificationsViewModel

class NextPageLoader(
    val viewModel: NotificationsViewModel,
    val nextUrl: String,
) {
    suspend fun load() {
        // Retrieve next page of notifications
        val response = viewModel.repository.retrieveWithUrl(nextUrl).dataOrNull()

        // A failed response leaves both pagination and the list unchanged.
        response?.let {
            // Update pagination
            viewModel.pagination = it.pagination

            // Append new notifications to the existing list
            val newList = arrayListOf<Notification>()
            // A new list is built instead of mutating the current one, and a null current value
            // counts as empty.
            newList.addAll(viewModel.notifications.value ?: emptyList())
            newList.addAll(it.items)
            viewModel.mutableNotifications.value = newList
        }
    }
}
