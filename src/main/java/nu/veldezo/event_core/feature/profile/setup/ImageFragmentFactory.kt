/*
 * Adapts the image page's companion newInstance into a builder taking the is-last-page flag.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.fragment.app.Fragment

class ImageFragmentFactory(
    private val companion: ProfileSetupImageFragment.Companion
) : Function1<Boolean, Fragment> {
    override fun invoke(isLastPage: Boolean): Fragment {
        return companion.newInstance(isLastPage)
    }
}
