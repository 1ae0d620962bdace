/*
 * Replaces the child fragment in the profile container to match the current profile state.
 */
package app.profile.handlers

import androidx.fragment.app.commit
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.AnonymousProfileFragment
import nu.veldezo.event_core.feature.profile.EventProfileFragment
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment
import nu.veldezo.event_core.feature.profile.ProfileFragment

internal class ProfileFragmentSwitcher(
    private val fragment: ProfileFragment
) : Lambda<Unit>(1), Function1<Profile?, Unit> {
    override fun invoke(profile: Profile?) {
        // Order matters: a null profile gives the anonymous screen even when a race is active, and
        // a signed-in user gets the event profile only when a race exists.
        val newFragment = when {
            profile == null -> AnonymousProfileFragment()
            ActiveEvent.hasRace() -> EventProfileFragment()
            else -> GlobalProfileFragment()
        }

        // Every call builds a new fragment and replaces the container contents, even when the type
        // is unchanged. The four animations are for enter, exit, pop enter and pop exit.
        fragment.childFragmentManager.commit {
            setCustomAnimations(
                R.animator.nav_default_enter_anim,
                R.animator.nav_default_exit_anim,
                R.animator.nav_default_pop_enter_anim,
                R.animator.nav_default_pop_exit_anim
            )
            replace(R.id.fragmentContainer, newFragment)
        }
    }
}
