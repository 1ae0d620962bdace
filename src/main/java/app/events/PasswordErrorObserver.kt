/*
 * Copies each string passed to it into the view model's confirmPassword value, whatever the
 * parameter name suggests about errors.
 */
package app.events

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment

internal class PasswordErrorObserver(
    private val fragment: SettingsEditProfilePasswordFragment
) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(confirmPassword: String) {
        fragment.viewModel.confirmPassword.value = confirmPassword
    }
}
