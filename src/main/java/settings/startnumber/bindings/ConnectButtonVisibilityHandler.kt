package settings.startnumber.bindings

import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment

class ConnectButtonVisibilityHandler(
    private val fragment: SettingsEditProfileStartNumberFragment
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        val fragment = fragment
        fragment.binding.connectButton.setVisibility(if (isLoading) 8 else 0)
        fragment.binding.disconnectButton.setVisibility(if (isLoading) 8 else 0)
        fragment.binding.loader.setVisibility(if (isLoading) 0 else 8)
    }
}
