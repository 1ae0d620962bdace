/*
 * A list callback that hands each list of selectable presets to the fragment's preset adapter.
 */
package zallevik.ui

import nu.veldezo.event_core.feature.events_filter_map.ZalleVikFragment

class ItemsListUpdater(private val fragment: ZalleVikFragment) : Function1<List<SelectableFilterPreset>, Unit> {
    override fun invoke(list: List<SelectableFilterPreset>) {
        this.fragment.filterPresetAdapter.submitList(list)
    }
    
}
