/*
 * Writes the selected race's name into the race-select menu item's title and ignores null values.
 */
package app.tracking

import androidx.lifecycle.Observer
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class RaceTitleObserver<T>(private val fragment: TrackingMapFragment) : Observer<T> {
    override fun onChanged(race: T) {
        if (race == null) {
            return
        }

        // The cast throws a ClassCastException when the value is anything other than a String.
        fragment.binding
            .trackingNav
            .menu.findItem(R.id.race_select)
            .title = race as String
    }
}
