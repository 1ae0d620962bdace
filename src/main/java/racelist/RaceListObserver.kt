/*
 * Receives a race list and submits it to the fragment's adapter. It first copies the selected race
 * id from the fragment's arguments, so the new rows bind with the right selection.
 */
package racelist

import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment

class RaceListObserver(private val fragment: RaceListBottomSheetFragment) :
    (List<Race>) -> Unit {

    override fun invoke(t: List<Race>) {
        fragment.adapter.apply {
            selectedRaceId = fragment.args.selectedRaceId
            submitList(t)
        }
    }
}
