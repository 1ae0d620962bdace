/*
 * Loading callback for the start number settings screen: while loading, both buttons hide and the
 * loader shows, otherwise the reverse.
 */
package settings.startnumber.bindings

import android.view.View
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment

class ConnectButtonVisibilityHandler(
    private val fragment: SettingsEditProfileStartNumberFragment
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        val fragment = fragment
        fragment.binding.connectButton.setVisibility(if (isLoading) View.GONE else View.VISIBLE)
        // StartNumberStatusHandler also sets this button, so whichever handler runs last decides
        // its visibility.
        fragment.binding.disconnectButton.setVisibility(if (isLoading) View.GONE else View.VISIBLE)
        fragment.binding.loader.setVisibility(if (isLoading) View.VISIBLE else View.GONE)
    }
}
