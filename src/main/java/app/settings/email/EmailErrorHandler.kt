/*
 * Forwards a nullable string resource id to the error property of the fragment's email view each
 * time it is invoked.
 */
package app.settings.email

import androidx.annotation.StringRes
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment

/**
 * Handler for email error.
 */
class EmailErrorHandler(private val fragment: SettingsEditProfileEmailFragment) : Function1<Int?, Unit> {
    override fun invoke(@StringRes errorRes: Int?) {
        fragment.binding.email.error = errorRes
    }
}
