/*
 * Suspends while it asks the event detail view model's event repository for the event with the
 * given id, wrapped in apiCall and unwrapped with dataOrNull.
 */
package app.eventdetail

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.retrieve
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel

class RetrieveEventJob(
    private val viewModel: EventDetailViewModel,
    private val eventId: Long
) {
    suspend fun retrieve() {
        apiCall { viewModel.eventRepository.retrieve(eventId) }.dataOrNull()
    }
}
