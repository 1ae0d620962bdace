/*
 * Handles a tap on the race action button, choosing by race state: before the race it opens the
 * registration URL, and during or after it navigates from race detail to finding participants.
 */
package app.jalnorex.poi

import android.view.View
import com.mylaps.eventapp.westminster.R
import nav.navigateTo
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexBottomSheetFragment
import ui.openUrl

class RaceActionClickListener(
    val race: Race,
    val fragment: JalnoRexBottomSheetFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (race.state) {
            // RaceObserver hides this button when BEFORE has no register URL.
            RaceState.BEFORE -> openUrl(fragment, race.registerUrl)
            RaceState.DURING, RaceState.AFTER ->
                navigateTo(R.id.action_race_detail_to_findParticipantsFragment, fragment.navController)
        }
    }
}
