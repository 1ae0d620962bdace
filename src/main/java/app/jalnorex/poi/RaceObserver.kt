/*
 * Observes a race value and refreshes the fragment's detail views: the distance text, the action
 * button's visibility and label, and its click handler, all chosen by race state.
 */
package app.jalnorex.poi

import androidx.lifecycle.Observer
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexBottomSheetFragment

class RaceObserver<T>(val fragment: JalnoRexBottomSheetFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // Null values are ignored, so the views keep their last content.
        if (value != null) {
            // Unchecked cast: any non-null value that is not a Race throws ClassCastException.
            val race = value as Race
            fragment.binding.distance.text = race.formatDistance(fragment.a0(), false)
            // Hidden before the race when there is nowhere to register
            fragment.binding.actionButton.visibility =
                if (race.state == RaceState.BEFORE && race.registerUrl == null) 8 else 0
            // BEFORE shows the register label, while DURING and AFTER show find participants,
            // matching RaceActionClickListener's branches.
            fragment.binding.actionButton.setText(
                when (race.state) {
                    RaceState.BEFORE -> R.string.general_register_now
                    RaceState.DURING, RaceState.AFTER -> R.string.general_find_participants
                }
            )
            // A new listener is set on each change, so a tap always acts on the latest race.
            fragment.binding.actionButton.setOnClickListener(RaceActionClickListener(race, fragment))
        }
    }
}
