package settings.startnumber.bindings

import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment

class StartNumberStatusHandler(
    private val fragment: SettingsEditProfileStartNumberFragment
) : (String) -> Unit {
    override fun invoke(startNumber: String) {
        val fragment = fragment
        val binding = fragment.binding
        binding.startNumberLayout.statusIcon.setVisibility(8)

        val profile = (fragment.mainViewModel.value as MainViewModel).profileLiveData.value as Profile?
        // Disconnect is only offered when the profile already has a start number
        val linked = profile?.eventSettings?.startNumber != null
        fragment.binding.disconnectButton.setVisibility(if (linked) 0 else 4)
        fragment.profileViewModel.setEnabled(linked)
    }
}
