/*
 * Fills the share profile screen from each non-null observed profile: the avatar or initials, the
 * full name, and the pin code spread over four digit views.
 */
package app.profile.setup

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import coil.load

import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupShareProfileFragment

class ShareProfileObserver(private val f: ProfileSetupShareProfileFragment) :
    Observer<Profile?> {
    override fun onChanged(profile: Profile?) {
        profile?.let { p ->
            f.binding.run {
                // Loads the image only when an avatar URL exists; otherwise the initials shown
                // below take its place.
                p.avatarUrl?.let {
                    image.load(it)
                }
                initials.text = p.initials
                initials.isVisible = p.avatarUrl == null
                fullName.text = p.fullName
                // Turns each element of the pin code into text, and a null pin code gives an empty
                // list. A three-element pin fills digit1 to digit3 and leaves digit4 blank.
                // Elements past the fourth are not shown.
                val pins = p.pincode.orEmpty().map { it.toString() }
                digit1.text = pins.getOrNull(0).orEmpty()
                digit2.text = pins.getOrNull(1).orEmpty()
                digit3.text = pins.getOrNull(2).orEmpty()
                digit4.text = pins.getOrNull(3).orEmpty()
            }
        }
    }

}
