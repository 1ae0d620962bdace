/*
 * Extends a caller-owned list of page builders, each turning an is-last-page flag into a fragment,
 * appending after any existing entries.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.fragment.app.Fragment

class FragmentListInitializer(
    private val fragments: MutableList<(Boolean) -> Fragment>
) : Function0<Unit> {
    // Appends the live tracking and GPS setup pages
    override fun invoke() {
        fragments.add(LiveTrackingFragmentFactory(ProfileSetupLiveTrackingFragment.Companion))
        fragments.add(GpsFragmentFactory(ProfileSetupGpsFragment.Companion))
    }
}
