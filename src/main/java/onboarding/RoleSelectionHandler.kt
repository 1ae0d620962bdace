/*
 * Shows a chosen profile role on the onboarding screen by clearing the current selections and then
 * checking the toggle that matches the role. The continue button is enabled whenever the role is
 * not null.
 */
package onboarding

import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.onboarding.role.OnboardingRoleFragment

class RoleSelectionHandler(
    private val fragment: OnboardingRoleFragment,
) : (ProfileRole?) -> Unit {
    override fun invoke(role: ProfileRole?) {
        // Clear current selections
        when (role) {
            ProfileRole.PARTICIPANT -> {
                fragment.binding.toggleContainer.participantToggle
                    .also { fragment.clearSelections() }
                    .setChecked(true)
            }

            ProfileRole.SUPPORTER -> {
                fragment.binding.toggleContainer.supporterToggle
                    .also { fragment.clearSelections() }
                    .setChecked(true)
            }

            ProfileRole.VOLUNTEER -> {
                fragment.binding.toggleContainer.volunteerToggle
                    .also { fragment.clearSelections() }
                    .setChecked(true)
            }

            else -> {
                // Null, or any role other than the three above, only clears the selections and
                // checks nothing. A non-null role still enables the continue button below.
                fragment.clearSelections()
            }
        }

        // Enable continue button when a role is selected
        fragment.binding.continueButton.isEnabled = role != null
    }
}
