/*
 * Copies each non-null observed profile into the image setup screen: the avatar URL goes into the
 * view model's imageUrl, and the initials go into their text view.
 */
package app.profile.setup

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

class ProfileImageObserver(private val f: ProfileSetupImageFragment) :
    Observer<Profile?> {
    override fun onChanged(profile: Profile?) {
        profile?.let {
            f.viewModel.imageUrl.value = profile.avatarUrl
            f.binding.initials.text = profile.initials
            // Initials are visible only when there is no avatar URL, so they serve as the fallback
            // picture.
            f.binding.initials.isVisible = profile.avatarUrl == null
        }
    }
}
