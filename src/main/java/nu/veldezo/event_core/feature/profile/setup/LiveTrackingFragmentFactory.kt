/*
 * Builds a new live tracking setup page on each call, passing the is-last-page flag in its
 * arguments under the extra_is_last_page key.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class LiveTrackingFragmentFactory(
    private val companion: ProfileSetupLiveTrackingFragment.Companion
) : Function1<Boolean, Fragment> {
    override fun invoke(isLastPage: Boolean): Fragment {
        return ProfileSetupLiveTrackingFragment()
            .apply {
                arguments = bundleOf("extra_is_last_page" to isLastPage)
            }
    }
}
