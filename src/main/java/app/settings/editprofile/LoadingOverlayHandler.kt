/*
 * Shows the fragment's loading overlay while the flag is true and sets it to GONE when false, for
 * use as a Boolean callback.
 */
package app.settings.editprofile

import androidx.core.view.isGone
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment

class LoadingOverlayHandler(
    private val fragment: SettingsEditProfileFragment,
) : Function1<Boolean, Unit> {

    override fun invoke(loading: Boolean) {
        fragment.binding.loadingOverlay.isGone = !loading
    }
}
