/*
 * Loads each non-null image URL it observes into the image setup fragment's image view with Coil.
 * A null URL leaves the current image as it is.
 */
package app.profile.setup

import androidx.lifecycle.Observer

import coil.load

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

class ProfileImageLoadObserver(private val f: ProfileSetupImageFragment) :
    Observer<String?> {
    override fun onChanged(imageUrl: String?) {
        imageUrl?.let { f.binding.image.load(it) }
    }
}
