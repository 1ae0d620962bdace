/*
 * Casts each emitted value to a nullable Profile and fills the email field; null values are
 * ignored, and a non-Profile value throws ClassCastException.
 */
package app.settings.email

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment

class ProfileObserver<T>(private val fragment: SettingsEditProfileEmailFragment) : Observer<T> {
    override fun onChanged(t: T) {
        (t as Profile?)?.let {
            fragment.binding.email.setText(it.email)
        }
    }
}
