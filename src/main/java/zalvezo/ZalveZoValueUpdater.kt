/*
 * Applies one filter change to the view model's selectedFilters map: a value sets the key, and
 * null removes it.
 */
package zalvezo

import nu.veldezo.event_core.feature.ranking.filter.ZalveZoFragment

class ZalveZoValueUpdater(private val fragment: ZalveZoFragment) : Function2<String, String?, Unit> {
    override fun invoke(key: String, value: String?) {
            // Works on a copy and then assigns it back; a null map starts as an empty one.
            val copy = fragment.viewModel.selectedFilters.value?.toMutableMap() ?: mutableMapOf()

            if (value != null) {
                copy[key] = value
            } else {
                copy.remove(key)
            }

            fragment.viewModel.selectedFilters.value = copy
    }
}
