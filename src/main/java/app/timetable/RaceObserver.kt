/*
 * Fills the fragment's race header from each emitted race, showing its name and its start date in
 * the full date style.
 */
package app.timetable

import androidx.lifecycle.Observer
import app.ui.formatDate
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.timetable.TimetableFragment
import java.time.format.FormatStyle

class RaceObserver(fragment: TimetableFragment) : Observer<Any?> {
    private val fragment: TimetableFragment = fragment
    override fun onChanged(t: Any?) {
        val value = t
        // Null emissions are ignored, so the previous header text stays in place; any non-null
        // value is cast to Race.
        if (value != null) {
            val race = value as Race
            fragment.binding.raceName.text = race.name
            fragment.binding.raceDate.text = race.start.formatDate(FormatStyle.FULL)
        }
    }
}
