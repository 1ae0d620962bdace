/*
 * String callback that copies each received start number text into the fragment's profile view
 * model input.
 */
package settings.startnumber.bindings

import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment

class StartNumberInputHandler(
    private val fragment: SettingsEditProfileStartNumberFragment
) : (String) -> Unit {
    override fun invoke(startNumber: String) {
        fragment.profileViewModel.startNumberInput.value = startNumber
    }
}
