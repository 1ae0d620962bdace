/*
 * Shows or hides the fragment's loading overlay, setting its visibility straight from the Boolean.
 */
package settings

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.settings.SettingsFragment

class LoadingOverlayVisibilityHandler(private val fragment: SettingsFragment) : Function1<Boolean, Unit> {
    override fun invoke(show: Boolean) {
        fragment.binding.loadingOverlay.isVisible = show
    }
}
