/*
 * Builds the ordered list of profile setup pages once and serves them to a ViewPager2 through
 * FragmentStateAdapter. When the active event has a race, the image, role and start number pages
 * appear only if those values are missing. The notifications and privacy pages are always added,
 * and the GPS tracking feature flag is handed the builder. Without a race, only the image page is
 * used. Each page is a factory that is told whether it is the last page.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import eventapp.ActiveEvent

import app.preferences.AppPreferences
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.global.Feature

class ProfileSetupPagerAdapter(fragment: ProfileSetupFragment, profile: Profile?) : FragmentStateAdapter(fragment) {

    /**
     * This is evaluated only when the adapter is constructed, so later changes to the profile,
     * role or event leave the page set unchanged.
     */
    private val fragments: List<(isLastPage: Boolean) -> Fragment> = buildList<(Boolean) -> Fragment> {
        if (ActiveEvent.hasRace()) {
            if (profile?.avatarUrl == null) {
                add(ImageFragmentFactory(ProfileSetupImageFragment.Companion))
            }

            add(NotificationsFragmentFactory(ProfileSetupNotificationsFragment.Companion))

            if (AppPreferences.selectedRole == null) {
                add(RoleFragmentFactory(ProfileSetupRoleFragment.Companion))
            }

            // The safe-call chain makes a null profile count as missing, the same as an empty
            // start number.
            if (profile?.eventSettings?.startNumber.isNullOrEmpty()) {
                add(StartNumberFragmentFactory(ProfileSetupStartNumberFragment.Companion))
            }

            Feature.GPS_TRACKING.applyIfEnabled(FragmentListInitializer(this))

            add(ProfileSetupPrivacyFactory(ProfileSetupPrivacyFragment.Companion))
        } else {
            add(ProfileSetupImageFactory(ProfileSetupImageFragment.Companion))
        }
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * The flag is true only at the final index. For example, with four pages, position 3 gets true
     * and positions 0 to 2 get false.
     */
    override fun createFragment(position: Int): Fragment = fragments[position].invoke(position == fragments.lastIndex)
}
