package zallevik.ui

import nu.veldezo.event_core.feature.events_filter_map.ZalleVikFragment

/** The search field's text becomes the map's search query. */
class SearchQueryListener(private val fragment: ZalleVikFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        // Every change counts, including clearing the field to empty text.
        fragment.filterViewModel.searchText.value = text
    }
}
