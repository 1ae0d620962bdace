/*
 * Saves the given filter through the filter DAO, or a default EventFilter when null.
 */
package zallevik.ui

import app.event.cache.EventFilter
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikViewModel

suspend fun setFilter(viewModel: ZalleVikViewModel, filter: EventFilter?) {
  viewModel.eventFilterRepository.eventFilterDao.save(filter ?: EventFilter())
}
