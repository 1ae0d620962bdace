/*
 * Chooses where profile setup goes once a profile is complete, based on the role in its event
 * settings.
 */
package app.profile.setup

import com.mylaps.eventapp.westminster.R

import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.data.model.Profile

import app.navigation.navigateTo
import app.ui.navigateSafely

class ProfileRoleNavigationAction(private val f: ProfileSetupFragment) :
    Function1<Profile, Unit> {
    override fun invoke(p1: Profile) {
        // Null event settings, a null role and every role other than PARTICIPANT all fall to the
        // else branch, which closes profile setup.
        when (p1.eventSettings?.role) {
            ProfileRole.PARTICIPANT -> f.navController.navigateSafely(
                ShareProfileAction(
                    isPrivate = p1.isPrivate,
                    participantId = p1.participant?.id ?: -1
                )
            )
            else -> navigateTo(R.id.action_close_profile_setup, f.navController)
        }
    }
}
