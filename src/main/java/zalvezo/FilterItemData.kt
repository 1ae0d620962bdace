/*
 * Pairs a filter option with its selected value, or null when there is none.
 */
package zalvezo

import nu.veldezo.event_core.data.model.FilterOption

data class FilterItemData(
    val filterOption: FilterOption,
    val filterValue: String?,
)
