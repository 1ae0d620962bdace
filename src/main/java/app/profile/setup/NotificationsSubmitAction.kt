/*
 * Advances the profile setup from the notifications step and chooses the flag passed to advance by
 * the stored role.
 */
package app.profile.setup

import kotlin.jvm.internal.Lambda
import app.preferences.AppPreferences
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment

internal class NotificationsSubmitAction(
    private val fragment: ProfileSetupNotificationsFragment,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // A null role or PARTICIPANT passes the fragment's isLastPage value. Any other role passes
        // true, whatever isLastPage holds.
        when (AppPreferences.selectedRole) {
            null, ProfileRole.PARTICIPANT -> {
                fragment.setupViewModel.value.advance(fragment.isLastPage.value)
            }

            else -> fragment.setupViewModel.value.advance(true)
        }
    }
}
