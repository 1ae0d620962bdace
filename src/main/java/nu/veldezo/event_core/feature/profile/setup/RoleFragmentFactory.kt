/*
 * Builds a new role setup page on each call, storing the is-last-page flag in its arguments under
 * the extra_is_last_page key.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class RoleFragmentFactory(
    private val companion: ProfileSetupRoleFragment.Companion
) : Function1<Boolean, Fragment> {
    override fun invoke(isLastPage: Boolean): Fragment {
        return ProfileSetupRoleFragment()
            .apply {
                arguments = bundleOf("extra_is_last_page" to isLastPage)
            }
    }
}
