/*
 * Builds a privacy setup fragment for the setup pager, storing the last-page flag in its arguments
 * under "extra_is_last_page".
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class ProfileSetupPrivacyFactory(companion: ProfileSetupPrivacyFragment.Companion) : (Boolean) -> Fragment {
    override fun invoke(p1: Boolean): Fragment = ProfileSetupPrivacyFragment().apply {
        arguments = bundleOf("extra_is_last_page" to p1)
    }
}
