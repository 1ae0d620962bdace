package app.profile.startnumber

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment

class ConnectionStatusListener(private val fragment: ProfileStartNumberBottomSheetFragment) : (String) -> Unit {
    override fun invoke(status: String) {
        // Hide the status icon
        fragment.binding.startNumberLayout.statusIcon.isVisible = false

        // Hide the disconnect button when the profile has no start number
        val profile = fragment.mainViewModel.profileLiveData.value
        val hasEventSettings = profile?.eventSettings?.startNumber != null

        fragment.binding.disconnectButton.isInvisible = !hasEventSettings

        ButtonTextListener(fragment).invoke(hasEventSettings)
    }
}
