/*
 * Loads an event page from a URL, saves its events, then adds them to favorites.
 */
package app.repository.coroutines

suspend fun EventRepository.RetrieveFavoritesWithUrlCoroutine(href: String) =
    eventApi.getEventsByUrl(href).also { page ->
        saveEvents(page.items)
        addToFavorites(page.items)
    }
