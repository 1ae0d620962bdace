/*
 * Puts the given string resource on the skip button of the profile image step.
 */
package app.profile.setup

import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment

internal class ImageSkipButtonTextUpdater(
    private val fragment: ProfileSetupImageFragment,
) : Lambda<Unit>(1), (Int) -> Unit {

    override fun invoke(res: Int) {
        fragment.binding.skipButton.setText(res)
    }
}
