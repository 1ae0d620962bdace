/*
 * Shows the confirm-password error on the confirm field's input layout, or clears it when the
 * value is null, each time it is invoked.
 */
package app.events

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment

internal class ConfirmPasswordErrorObserver(
    private val fragment: SettingsEditProfilePasswordFragment
) : Lambda<Unit>(1), Function1<Int?, Unit> {
    override fun invoke(error: Int?) {
        fragment.binding.confirmPasswordLayout.error = error
    }
}
