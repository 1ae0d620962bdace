/*
 * Wraps ProfileSetupImageFragment.newInstance as a (Boolean) -> Fragment, so the setup pager can
 * build the image page with its last-page flag.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.fragment.app.Fragment

class ProfileSetupImageFactory(companion: ProfileSetupImageFragment.Companion) : (Boolean) -> Fragment {
    override fun invoke(p1: Boolean): Fragment = ProfileSetupImageFragment.newInstance(p1)
}
