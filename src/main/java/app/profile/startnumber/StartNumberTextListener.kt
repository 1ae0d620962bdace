/*
 * Forwards each text value it receives into the start-number view model's startNumberInput,
 * replacing its previous value.
 */
package app.profile.startnumber

import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment

class StartNumberTextListener(private val fragment: ProfileStartNumberBottomSheetFragment) : (String) -> Unit {
    override fun invoke(startNumber: String) {
        fragment.startNumberViewModel.startNumberInput.value = startNumber
    }
}
