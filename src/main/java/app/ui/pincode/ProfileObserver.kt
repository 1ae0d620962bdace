/*
 * Fills the profile part of the PIN screen from each Profile it receives and ignores null.
 * Initials show only when there is no avatar URL, and the image is loaded only when a URL exists.
 */
package app.ui.pincode

import android.view.View
import androidx.lifecycle.Observer
import coil.load
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment

/**
 * Observes the profile data and updates the profile UI.
 */
class ProfileObserver(val fragment: SettingsPinCodeFragment) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        val profile = data as Profile? ?: return
        with(fragment) {
            profile.avatarUrl?.let { avatarUrl ->
                binding.image.load(avatarUrl)
            }
            binding.initials.text = profile.initials
            binding.initials.visibility =
                if (profile.avatarUrl == null) View.VISIBLE else View.GONE
            binding.name.text = profile.fullName
        }
    }
}
