/*
 * Waits 500 ms, then saves the current filter with its query replaced, or a new filter holding
 * only the query when none is set.
 */
package zallevik.ui

import androidx.lifecycle.viewModelScope
import app.event.cache.EventFilter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikViewModel

suspend fun getResultsForQuery(viewModel: ZalleVikViewModel, query: String) {
  delay(500L)
  val filter = viewModel.filterLiveData.value?.copy(query = query) ?: EventFilter(query = query)
  // The save runs in its own coroutine on viewModelScope, so this function returns without waiting
  // for it.
  viewModel.viewModelScope.launch { setFilter(viewModel, filter) }
}
