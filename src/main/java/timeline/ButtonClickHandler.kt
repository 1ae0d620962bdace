/*
 * Handles taps on timeline header components and ignores everything except Button items. A tap
 * first records analytics for certain actions, then navigates in-app when the action carries
 * directions, or else opens the button's URL.
 */
package timeline

import app.ui.navigateSafely
import app.ui.openUrl
import nu.veldezo.event_core.data.model.ButtonAction
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class ButtonClickHandler(
    private val fragment: TimelineFragment,
) : (TimelineHeaderComponent) -> Unit {
    override fun invoke(item: TimelineHeaderComponent) {
        (item as? TimelineHeaderComponent.Button)?.let {
            when (it.action) {
                ButtonAction.RANKING -> fragment.timelineViewModel.analytics.trackRankingClick()
                ButtonAction.SELFIE -> fragment.timelineViewModel.analytics.trackSelfieClick()
                ButtonAction.REGISTRATION -> fragment.timelineViewModel.analytics.trackRegistrationsClick()
                // This action is tracked through the view model itself, not its analytics object.
                ButtonAction.LIVE_TRACKING -> fragment.timelineViewModel.trackLiveTrackingClick()
                else -> Unit
            }

            // A null action also yields null here, so it opens the URL.
            val navigationAction = it.action?.directions
            if (navigationAction != null) {
                fragment.navigator.navigateSafely(navigationAction)
            } else {
                fragment.openUrl(it.url)
            }

            Unit
        }
    }
}
