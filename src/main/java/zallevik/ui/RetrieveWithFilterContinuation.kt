/*
 * Loads events for a filter and, when data comes back, clears the held events so the new page
 * replaces them.
 */
package zallevik.ui

import app.event.cache.EventFilter
import app.ext.dataOrNull
import app.ui.clearItems
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikViewModel

suspend fun retrieveWithFilter(viewModel: ZalleVikViewModel, filter: EventFilter?) {
  viewModel.eventRepository.retrieveAllWithFilter(filter).dataOrNull()
          ?.let {
            viewModel.events.clearItems()
            // True only for a non-null filter whose hasAnyFilter is false; a null filter gives
            // false.
            viewModel.processPage(it, filter != null && !filter.hasAnyFilter())
          }
}
