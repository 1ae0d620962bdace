/*
 * Lets DiffUtil compare adapter.ranges with a new list, so it has to run before the adapter's list
 * is replaced.
 */
package app.datefilter

import androidx.recyclerview.widget.DiffUtil
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

class DateRangeDiffCallback(private val adapter: DateRangeAdapter, private val newRanges: List<DateRange>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return adapter.ranges[oldItemPosition] == newRanges[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Always false, so every matched row is rebound and its check mark refreshed.
        return false
    }

    override fun getNewListSize(): Int = newRanges.size

    override fun getOldListSize(): Int = adapter.ranges.size
}
