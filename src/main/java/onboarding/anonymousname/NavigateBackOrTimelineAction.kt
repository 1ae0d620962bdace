/*
 * Callback that leaves the name screen. It pops the back stack when the screen was opened as an
 * overlay, and otherwise opens the timeline with event id -1.
 */
package onboarding.anonymousname

import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameFragment
import app.ui.navigateSafely

class NavigateBackOrTimelineAction(private val fragment: OnboardingAnonymousNameFragment) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when {
            fragment.navArgs.isOverlay -> fragment.navController.popBackStack()
            else -> fragment.navController.navigateSafely(ActionToTimeline(-1L))
        }
    }
}
