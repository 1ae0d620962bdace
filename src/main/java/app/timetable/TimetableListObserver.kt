/*
 * Pushes each emitted timetable into the fragment's list adapter after sorting its items by time.
 */
package app.timetable

import androidx.lifecycle.Observer
import app.event.cache.TimetableCache
import nu.veldezo.event_core.feature.timetable.TimetableFragment

class TimetableListObserver(fragment: TimetableFragment) : Observer<Any?> {
    private val fragment: TimetableFragment = fragment
    override fun onChanged(t: Any?) {
        val value = t
        if (value != null) {
            val timetable = value as TimetableCache
            val adapter = fragment.timetableAdapter
            // Sorting happens here because the adapter draws the timeline in list order; null
            // emissions are skipped.
            val sortedList = timetable.items.sortedWith(TimeComparator())
            adapter.submitList(sortedList)
        }
    }
}
