/*
 * Stores each changed search query in the view model's searchText, replacing the previous value.
 */
package zallevik.ui

import nu.veldezo.event_core.feature.events_filter_map.ZalleVikFragment

/** Save the changed search query. */
class SearchQueryAction(
    private val fragment: ZalleVikFragment,
) : (String) -> Unit {
    override fun invoke(query: String) {
        fragment.viewModel.searchText.value = query
    }
}
