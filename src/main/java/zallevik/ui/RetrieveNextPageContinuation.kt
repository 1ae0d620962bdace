/*
 * Fetches the page at the given URL and passes its data to processPage with false; if no data
 * comes back, nothing happens.
 */
package zallevik.ui

import app.ext.dataOrNull
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikViewModel

suspend fun retrieveNextPage(viewModel: ZalleVikViewModel, query: String) {
  viewModel.eventRepository.retrieveWithUrl(query).dataOrNull()
          ?.let { viewModel.processPage(it, false) }
}
