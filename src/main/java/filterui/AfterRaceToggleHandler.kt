/*
 * Forwards a switch toggle to the holder's race-state callback: a one-item AFTER list when
 * checked, null when not.
 */
package filterui

import android.view.View
import nu.veldezo.event_core.data.model.RaceState

class AfterRaceToggleHandler(val holder: SwitchViewHolder) : (View, Boolean) -> Unit {
    override fun invoke(view: View, isChecked: Boolean) {
        holder.onRaceStateChanged((if (isChecked) listOf(RaceState.AFTER) else null))
    }

}
