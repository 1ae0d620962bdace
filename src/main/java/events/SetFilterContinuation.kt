/*
 * Saves country counts for the given filter, using a default EventFilter when it is null.
 */
package events

import app.event.cache.EventFilter
import nu.veldezo.event_core.feature.events_list.EventsListViewModel

internal suspend fun EventsListViewModel.setFilter(newFilter: EventFilter?) {
    filterPersistence.saveCountryCounts(newFilter ?: EventFilter())
}
