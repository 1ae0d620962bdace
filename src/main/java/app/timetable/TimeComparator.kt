/*
 * Orders timetable items ascending by their time values, so earlier entries sort first.
 */
package app.timetable

import nu.veldezo.event_core.data.model.TimetableItem

class TimeComparator : Comparator<TimetableItem> {
    override fun compare(a: TimetableItem, b: TimetableItem): Int {
        return compareValues(a.time, b.time)
    }
}
