package nu.veldezo.event_core.feature.events_filter_map

import app.event.cache.EventFilter
import app.network.model.Resource
import app.repository.coroutines.EventRepository
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.shared.data.model.PagedCollection

/** The events that [filter] selects (all when it is null); one answer, or its failure */
internal fun EventRepository.getEvents(filter: EventFilter?): Flow<Result<PagedCollection<Event>>> = flow {
    emit(retrieveAllWithFilter(filter).asResult())
}

private fun <T> Resource<T>.asResult(): Result<T> =
    data?.let { Result.success(it) } ?: Result.failure(IOException(error?.message ?: message))
