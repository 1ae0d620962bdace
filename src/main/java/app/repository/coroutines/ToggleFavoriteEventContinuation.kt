/*
 * Toggles an event's favourite state through the repository: removal when already favourite,
 * otherwise addition, returning the fetched event.
 */
package app.repository.coroutines

import nu.veldezo.event_core.data.model.Event

suspend fun Event.ToggleFavoriteEventContinuation(repository: EventRepository): Event =
        if (isFavorite) repository.fetchAndRemoveFavourite(eventId) else repository.fetchAndAddFavourite(eventId)
