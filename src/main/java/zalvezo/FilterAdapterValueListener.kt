/*
 * Forwards a clicked filter's key and screen to the adapter's onScreenChanged, with that key's
 * current value, or null if no item matches.
 */
package zalvezo

import nu.veldezo.event_core.data.model.FilterScreenType

class FilterAdapterValueListener(private val adapter: FilterItemAdapter) : Function2<String, FilterScreenType, Unit> {
    override fun invoke(key: String, screen: FilterScreenType) {
        adapter.onScreenChanged(key, adapter.currentList.find { it.filterOption.key == key }?.filterValue, screen)
    }
}
