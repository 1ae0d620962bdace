package app.repository.coroutines

/**
 * [EventEndpoint.searchEvents]
 *
 * Includes [query]
 */
suspend fun EventRepository.retrieveEventsForQuery(query: String) = eventApi.searchEvents(query)
