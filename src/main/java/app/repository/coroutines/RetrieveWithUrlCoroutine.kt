package app.repository.coroutines

/** Retrieves an event by url from the API */
internal suspend fun EventRepository.retrieveWithUrl(url: String) = eventApi.getEventsByUrl(url).also { result ->
    saveEvents(result.items)
}
