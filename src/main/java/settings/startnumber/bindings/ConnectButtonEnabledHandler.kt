/*
 * Boolean callback that enables or disables the start number fragment's connect button to match
 * each value it receives.
 */
package settings.startnumber.bindings

import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment

class ConnectButtonEnabledHandler(
    private val fragment: SettingsEditProfileStartNumberFragment
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        fragment.binding.connectButton.setEnabled(enabled)
    }
}
