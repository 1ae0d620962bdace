package zallevik.ui

import nu.veldezo.event_core.feature.events_filter_map.ZalleVikFragment

/** Once the map is ready, each new count of loaded events puts the loaded events on the map again. */
class MapEventsUpdater(private val fragment: ZalleVikFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        MapMarkerUpdater(fragment)(fragment.filterViewModel.visibleEvents.value.orEmpty())
    }
}
