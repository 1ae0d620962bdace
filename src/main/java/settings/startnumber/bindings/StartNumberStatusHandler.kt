/*
 * Start number callback that hides the status icon, then shows the disconnect button and enables
 * the profile view model only when the current profile already stores a start number.
 */
package settings.startnumber.bindings

import android.view.View
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment

class StartNumberStatusHandler(
    private val fragment: SettingsEditProfileStartNumberFragment
) : (String) -> Unit {
    override fun invoke(startNumber: String) {
        val fragment = fragment
        val binding = fragment.binding
        binding.startNumberLayout.statusIcon.setVisibility(View.GONE)

        // A null profile, or one without event settings, counts as not linked.
        val profile = (fragment.mainViewModel.value as MainViewModel).profileLiveData.value as Profile?
        // Disconnect is only offered when the profile already has a start number
        val linked = profile?.eventSettings?.startNumber != null
        // INVISIBLE keeps the button's layout space, unlike GONE.
        fragment.binding.disconnectButton.setVisibility(if (linked) View.VISIBLE else View.INVISIBLE)
        fragment.profileViewModel.setEnabled(linked)
    }
}
