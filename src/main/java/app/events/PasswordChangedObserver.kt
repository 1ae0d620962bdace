/*
 * Acts as a one-argument callback that copies each received string into the view model's
 * newPassword value, so every call overwrites the previously stored password.
 */
package app.events

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment

internal class PasswordChangedObserver(
    private val fragment: SettingsEditProfilePasswordFragment
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(newPassword: String) {
        fragment.viewModel.newPassword.value = newPassword
    }
}
