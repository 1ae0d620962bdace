/*
 * Load-more callback: if the current pagination has a next link, it launches a job in the view
 * model's scope to fetch that page; otherwise it does nothing.
 */
package app.savedevents

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment

class SavedEventsLoadMoreHandler(private val fragment: SavedEventsFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.pagination?.links?.next?.let {
            fragment.viewModel.viewModelScope.launch { SavedEventsRetrieveNextPageJob(fragment.viewModel, it).run() }
        }
    }
}
