package app.eventdetail

import app.ext.dataOrNull
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel

class RetrieveEventJob(
    private val viewModel: EventDetailViewModel,
    private val eventId: Long
) {
    suspend fun retrieve() {
        viewModel.eventRepository.retrieve(eventId).dataOrNull()
    }
}
